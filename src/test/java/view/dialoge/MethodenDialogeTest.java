/*
 * Tests the method input and edit dialogs opened through Klassenbearbeiter, together with their
 * nested parameter, data type and editor dialogs. The opening call runs inside starte, while the
 * test thread fills fields, adds, removes and orders parameters, and edits the comment and source
 * text. Every nested dialog is awaited closed before the outer dialog gets its OK. After the task
 * finishes, the method in the class is checked. Classes live in package "mdt" of the shared model.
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
import static view.dialoge.Hilfe.enter;
import static view.dialoge.Hilfe.kb;
import static view.dialoge.Hilfe.waehle;

import controller.UMLMain;

import java.awt.Component;
import java.awt.Dialog;
import java.lang.reflect.Modifier;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

import model.Datentyp;
import model.Klasse;
import model.Methode;

/**
 * MethodenEingabe mit ParameterDialog, DatentypDialog und EditorDialog, die Entwurfsvariante des
 * ParameterDialogs und MethodenAenderungEingabeDialog, geöffnet wie über den Klassenbearbeiter.
 */
class MethodenDialogeTest {

	/**
	 * Creates the class and its packages through the central controller under "mdt.".
	 */
	private static Klasse klasse(String name) {
		return UMLMain.getUML().getZentralController().erzeugeKlasseUndPaketeAusBezeichner("mdt." + name);
	}

	/**
	 * Adds one parameter through direct input: name in field 0, type in field 1. It waits until
	 * the parameter dialog is closed.
	 */
	private static void parameter(Dialog methodenDialog, String name, String typ) {
		klicke(methodenDialog, "Hinzufügen");
		Dialog p = dialog("Parametereingabe");
		tippe(p, 0, name);
		tippe(p, 1, typ);
		klicke(p, "OK"); // OK der Direkteingabe
		Hilfe.zu(p);
	}

	@Test
	void methodeMitParameternRueckgabeKommentarUndQuelltext() throws Exception {
		Klasse k = klasse("Konto");
		Component b = besitzer();
		FutureTask<Void> f = starte(() -> kb().fuegeMethodeHinzu(b, k, false));
		Dialog d = dialog("Methodeneingabe");
		tippe(d, 0, "buche");
		klicke(d, "Anfrage");
		klicke(d, "Rückgabetyp festlegen");
		Dialog dt = dialog("Datentypeingabe");
		// Typed return type, kept as "java.util.ArrayList<String>" in the result.
		tippe(dt, 0, "java.util.ArrayList<String>");
		klicke(dt, "OK");
		Hilfe.zu(dt);
		// unzulässiger Parametername: Meldung, der Dialog bleibt offen
		klicke(d, "Hinzufügen");
		Dialog p = dialog("Parametereingabe");
		tippe(p, 0, "1x");
		tippe(p, 1, "double");
		klicke(p, "OK");
		assertEquals("Parameterbezeichner ist unzulässig", bestaetigeMeldung());
		// Only the name is retyped; the type "double" entered before stays in field 1.
		tippe(p, 0, "betrag");
		klicke(p, "OK");
		Hilfe.zu(p);
		parameter(d, "text", "String");
		parameter(d, "weg", "int");
		// Removing a parameter asks for confirmation, which is accepted.
		waehle(d, "int weg");
		klicke(d, "Löschen");
		bestaetigeMeldung();
		// Moving "String text" above "double betrag" gives the signature buche(String,double),
		// with "text" as parameter 0.
		waehle(d, "String text");
		klicke(d, "Nach oben");
		klicke(d, "Kommentar");
		Dialog e = dialog("Editor");
		tippe(e, 0, "/** bucht */");
		klicke(e, "OK");
		Hilfe.zu(e);
		klicke(d, "Quelltext");
		e = dialog("Editor");
		tippe(e, 0, "return null;");
		klicke(e, "OK");
		Hilfe.zu(e);
		klicke(d, "OK");
		f.get(10, TimeUnit.SECONDS);
		Methode m = k.getMethoden().get(0);
		assertEquals("java.util.ArrayList<String> buche(String,double) text",
				m.getRueckgabe().getDatenTypAlsString(false) + " " + m.getSignatur() + " " + m.getParameter()[0].getBezeichner());
		assertEquals("/** bucht */", m.getKommentar());
		assertEquals("return null;", m.getQuelltext());
	}

	@Test
	void entwurfsparameterMitFelddimension() throws Exception {
		Klasse k = klasse("Zaehler");
		Component b = besitzer();
		// In design mode "GanzeZahl" is stored as "int".
		FutureTask<Void> f = starte(() -> kb().fuegeMethodeHinzu(b, k, true));
		Dialog d = dialog("Methodeneingabe");
		tippe(d, 0, "zaehle");
		parameter(d, "schritt", "GanzeZahl");
		klicke(d, "Hinzufügen");
		Dialog p = dialog("Parametereingabe");
		// The second parameter uses other fields: type in field 2, field dimension in field 3. A
		// dimension of 0 is rejected, and 2 yields "int[][]". The dialog is confirmed through its
		// default button.
		tippe(p, 0, "werte");
		tippe(p, 2, "int");
		klicke(p, "Datentyp ist ein Feld");
		tippe(p, 3, "0");
		enter(p);
		assertEquals("Felddimension muss eine ganze Zahl größer Null sein", bestaetigeMeldung());
		tippe(p, 3, "2");
		enter(p);
		Hilfe.zu(p);
		klicke(d, "OK");
		f.get(10, TimeUnit.SECONDS);
		Methode m = k.getMethoden().get(0);
		assertEquals("int", m.getParameter()[0].getDatentyp().getDatenTypAlsString(false));
		assertEquals("int[][]", m.getParameter()[1].getDatentyp().getDatenTypAlsString(false));
	}

	@Test
	void auftragWirdNurMitRueckgabetypZurAnfrage() throws Exception {
		Klasse k = klasse("Lampe");
		Methode m = new Methode(k, "schalte", Modifier.PUBLIC, new Datentyp("void"), null, false);
		k.getMethoden().add(m);
		Component b = besitzer();
		FutureTask<Void> f = starte(() -> kb().aendereMethode(b, m, false));
		Dialog d = dialog("Methodenbearbeitung");
		// Changing a void method to "Anfrage" without a return type is rejected. Abbruch then
		// leaves the return type void.
		klicke(d, "Anfrage");
		klicke(d, "OK");
		assertEquals("Rückgabetyp für die Anfrage fehlt", bestaetigeMeldung());
		klicke(d, "Abbruch");
		f.get(10, TimeUnit.SECONDS);
		assertEquals("void", m.getRueckgabe().getDatenTypAlsString(false));
	}

	@Test
	void aenderungUebernimmtBearbeitetenQuelltextUndBehaeltAlten() throws Exception {
		Klasse k = klasse("Rechner");
		Methode m = new Methode(k, "rechne", Modifier.PUBLIC, new Datentyp("int"), null, false);
		m.setKommentar("/** alt */");
		m.setQuelltext("return 1;");
		k.getMethoden().add(m);
		Component b = besitzer();
		FutureTask<Void> f = starte(() -> kb().aendereMethode(b, m, false));
		Dialog d = dialog("Methodenbearbeitung");
		tippe(d, 0, "1rechne");
		klicke(d, "OK");
		assertTrue(bestaetigeMeldung().contains("1rechne"));
		tippe(d, 0, "rechneNeu");
		klicke(d, "Quelltext");
		Dialog e = dialog("Editor");
		// The editor opens with the stored source text.
		assertEquals("return 1;", finde(e, JTextArea.class, t -> true).getText());
		tippe(e, 0, "return 2;");
		klicke(e, "OK");
		Hilfe.zu(e);
		klicke(d, "Kommentar");
		e = dialog("Editor");
		tippe(e, 0, "verworfen");
		klicke(e, "Abbruch");
		Hilfe.zu(e);
		klicke(d, "OK");
		f.get(10, TimeUnit.SECONDS);
		assertEquals("rechneNeu", m.getBezeichner());
		assertEquals("return 2;", m.getQuelltext());
		assertEquals("/** alt */", m.getKommentar());
		// unbearbeitet bleibt der Quelltext erhalten
		f = starte(() -> kb().aendereMethode(b, m, false));
		klicke(dialog("Methodenbearbeitung"), "OK");
		f.get(10, TimeUnit.SECONDS);
		assertEquals("return 2;", m.getQuelltext());
	}
}
