/*
 * Drives the attribute dialogs through the user interface and then checks the model they change.
 * The call that opens a dialog goes to starte, which returns a FutureTask. Meanwhile the test
 * thread finds the dialog by title, types into text fields by index, clicks buttons by label and
 * confirms message boxes. Each test ends by waiting at most ten seconds on the task before it
 * asserts. The dialog must be found before input goes into it, and the task is awaited only after
 * the final OK or Abbruch. Classes are created in package "adt" of the shared model, with a
 * distinct name per test.
 */
package view.dialoge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testhilfe.Bedienung.bestaetigeMeldung;
import static testhilfe.Bedienung.dialog;
import static testhilfe.Bedienung.finde;
import static testhilfe.Bedienung.klicke;
import static testhilfe.Bedienung.starte;
import static testhilfe.Bedienung.tippe;
import static view.dialoge.Hilfe.besitzer;
import static view.dialoge.Hilfe.dialogMit;
import static view.dialoge.Hilfe.enter;
import static view.dialoge.Hilfe.kb;
import static view.dialoge.Hilfe.waehle;

import controller.UMLMain;

import java.awt.Component;
import java.awt.Dialog;
import java.lang.reflect.Modifier;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import model.Attribut;
import model.Datentyp;
import model.Klasse;
import model.Methode;

/**
 * Die Attributdialoge: AttributEingabe mit Hole-/Setze-Methode und Typauswahl,
 * AttributAenderungEingabe2 mit MultiplizitaetenDialog, AttributAenderungEingabe und
 * AssoziationAttributEingabe.
 */
class AttributDialogeTest {

	/**
	 * Creates the class and any missing packages from the qualified name "adt." plus the name,
	 * through the central controller, so the class is registered in the model.
	 */
	private static Klasse klasse(String name) {
		return UMLMain.getUML().getZentralController().erzeugeKlasseUndPaketeAusBezeichner("adt." + name);
	}

	/**
	 * Adds a private int attribute straight to the attribute list, without any dialog.
	 */
	private static Attribut attribut(Klasse k, String name) {
		Attribut a = new Attribut(k, name, new Datentyp("int"), Modifier.PRIVATE);
		k.getAttribute().add(a);
		return a;
	}

	/**
	 * The multiplicity dialog is found by its "Cancel" button. Text field 0 is the minimum and
	 * field 1 the maximum.
	 */
	private static void multiplizitaeten(String min, String max) {
		Dialog m = dialogMit("Cancel");
		tippe(m, 0, min);
		tippe(m, 1, max);
		klicke(m, "OK");
	}

	@Test
	void attributMitHoleUndSetzeMethode() throws Exception {
		Klasse k = klasse("Person");
		Component b = besitzer();
		FutureTask<Void> f = starte(() -> kb().fuegeAttributPerDialogHinzu(b, k, false));
		Dialog d = dialog("Attributeingabe");
		tippe(d, 0, "alter");
		// An unreadable type gives two messages: first the parser error, then the missing-type
		// notice. The input dialog stays open for a second try.
		tippe(d, 1, "int[");
		klicke(d, "OK");
		bestaetigeMeldung(); // Fehler des Parsers
		assertEquals("Der Datentyp des Attributs fehlt.", bestaetigeMeldung());
		tippe(d, 1, "int");
		// Both boxes make the dialog add a getter and a setter. They land at method indices 0 and
		// 1.
		klicke(d, "Hole-Methode");
		klicke(d, "Setze-Methode");
		klicke(d, "OK");
		f.get(10, TimeUnit.SECONDS);
		assertEquals("int", k.getAttribute().get(0).getDatentyp().getDatenTypAlsString(false));
		Methode hole = k.getMethoden().get(0);
		Methode setze = k.getMethoden().get(1);
		// For attribute "alter" the getter is gibAlter(), and the setter is setzeAlter(int) with
		// parameter "pAlter". Their bodies return and assign this.alter.
		assertEquals("gibAlter() setzeAlter(int) pAlter", hole.getSignatur() + " " + setze.getSignatur() + " "
				+ setze.getParameter()[0].getBezeichner());
		assertTrue(hole.getQuelltext().endsWith("return this.alter;"));
		assertTrue(setze.getQuelltext().endsWith("this.alter = pAlter;"));
	}

	@Test
	void typAusListeImEntwurfUndAlsKlasse() throws Exception {
		Klasse k = klasse("Liste");
		Component b = besitzer();
		// Runs twice. The first pass is in design mode and picks "GanzeZahl", which is stored as
		// "int". The second pass picks the class itself, "adt.Liste".
		for (String eintrag : new String[] { "GanzeZahl", "adt.Liste" }) {
			boolean entwurf = eintrag.equals("GanzeZahl");
			FutureTask<Void> f = starte(() -> kb().fuegeAttributPerDialogHinzu(b, k, entwurf));
			Dialog d = dialog("Attributeingabe");
			tippe(d, 0, entwurf ? "anzahl" : "naechste");
			klicke(d, "Datentyp über Dialog festlegen");
			Dialog dt = dialog("Datentypeingabe");
			klicke(dt, "Aus Liste wählen");
			Dialog ta = dialog("Typauswahl");
			waehle(ta, eintrag);
			klicke(ta, "OK");
			// The type selection must be closed before the type dialog is confirmed with its
			// default button; then the type dialog must also be closed before the attribute dialog
			// gets its OK.
			Hilfe.zu(ta);
			enter(dt);
			Hilfe.zu(dt);
			klicke(d, "OK");
			f.get(10, TimeUnit.SECONDS);
		}
		assertEquals("int", k.getAttribute().get(0).getDatentyp().getDatenTypAlsString(false));
		assertEquals("adt.Liste", k.getAttribute().get(1).getDatentyp().getDatenTypAlsString(false));
	}

	@Test
	void aenderungMitMultiplizitaeten() throws Exception {
		Klasse k = klasse("Halter");
		Attribut a = attribut(k, "ziel");
		Component b = besitzer();
		FutureTask<Void> f = starte(() -> kb().aendereAttribut(b, a, "adt.Ziel", false));
		Dialog d = dialog("Attributbearbeitung");
		// Name, Typ und Sichtbarkeit behalten neben dem Multiplizitätenknopf ihren Platz
		JRadioButton privat = finde(d, JRadioButton.class, r -> true);
		assertTrue(finde(d, JTextField.class, t -> true).getWidth() > 100 && privat.getWidth() >= privat.getPreferredSize().width);
		tippe(d, 0, "ziele");
		klicke(d, "Multiplizitäten festlegen (optional) ");
		// A minimum of -1 is rejected with a message while the multiplicity dialog stays open. The
		// second call finds it again by its "Cancel" button and enters 0 and *.
		multiplizitaeten("-1", "*");
		assertEquals("Die Minimalanzahl darf nicht kleiner als Null sein", bestaetigeMeldung());
		multiplizitaeten("0", "*");
		klicke(d, "OK");
		f.get(10, TimeUnit.SECONDS);
		// The name change and the multiplicities 0..* are stored, and the private visibility is
		// kept.
		assertEquals("ziele 0..*", a.getBezeichner() + " " + a.getMultmin() + ".." + a.getMultmax());
		assertTrue(Modifier.isPrivate(a.getModifier()));
	}

	@Test
	void aenderungMitPaketnamenLegtKlassenAn() throws Exception {
		Klasse k = klasse("Bild");
		Attribut a = attribut(k, "punkte");
		// The dialog is built directly and disposed once its constructor returns.
		FutureTask<Void> f = starte(() -> new AttributAenderungEingabe(60, 60, k, a).dispose());
		Dialog d = dialog("Attributbearbeitung");
		// Field 1 holds the type, field 2 the field dimension and field 3 the generic element
		// type. A dimension of 0 is rejected, while 2 produces "[][]".
		tippe(d, 1, "adt.ext.Farbe");
		klicke(d, "Feld");
		tippe(d, 2, "0");
		klicke(d, "OK");
		assertEquals("Felddimension muss eine ganze Zahl größer Null sein", bestaetigeMeldung());
		tippe(d, 2, "2");
		klicke(d, "Datensammlung");
		tippe(d, 3, "adt.gen.Element");
		klicke(d, "OK");
		f.get(10, TimeUnit.SECONDS);
		assertEquals("adt.ext.Farbe<adt.gen.Element>[][]", a.getDatentyp().getDatenTypAlsString(false));
		// The unknown qualified type used as base type becomes an external class. The generic
		// element type becomes a class that is not external.
		assertTrue(UMLMain.getUML().getModell().getKlasseUeberLangname("adt.ext.Farbe").isExtern());
		assertTrue(!UMLMain.getUML().getModell().getKlasseUeberLangname("adt.gen.Element").isExtern());
	}

	@Test
	void aenderungBehaeltSichtbarkeitUndFelddimension() throws Exception {
		Klasse k = klasse("Gitter");
		// Starts from a public two-dimensional int field. Confirming without changes must keep
		// "int[][]" and public.
		Attribut a = new Attribut(k, "zellen", new Datentyp("int", true, 2, false, false, null), Modifier.PUBLIC);
		k.getAttribute().add(a);
		FutureTask<Void> f = starte(() -> new AttributAenderungEingabe(60, 60, k, a).dispose());
		Dialog d = dialog("Attributbearbeitung");
		// die Maus über dem Kästchen "Feld" setzt die Dimension nicht zurück
		JCheckBox feld = finde(d, JCheckBox.class, c -> c.getText().equals("Feld"));
		// The rollover is set on the event dispatch thread and waited for, so it takes effect
		// before OK is clicked.
		SwingUtilities.invokeAndWait(() -> feld.getModel().setRollover(true));
		klicke(d, "OK");
		f.get(10, TimeUnit.SECONDS);
		assertEquals("int[][]", a.getDatentyp().getDatenTypAlsString(false));
		assertTrue(Modifier.isPublic(a.getModifier()));
	}

	@Test
	void assoziationsattributMitUnlesbaremTyp() throws Exception {
		Klasse k = klasse("Kurs");
		FutureTask<Void> f = starte(() -> new AssoziationAttributEingabe(60, 60, k, "adt.Teilnehmer").dispose());
		Dialog d = dialog("Attributeingabe für Assoziation");
		tippe(d, 0, "teilnehmer");
		// An incomplete generic type cannot be parsed. After its message is confirmed, Abbruch
		// must leave the class without attributes.
		tippe(d, 1, "java.util.ArrayList<");
		klicke(d, "OK");
		bestaetigeMeldung();
		klicke(d, "Abbruch");
		f.get(10, TimeUnit.SECONDS);
		assertTrue(k.getAttribute().isEmpty());
	}
}
