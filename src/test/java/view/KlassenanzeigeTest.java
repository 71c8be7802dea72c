/*
 * Checks which text rows, underlining, font styles, sizes and pixels a class box produces under
 * various display settings. A fixture class with two attributes and six methods is built for each
 * test instance. box() wraps it in a Klassenanzeige for the implementation or design model view of
 * the default package. Each test changes its own KlassenanzeigeEinstellungenData and builds a new
 * box after every change. The rows are then compared via HauptfensterTest.text and via the per-row
 * flags.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controller.UMLMain;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import model.Attribut;
import model.Datentyp;
import model.Klasse;
import model.Methode;
import model.Paket;
import model.Parameter;

/**
 * Was eine Klassenbox je nach ihren Anzeigeeinstellungen zeigt.
 */
class KlassenanzeigeTest {

	/**
	 * Built when the test instance is created, so the tests never share member lists they might
	 * alter.
	 */
	private final Klasse klasse = erzeugeKlasse();

	/**
	 * The members cover public, private, protected and package visibility (modifier 0), as well as
	 * static, final, abstract, a constructor and a generic typed attribute with multiplicities. In
	 * the rendered box, row 0 is the name, rows 1 and 4 are separators, rows 2 to 3 are the
	 * attributes and rows 5 to 10 are the methods, in insertion order.
	 */
	private static Klasse erzeugeKlasse() {
		Klasse k = new Klasse();
		k.setBezeichner("Auto");
		// The package "kat" hangs below the default package, looked up by the empty long name.
		// With package names enabled, the box shows "kat.Auto".
		k.setPaket(new Paket(UMLMain.getUML().getModell().getPaketUeberLangname(""), "kat"));
		// Flags are combined bitwise. UML notation shows this attribute as "+ ANZAHL: int
		// {final}", underlined because it is static. Java notation shows it as "public static
		// final int ANZAHL".
		Attribut anzahl = new Attribut(k, "ANZAHL", new Datentyp("int"), Modifier.PUBLIC | Modifier.STATIC | Modifier.FINAL);
		Attribut liste = new Attribut(k, "liste",
				new Datentyp("java.util.ArrayList", false, 0, true, true, new Datentyp("java.lang.String")), Modifier.PRIVATE);
		// Shown as "[0..*]" only when multiplicities are enabled. ANZAHL, which sets none, then
		// shows "[1..1]".
		liste.setKardinalitaeten("0", "*");
		k.getAttribute().add(anzahl);
		k.getAttribute().add(liste);
		// The same one-parameter array is passed to both the constructor and fahre.
		Parameter[] km = { new Parameter("km", new Datentyp("int")) };
		// Constructor: null return type and the last flag true. It renders as "+ Auto(km: int)"
		// with no return type, or with a "C" prefix when that option is set.
		k.getMethoden().add(new Methode(k, "Auto", Modifier.PUBLIC, null, km, true));
		k.getMethoden().add(new Methode(k, "fahre", Modifier.PUBLIC, new Datentyp("void"), km, false));
		k.getMethoden().add(new Methode(k, "tempo", Modifier.PROTECTED, new Datentyp("double"), null, false));
		// Abstract, so with the default settings row 8 is italic.
		k.getMethoden().add(new Methode(k, "f", Modifier.PUBLIC | Modifier.ABSTRACT, new Datentyp("int"), null, false));
		// A modifier of 0 is package visibility, shown as "~" in UML notation.
		k.getMethoden().add(new Methode(k, "intern", 0, new Datentyp("void"), null, false));
		// Private and static: row 10 gets "-" and is underlined.
		k.getMethoden().add(new Methode(k, "geheim", Modifier.PRIVATE | Modifier.STATIC, new Datentyp("void"), null, false));
		return k;
	}

	/**
	 * Box der Klasse im Diagramm des Standardpakets (Implementierung oder Entwurf).
	 */
	private Klassenanzeige box(boolean entwurf, KlassenanzeigeEinstellungenData d) {
		// The view index picks the diagram: 0 is the implementation view and 1 is the design view.
		ModellView mv = UMLMain.getUML().getViewVerwalter().getModellviews().get(entwurf ? 1 : 0);
		return new Klassenanzeige(klasse, new PackageViewer(mv, UMLMain.getUML().getModell().getPaketUeberLangname("")), d);
	}

	@Test
	void umlNotationMitSymbolen() {
		// Default settings: UML notation, visibility symbols, parameter names, return types and
		// all members.
		KlassenanzeigeEinstellungenData d = new KlassenanzeigeEinstellungenData();
		List<Klassenanzeige.Zeile> zeilen = box(false, d).getZeilen();
		assertEquals(List.of("Auto", "--", "+ ANZAHL: int {final}", "- liste: ArrayList<String>", "--", "+ Auto(km: int)",
				"+ fahre(km: int): void", "# tempo(): double", "+ f(): int", "~ intern(): void", "- geheim(): void"),
				HauptfensterTest.text(box(false, d)));
		// Rows 2 and 10 are the two static members, ANZAHL and geheim.
		assertTrue(zeilen.get(2).unterstrichen && zeilen.get(10).unterstrichen);
		assertEquals(Font.ITALIC, zeilen.get(8).stil);
		// Baseline height with the default font. A 24-point font must make the box taller.
		int hoehe = box(false, d).getPreferredSize().height;
		d.setStandardfont(new Font(Font.SANS_SERIF, Font.PLAIN, 24));
		assertTrue(box(false, d).getPreferredSize().height > hoehe);
		// der gewählte Stil kommt zum Stil der Zeile hinzu
		int[] gerade = bild(box(false, d));
		d.setStandardfont(new Font(Font.SANS_SERIF, Font.ITALIC, 24));
		assertFalse(Arrays.equals(gerade, bild(box(false, d))));
	}

	/**
	 * Renders a box off-screen and returns its pixels row by row, with a scan width equal to the
	 * box width. The box is first sized to its preferred size; an unsized component would give a
	 * zero-sized image, which BufferedImage rejects.
	 */
	private static int[] bild(Klassenanzeige b) {
		b.setSize(b.getPreferredSize());
		BufferedImage bild = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bild.createGraphics();
		b.paint(g);
		g.dispose();
		return bild.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth());
	}

	@Test
	void javaNotationMitSchluesselwoertern() {
		// Switches every option that differs between the two notations. The result shows keywords
		// instead of symbols, qualified type and class names, and multiplicities. Parameters
		// appear by type only. There are prefixes for kinds of methods and no italics.
		KlassenanzeigeEinstellungenData d = new KlassenanzeigeEinstellungenData();
		d.setUmlNotation(false);
		d.setSymboleFuerSichtbarkeit(false);
		d.setMultiplizitaetenAnzeigen(true);
		d.setDatenTypenMitPaketnamen(true);
		d.setPaketnamenAnKlassenNamen(true);
		d.setParameterNamenAnzeigen(false);
		d.setAuftraegeUndAnfragenDurchSymbole(true);
		d.setKonstruktorDurchC(true);
		d.setAbstrakteMethodenKursiv(false);
		Klassenanzeige b = box(false, d);
		// In the expected rows, "!" marks the void methods fahre, intern and geheim, "?" marks
		// tempo (double) and f (int), and "C" marks the constructor.
		assertEquals(List.of("kat.Auto", "--", "public static final int ANZAHL [1..1]",
				"private java.util.ArrayList<java.lang.String> liste [0..*]", "--", "C public Auto(int)",
				"! public void fahre(int)", "? protected double tempo()", "? public int f()", "! void intern()",
				"! private static void geheim()"), HauptfensterTest.text(b));
		// With abstract italics off, the abstract method f in row 8 is plain.
		assertEquals(Font.PLAIN, b.getZeilen().get(8).stil);
		// In Java notation the static attribute in row 2 is not underlined.
		assertTrue(!b.getZeilen().get(2).unterstrichen);
	}

	@Test
	void entwurfMitVerborgenenTeilen() {
		// The design view first hides attributes, private and package methods, constructors,
		// return types, parameter names, static and final. The attribute section stays empty
		// between the two separators, and int parameters appear as "GanzeZahl".
		KlassenanzeigeEinstellungenData d = new KlassenanzeigeEinstellungenData();
		d.setAlleAttributeAnzeigen(false);
		d.setPrivateMethodenAnzeigen(false);
		d.setPackageMethodenAnzeigen(false);
		d.setKonstruktorenAnzeigen(false);
		d.setRueckgabetypAnzeigen(false);
		d.setParameterNamenAnzeigen(false);
		d.setStaticAnzeigen(false);
		d.setFinalAnzeigen(false);
		assertEquals(List.of("Auto", "--", "--", "fahre(GanzeZahl)", "tempo()", "f()"), HauptfensterTest.text(box(true, d)));
		// The second round enables visibility symbols and attributes, and hides parameters and
		// protected methods. tempo disappears, fahre shows empty parentheses, and the int
		// attribute appears as "GanzeZahl".
		d.setSichtbarkeitImEntwurfsdiagrammZeigen(true);
		d.setAlleAttributeAnzeigen(true);
		d.setParameterAnzeigen(false);
		d.setProtectedMethodenAnzeigen(false);
		assertEquals(List.of("Auto", "--", "+ ANZAHL: GanzeZahl", "- liste: ArrayList<String>", "--", "+ fahre()", "+ f()"),
				HauptfensterTest.text(box(true, d)));
	}
}
