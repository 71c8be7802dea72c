/*
 * Tests the dialogs that create, pick, rename, re-parent and copy classes and packages. Each
 * dialog is opened through Klassenbearbeiter or a constructor inside starte and operated from the
 * test thread. Most tests first enter a name that is rejected and confirm the message. They then
 * correct the input, or cancel, and check the shared model. Names under "kdt", "kdtneu", "kdtext"
 * and "kdp" keep the tests apart in the one model.
 */
package view.dialoge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testhilfe.Bedienung.bestaetigeMeldung;
import static testhilfe.Bedienung.dialog;
import static testhilfe.Bedienung.klicke;
import static testhilfe.Bedienung.starte;
import static testhilfe.Bedienung.tippe;
import static view.dialoge.Hilfe.besitzer;
import static view.dialoge.Hilfe.dialogMit;
import static view.dialoge.Hilfe.ersetze;
import static view.dialoge.Hilfe.kb;

import controller.UMLMain;

import java.awt.Dialog;
import java.lang.reflect.Modifier;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import model.Attribut;
import model.Datentyp;
import model.Klasse;
import model.Modell;
import model.Paket;

/**
 * Die Klassen- und Paketdialoge: Eingabe, Auswahl mit neuer Klasse und neuem Paket, Umbenennen,
 * Oberklasse ändern, Kopieren.
 */
class KlassenDialogeTest {

	private static Modell modell() {
		return UMLMain.getUML().getModell();
	}

	private static Klasse klasse(String langname) {
		return UMLMain.getUML().getZentralController().erzeugeKlasseUndPaketeAusBezeichner(langname);
	}

	@Test
	void klasseneingabeWeistUnzulaessigenNamenAb() throws Exception {
		JFrame b = besitzer();
		// The package must exist before the dialog can be given its Paket.
		kb().bearbeiteNeuesPaket("kdt");
		Paket p = modell().getPaketUeberLangname("kdt");
		FutureTask<Void> f = starte(() -> new KlassenEingabeDialog(b, p).dispose());
		Dialog d = dialog("Klasseneingabe");
		// Field 1 holds the class name. A name starting with a digit is rejected, and the message
		// repeats it.
		tippe(d, 1, "1Kunde");
		klicke(d, "OK");
		assertTrue(bestaetigeMeldung().contains("1Kunde"));
		tippe(d, 1, "Kunde");
		klicke(d, "abstract");
		klicke(d, "OK");
		f.get(10, TimeUnit.SECONDS);
		Klasse k = modell().getKlasseUeberLangname("kdt.Kunde");
		assertTrue(k.isAbstrakt());
		// A new class without a chosen superclass gets java.lang.Object.
		assertEquals("java.lang.Object", k.getOberklasse().getLangname());
	}

	@Test
	void oberklasseUeberAuswahlMitNeuerKlasseInNeuemPaket() throws Exception {
		Klasse k = klasse("kdt.Kind");
		FutureTask<Void> f = starte(() -> kb().aendereOberklasse(60, 60, k));
		Dialog d = dialog("Oberklasse ändern");
		// Chain of nested dialogs: superclass, class selection (found by its "Neue Klasse"
		// button), class input, package selection (found by "Neues Paket"), then package input.
		// Each inner dialog is awaited closed before the one around it goes on.
		klicke(d, "Auswahl");
		klicke(dialogMit("Neue Klasse"), "Neue Klasse");
		Dialog ke = dialog("Klasseneingabe");
		klicke(ke, "Paket auswählen");
		klicke(dialogMit("Neues Paket"), "Neues Paket");
		Dialog pe = dialog("Paketeingabe");
		tippe(pe, 1, "1p");
		klicke(pe, "OK");
		assertTrue(bestaetigeMeldung().contains("1p"));
		tippe(pe, 1, "kdtneu");
		klicke(pe, "OK");
		Hilfe.zu(pe);
		klicke(dialogMit("Neues Paket"), "OK");
		tippe(ke, 1, "Basis");
		klicke(ke, "OK");
		Hilfe.zu(ke);
		klicke(dialogMit("Neue Klasse"), "OK");
		klicke(d, "OK");
		f.get(10, TimeUnit.SECONDS);
		assertEquals("kdtneu.Basis", k.getOberklasse().getLangname());
	}

	@Test
	void oberklasseVetoUndExterneKlasse() throws Exception {
		Klasse a = klasse("kdt.A");
		Klasse b = klasse("kdt.B");
		// Links B and A by inheritance so that choosing kdt.B as A's superclass is reported as a
		// cyclic inheritance.
		kb().erzeugeNeueVererbung(b, a);
		FutureTask<Void> f = starte(() -> kb().aendereOberklasse(60, 60, a));
		Dialog d = dialog("Oberklasse ändern");
		tippe(d, 0, "kdt.B");
		klicke(d, "OK");
		assertTrue(bestaetigeMeldung().startsWith("Zyklische Vererbung"));
		// An unknown qualified name is accepted and becomes an external superclass.
		tippe(d, 0, "kdtext.Fremd");
		klicke(d, "OK");
		f.get(10, TimeUnit.SECONDS);
		assertEquals("kdtext.Fremd", a.getOberklasse().getLangname());
		assertTrue(a.getOberklasse().isExtern());
	}

	@Test
	void klassennameAendernWeistUnzulaessigeUndVorhandeneNamenAb() throws Exception {
		JFrame b = besitzer();
		Klasse k = klasse("kdt.Alt");
		klasse("kdt.Da");
		FutureTask<Void> f = starte(() -> kb().benenneKlasseUm(b, k));
		Dialog d = dialog("Klasse umbenennen");
		// The dialog starts with the long name "kdt.Alt". ersetze finds the field by that text. A
		// double dot is rejected as inadmissible, and the name of an existing class is rejected as
		// taken.
		ersetze(d, "kdt.Alt", "kdt..Neu");
		klicke(d, "OK");
		assertTrue(bestaetigeMeldung().contains("unzulässig"));
		tippe(d, 0, "kdt.Da");
		klicke(d, "OK");
		assertTrue(bestaetigeMeldung().contains("existiert bereits"));
		klicke(d, "Abbruch");
		f.get(10, TimeUnit.SECONDS);
		// After Abbruch the same object is still registered under its old name.
		assertSame(k, modell().getKlasseUeberLangname("kdt.Alt"));
	}

	@Test
	void paketUmbenennenWeistUnzulaessigeUndVorhandeneNamenAb() throws Exception {
		Klasse k = klasse("kdp.a.K");
		kb().bearbeiteNeuesPaket("kdp.b");
		Paket a = modell().getPaketUeberLangname("kdp.a");
		FutureTask<Void> f = starte(() -> kb().nennePaketUm(60, 60, a));
		Dialog d = dialog("Paket umbenennen");
		// The package dialog shows only the last name part, "a". The keyword "int" is rejected,
		// and so is the sibling name "b".
		ersetze(d, "a", "int");
		klicke(d, "OK");
		assertTrue(bestaetigeMeldung().contains("unzulässig"));
		ersetze(d, "int", "b");
		klicke(d, "OK");
		assertTrue(bestaetigeMeldung().contains("existiert bereits"));
		klicke(d, "Abbruch");
		f.get(10, TimeUnit.SECONDS);
		assertEquals("kdp.a.K", k.getLangname());
	}

	@Test
	void klasseKopieren() throws Exception {
		JFrame b = besitzer();
		Klasse vorlage = klasse("kdt.Vorlage");
		vorlage.getAttribute().add(new Attribut(vorlage, "wert", new Datentyp("int"), Modifier.PRIVATE));
		Klasse[] kopie = new Klasse[1];
		// The result is written into an array because the lambda cannot assign a local variable.
		FutureTask<Void> f = starte(() -> kopie[0] = kb().kopiereKlasse(b, vorlage));
		Dialog d = dialog("Klasseneingabe");
		// The copy dialog proposes "KopieVonVorlage" as the name.
		ersetze(d, "KopieVonVorlage", "1Kopie");
		klicke(d, "OK");
		assertTrue(bestaetigeMeldung().contains("1Kopie"));
		ersetze(d, "1Kopie", "Kopie");
		klicke(d, "OK");
		f.get(10, TimeUnit.SECONDS);
		// The copied attribute must belong to the copy, not to the template.
		assertSame(kopie[0], kopie[0].getAttribute().get(0).getBesitzer());
	}
}
