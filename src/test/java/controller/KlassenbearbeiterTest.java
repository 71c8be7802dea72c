/*
 * Each test takes a Klassenbearbeiter bound to the ZentralController of the shared UMLMain
 * instance and creates its classes and packages from dotted long names. It then reads the results
 * back from the same shared Modell. Rejected edits must surface as PropertyVetoException and leave
 * the model unchanged. Deletions that open a message dialog run as a background job through
 * Bedienung, which confirms the dialog before the test waits for the job.
 */
package controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyVetoException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import model.Attribut;
import model.Datentyp;
import model.Klasse;
import model.Methode;
import model.Modell;
import model.Paket;
import model.Parameter;

import org.junit.jupiter.api.Test;

import testhilfe.Bedienung;

/**
 * Die Bearbeitungen des Klassenbearbeiters, wie UMLMain ihn mit dem ZentralController verbindet. Jeder Test
 * nutzt eigene Paketnamen, da das Modell der UMLMain-Instanz geteilt wird.
 */
class KlassenbearbeiterTest {

	/**
	 * Both fields point into the single UMLMain model, so anything a test creates stays there for
	 * later tests; that is why every test uses its own package prefix.
	 */
	private final Klassenbearbeiter kb = Klassenbearbeiter.getKlassenbearbeiter(UMLMain.getUML().getZentralController());
	private final Modell modell = UMLMain.getUML().getModell();

	/**
	 * Missing packages along the long name are created too, so "attveto.Person" also yields the
	 * package attveto.
	 */
	private Klasse klasse(String langname) {
		return UMLMain.getUML().getZentralController().erzeugeKlasseUndPaketeAusBezeichner(langname);
	}

	private Attribut attribut(Klasse k, String name, String typ) {
		return new Attribut(k, name, new Datentyp(typ), Modifier.PRIVATE);
	}

	/**
	 * With no parameters given, null is passed instead of a zero-length array.
	 */
	private Methode methode(Klasse k, String name, int modifier, Parameter... p) {
		return new Methode(k, name, modifier, new Datentyp("void"), p.length == 0 ? null : p, false);
	}

	@Test
	void attributVetos() throws PropertyVetoException {
		Klasse k = klasse("attveto.Person");
		kb.fuegeAttributHinzu(attribut(k, "alter", "int"));
		// The second attribute has the same name but a different type and is still vetoed, and the
		// message names the attribute.
		PropertyVetoException doppelt = assertThrows(PropertyVetoException.class, () -> kb.fuegeAttributHinzu(attribut(k, "alter", "double")));
		assertTrue(doppelt.getMessage().contains("alter"));
		// The remaining vetoes cover a name starting with a digit and a missing type; only the
		// first "alter" survives, hence size 1.
		assertThrows(PropertyVetoException.class, () -> kb.fuegeAttributHinzu(attribut(k, "2x", "int")));
		assertThrows(PropertyVetoException.class, () -> kb.fuegeAttributHinzu(new Attribut(k, "ohneTyp", null, 0)));
		assertEquals(1, k.getAttribute().size());
	}

	@Test
	void methodenHinzufuegenLoeschenUndAbstraktMachen() throws PropertyVetoException {
		Klasse k = klasse("met.Figur");
		Methode zeichne = methode(k, "zeichne", Modifier.PUBLIC);
		kb.fuegeMethodeHinzu(zeichne);
		assertFalse(k.isAbstrakt());
		// Adding one abstract method is enough to make the class abstract.
		kb.fuegeMethodeHinzu(methode(k, "flaeche", Modifier.PUBLIC | Modifier.ABSTRACT));
		assertTrue(k.isAbstrakt());
		assertEquals(2, k.getMethoden().size());
		kb.loescheMethode(zeichne);
		assertEquals(List.of("flaeche"), k.getMethoden().stream().map(Methode::getBezeichner).toList());
	}

	@Test
	void methodeGleicherSignaturWirdAbgelehntUeberladungNicht() throws PropertyVetoException {
		Klasse k = klasse("metveto.Rechner");
		kb.fuegeMethodeHinzu(methode(k, "addiere", 0, new Parameter("a", new Datentyp("int"))));
		// Only the parameter name differs, so the signature is the same and the method is vetoed.
		// Changing the parameter type to double on the next line is an overload and is accepted.
		assertThrows(PropertyVetoException.class, () -> kb.fuegeMethodeHinzu(methode(k, "addiere", 0, new Parameter("b", new Datentyp("int")))));
		kb.fuegeMethodeHinzu(methode(k, "addiere", 0, new Parameter("a", new Datentyp("double"))));
		assertThrows(PropertyVetoException.class, () -> kb.fuegeMethodeHinzu(methode(k, "new", 0)));
		assertEquals(2, k.getMethoden().size());
	}

	@Test
	void methodenAusOberklasseUebernehmenUeberspringtVorhandene() throws PropertyVetoException {
		Klasse ober = klasse("ueber.Tier");
		Klasse unter = klasse("ueber.Hund");
		Methode laufe = methode(ober, "laufe", Modifier.PUBLIC);
		laufe.setQuelltext("schritte++;");
		Methode friss = methode(ober, "friss", Modifier.PUBLIC);
		kb.fuegeMethodeHinzu(laufe);
		kb.fuegeMethodeHinzu(friss);
		kb.fuegeMethodeHinzu(methode(unter, "friss", Modifier.PUBLIC));
		// laufe is copied together with its source text, and friss is skipped because Hund already
		// has one. The copy therefore sits at index 1 after Hund's own friss, and Tier keeps both
		// of its methods.
		kb.fuegeMethodenAusOberklassenHinzu(unter, new ArrayList<>(List.of(laufe, friss)));
		assertEquals(2, unter.getMethoden().size());
		assertEquals("schritte++;", unter.getMethoden().get(1).getQuelltext());
		assertEquals(2, ober.getMethoden().size());
	}

	@Test
	void externeKlasseLegtPaketeAnUnzulaessigerNameNicht() throws PropertyVetoException {
		// One call creates the whole package chain ext, ext.a and ext.a.b, links each package to
		// its parent and places C in ext.a.b.
		kb.setExterneKlasse("ext.a.b.C");
		Paket ab = modell.getPaketUeberLangname("ext.a.b");
		assertSame(modell.getPaketUeberLangname("ext.a"), ab.getUebergeordnetesPaket());
		assertSame(ab, modell.getKlasseUeberLangname("ext.a.b.C").getPaket());
		// The segment "1a" is not a valid name, and the veto leaves no partly created package
		// behind.
		assertThrows(PropertyVetoException.class, () -> kb.setExterneKlasse("ext.1a.D"));
		assertNull(modell.getPaketUeberLangname("ext.1a"));
	}

	@Test
	void paketeAnlegenUndLoeschen() throws PropertyVetoException {
		kb.bearbeiteNeuesPaket("pak.x.y");
		// Creating the same package twice leaves exactly one package with that long name.
		kb.bearbeiteNeuesPaket("pak.x.y");
		assertEquals(1, modell.getPakete().stream().filter(p -> p.getPaketLangname().equals("pak.x.y")).count());
		Paket y = modell.getPaketUeberLangname("pak.x.y");
		Paket x = modell.getPaketUeberLangname("pak.x");
		// x still contains y, so deleting it is vetoed; the child must be deleted before the
		// parent.
		assertThrows(PropertyVetoException.class, () -> kb.loeschePaket(x));
		kb.loeschePaket(y);
		kb.loeschePaket(x);
		assertNull(modell.getPaketUeberLangname("pak.x"));
		assertNull(modell.getPaketUeberLangname("pak.x.y"));
		assertThrows(PropertyVetoException.class, () -> kb.loeschePaket(modell.getPaketUeberLangname("")));
	}

	@Test
	void klasseUmbenennenVerschiebtInNeuesPaket() {
		Klasse k = klasse("umb.Alt");
		// Renaming to a longer long name moves the same Klasse object into newly created packages
		// and frees the old name.
		kb.nenneKlasseUm(k, "umb.x.y.Neu");
		assertNull(modell.getKlasseUeberLangname("umb.Alt"));
		assertSame(k, modell.getKlasseUeberLangname("umb.x.y.Neu"));
		assertEquals("umb.x.y", k.getPaket().getPaketLangname());
		kb.nenneKlasseUm(k, "UmbOhnePaket");
		assertSame(modell.getPaketUeberLangname(""), k.getPaket());
		assertSame(k, modell.getKlasseUeberLangname("UmbOhnePaket"));
	}

	@Test
	void klasseLoeschenAusserWennEineAndereVonIhrErbt() throws Exception {
		Klasse a = klasse("loe.A");
		Klasse b = klasse("loe.B");
		Klasse i = klasse("loe.I");
		i.setIstInterface(true);
		kb.erzeugeNeueVererbung(b, a);
		kb.erzeugeNeueVererbung(b, i);
		// loescheKlasse shows a message, so it runs off the test thread. bestaetigeMeldung returns
		// the message text and closes the dialog, and get waits up to ten seconds and rethrows any
		// failure.
		FutureTask<Void> job = Bedienung.starte(() -> kb.loescheKlasse(null, a));
		assertTrue(Bedienung.bestaetigeMeldung().contains("B erbt von A"));
		job.get(10, TimeUnit.SECONDS);
		job = Bedienung.starte(() -> kb.loescheKlasse(null, i));
		Bedienung.bestaetigeMeldung();
		job.get(10, TimeUnit.SECONDS);
		assertSame(a, modell.getKlasseUeberLangname("loe.A"));
		assertSame(i, modell.getKlasseUeberLangname("loe.I"));
		// Once B is deleted, nothing inherits from A any more, so A can be deleted.
		kb.loescheKlasse(null, b);
		kb.loescheKlasse(null, a);
		assertNull(modell.getKlasseUeberLangname("loe.B"));
		assertNull(modell.getKlasseUeberLangname("loe.A"));
	}

	@Test
	void zyklischeVererbungUndInterfaceVonKlasseWerdenAbgelehnt() throws PropertyVetoException {
		Klasse a = klasse("zyk.A");
		Klasse b = klasse("zyk.B");
		Klasse i = klasse("zyk.I");
		i.setIstInterface(true);
		// With A extending B, B extending A would close a cycle.
		kb.erzeugeNeueVererbung(a, b);
		PropertyVetoException e = assertThrows(PropertyVetoException.class, () -> kb.erzeugeNeueVererbung(b, a));
		assertTrue(e.getMessage().startsWith("Zyklische"));
		assertThrows(PropertyVetoException.class, () -> kb.erzeugeNeueVererbung(a, a));
		// An interface may not take a class as its superclass, and the failed attempts leave B
		// without a superclass.
		e = assertThrows(PropertyVetoException.class, () -> kb.erzeugeNeueVererbung(i, a));
		assertTrue(e.getMessage().startsWith("Das Interface I"));
		assertNull(b.getOberklasse());
	}

	@Test
	void superinterfaceLoeschen() throws PropertyVetoException {
		Klasse i = klasse("sup.I");
		Klasse j = klasse("sup.J");
		i.setIstInterface(true);
		j.setIstInterface(true);
		// The link from one interface to another is stored as the Oberklasse and can be removed
		// again.
		kb.erzeugeNeueVererbung(i, j);
		assertSame(j, i.getOberklasse());
		kb.loescheOberklasse(i);
		assertNull(i.getOberklasse());
	}

	@Test
	void generischenTypEntfernen() throws PropertyVetoException {
		Klasse k = klasse("gen.Liste");
		Attribut a = new Attribut(k, "werte", new Datentyp("java.util.ArrayList", false, 0, true, true, new Datentyp("java.lang.String")), Modifier.PRIVATE);
		kb.fuegeAttributHinzu(a);
		// Passing null removes the generic type argument. Only the base type remains, and the same
		// Attribut object stays first in the class.
		kb.aendereGenerischenTyp(a, null);
		assertEquals("java.util.ArrayList", a.getDatentyp().getDatenTypAlsString(false));
		assertSame(a, k.getAttribute().get(0));
	}
}
