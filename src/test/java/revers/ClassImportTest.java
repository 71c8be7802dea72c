/*
 * Tests importing compiled class files through the JavaClassAuswahl dialog of the running program,
 * driven with Bedienung as a user would. kompiliere writes each name/source pair into a temporary
 * source folder with a package line prepended, runs the system Java compiler into bin-<package>
 * and returns that root. importiere then opens the dialog as an event-thread job, picks the file
 * through waehle, optionally adds a jar and the whole-directory option, presses OK and waits for
 * the job to end. The program is started once before all tests, and each test asserts on the
 * Klasse objects found in its model afterwards.
 */
package revers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controller.UMLMain;

import java.awt.Dialog;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import model.Attribut;
import model.Klasse;
import model.Methode;
import model.Modell;

import testhilfe.Bedienung;

import view.dialoge.JavaClassAuswahl;

/**
 * Import übersetzter Klassen über JavaClassAuswahl, bedient wie von einem Nutzer des gestarteten
 * Programms. Jeder Test übersetzt seine Klassen in ein eigenes Paket (rzoo1, rzoo2, rbasis, rapp), da
 * das Modell geteilt wird.
 */
class ClassImportTest {

	/**
	 * Alternating class name and source body, as kompiliere expects: even indexes name the file,
	 * odd indexes hold the text without package line. Hund combines a lambda, a static final
	 * constant, a generic field, a two-dimensional array and a varargs method, and Tier is
	 * abstract and implements the interface Futter.
	 */
	private static final String[] ZOO = { "Futter", "public interface Futter { int kalorien(); }", "Tier",
			"public abstract class Tier implements Futter { protected String name;"
					+ " public Tier(String name) { this.name = name; } public abstract void laufe(int schritte, String... wege); }",
			"Hund", "import java.util.ArrayList; public class Hund extends Tier { public static final int BEINE = 4;"
					+ " private ArrayList<String> knochen; int[][] feld; public Hund() { super(\"Hund\"); }"
					+ " public void laufe(int schritte, String... wege) { Runnable r = () -> { }; }"
					+ " public int kalorien() { return 3; } }" };

	/**
	 * Static, so JUnit creates one temporary directory for the whole class; every test writes into
	 * it, which is why compiler output is separated by package name.
	 */
	@TempDir
	static Path tmp;

	private final Modell modell = UMLMain.getUML().getModell();

	@BeforeAll
	static void starteProgramm() {
		// Starts the whole application with no arguments, so the dialogs opened later belong to
		// the running program and share its model.
		UMLMain.main(new String[0]);
	}

	@Test
	void einzelneKlassenImportieren() throws Exception {
		Path zoo = kompiliere("rzoo1", null, ZOO);
		// Only Hund.class is chosen, without the whole-directory option or a jar.
		importiere(zoo.resolve("rzoo1/Hund.class"), false, null);
		Klasse hund = modell.getKlasseUeberLangname("rzoo1.Hund");
		assertFalse(hund.isExtern());
		// Tier was not imported itself, so it only exists as an external class created for the
		// superclass reference.
		Klasse tier = hund.getOberklasse();
		assertEquals("rzoo1.Tier", tier.getLangname());
		assertTrue(tier.isExtern());
		assertEquals("java.util.ArrayList<java.lang.String>", attribut(hund, "knochen").getDatentyp().getDatenTypAlsString(false));
		assertEquals(2, attribut(hund, "feld").getArrayDimension());
		assertTrue(attribut(hund, "BEINE").isIststatisch() && attribut(hund, "BEINE").isIstfinal());
		Set<String> signaturen = new TreeSet<>();
		for (Methode m : hund.getMethoden()) {
			// Constructors get the suffix K, other methods their return type, e.g. kalorien yields
			// "kalorien() int"; Set.equals below ignores order.
			signaturen.add(m.getSignatur() + (m.isIstKonstruktor() ? " K" : " " + m.getRueckgabe().getDatenTypAlsString(false)));
		}
		// ohne die synthetische Methode des Lambdas
		assertEquals(Set.of("Hund() K", "kalorien() int", "laufe(int,java.lang.String[]) void"), signaturen);
		Methode laufe = hund.getMethoden().stream().filter(m -> m.getBezeichner().equals("laufe")).findFirst().get();
		assertEquals(Modifier.PUBLIC, laufe.getModifier());
		// javac ran without -parameters, so the class file carries no parameter names and the
		// import names the first parameter arg0.
		assertEquals("int arg0", laufe.getParameter()[0].getParameterAlsString(false));

		// die externe Oberklasse wird übernommen und intern
		importiere(zoo.resolve("rzoo1/Tier.class"), false, null);
		// Importing Tier reuses the external Klasse already created for Hund's superclass instead
		// of adding a second one, and turns it internal.
		assertSame(tier, modell.getKlasseUeberLangname("rzoo1.Tier"));
		assertFalse(tier.isExtern());
		assertTrue(tier.isAbstrakt());
		assertTrue(tier.getMethoden().stream().anyMatch(m -> m.getSignatur().equals("laufe(int,java.lang.String[])") && m.isAbstrakt()));
		assertEquals("java.lang.Object", tier.getOberklasse().getLangname());
		assertTrue(tier.getOberklasse().isExtern());
		// Futter was never imported, so Tier's interface is still an external placeholder.
		Klasse futter = tier.getInterfaces().get(0);
		assertEquals("rzoo1.Futter", futter.getLangname());
		assertTrue(futter.isInterface() && futter.isExtern());
	}

	@Test
	void ganzesVerzeichnisImportieren() throws Exception {
		Path zoo = kompiliere("rzoo2", null, ZOO);
		// With the whole-directory option, choosing Futter.class brings in all three classes from
		// the same folder.
		importiere(zoo.resolve("rzoo2/Futter.class"), true, null);
		// ein zweites Mal: vorhandene Klassen werden übernommen, Doppeltes übergangen
		importiere(zoo.resolve("rzoo2/Hund.class"), true, null);
		Klasse futter = modell.getKlasseUeberLangname("rzoo2.Futter");
		Klasse tier = modell.getKlasseUeberLangname("rzoo2.Tier");
		Klasse hund = modell.getKlasseUeberLangname("rzoo2.Hund");
		assertTrue(futter.isInterface() && !futter.isExtern());
		// Only kalorien, even though the directory was imported twice.
		assertEquals(1, futter.getMethoden().size());
		assertTrue(tier.isAbstrakt() && !tier.isExtern());
		assertEquals(List.of(futter), tier.getInterfaces());
		assertSame(tier, hund.getOberklasse());
		assertFalse(hund.isExtern());
		// Three each (BEINE, knochen, feld; the constructor, kalorien, laufe): the second import
		// added no duplicates and the lambda's synthetic method is left out.
		assertEquals(3, hund.getAttribute().size());
		assertEquals(3, hund.getMethoden().size());
	}

	@Test
	void oberklasseAusJar() throws Exception {
		Path basis = kompiliere("rbasis", null, "Grund", "public class Grund { public int wert; }");
		Path jar = tmp.resolve("grund.jar");
		// The jar entry path must match the package, rbasis/Grund.class, for the class to be found
		// in it.
		try (JarOutputStream aus = new JarOutputStream(Files.newOutputStream(jar))) {
			aus.putNextEntry(new ZipEntry("rbasis/Grund.class"));
			Files.copy(basis.resolve("rbasis/Grund.class"), aus);
		}
		// Grund's classes are on the compiler classpath so javac can resolve the superclass; the
		// import dialog only gets it later through the jar.
		Path app = kompiliere("rapp", basis.toString(), "Anwendung", "public class Anwendung extends rbasis.Grund { }");
		Path datei = app.resolve("rapp/Anwendung.class");

		// ohne das Jar kann die Klasse nicht geladen werden: sie wird nicht angelegt
		importiere(datei, false, null);
		// Without the jar the superclass cannot be loaded, so no class is added to the model.
		assertNull(modell.getKlasseUeberLangname("rapp.Anwendung"));

		importiere(datei, false, jar);
		Klasse anwendung = modell.getKlasseUeberLangname("rapp.Anwendung");
		assertFalse(anwendung.isExtern());
		assertEquals("rbasis.Grund", anwendung.getOberklasse().getLangname());
		assertTrue(anwendung.getOberklasse().isExtern());
	}

	private static Attribut attribut(Klasse k, String name) {
		// get() throws NoSuchElementException when no attribute has the name, which fails the
		// test.
		return k.getAttribute().stream().filter(a -> a.getBezeichner().equals(name)).findFirst().get();
	}

	/**
	 * Übersetzt die Quellen (Paare aus Klassenname und Text ohne Paketzeile) in das Paket.
	 * @return das Wurzelverzeichnis der Class-Dateien
	 */
	private static Path kompiliere(String paket, String klassenpfad, String... quellen) throws IOException {
		Path ziel = tmp.resolve("bin-" + paket);
		Path quelle = Files.createDirectories(tmp.resolve("src-" + paket));
		List<String> argumente = new ArrayList<>(List.of("-d", ziel.toString()));
		if (klassenpfad != null) {
			argumente.addAll(List.of("-cp", klassenpfad));
		}
		// Steps over pairs, e.g. i = 0 writes Futter.java containing "package rzoo1; public
		// interface Futter ..."; an odd count of strings throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < quellen.length; i += 2) {
			Path datei = quelle.resolve(quellen[i] + ".java");
			Files.writeString(datei, "package " + paket + "; " + quellen[i + 1]);
			argumente.add(datei.toString());
		}
		// With null streams diagnostics go to the standard streams; run returns 0 only when every
		// file compiled.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, argumente.toArray(new String[0])));
		return ziel;
	}

	/**
	 * Öffnet den Dialog wie das Menü, wählt Class-Datei, ggf. Jar und ganzes Verzeichnis, dann OK.
	 */
	private static void importiere(Path datei, boolean ganzesVerzeichnis, Path jar) throws Exception {
		// The dialog is built inside an event-thread job, so this thread stays free to operate it;
		// f.get below waits until that job returns.
		FutureTask<Void> f = Bedienung.starte(() -> new JavaClassAuswahl(null, null));
		Dialog d = Bedienung.dialog("Import von Klassen");
		Bedienung.klicke(d, "Class-Datei wählen");
		waehle(datei);
		if (jar != null) {
			Bedienung.klicke(d, "Füge Pfad oder Jar-Datei hinzu");
			waehle(jar);
		}
		if (ganzesVerzeichnis) {
			Bedienung.klicke(d, "Class-Dateien aus gleichem Verzeichnis importieren");
		}
		Bedienung.klicke(d, "OK");
		// Throws TimeoutException after 10 s if the dialog did not close, e.g. because a button
		// was not found.
		f.get(10, TimeUnit.SECONDS);
	}

	/**
	 * Tippt den Pfad in den Dateiauswahldialog und bestätigt ihn.
	 */
	private static void waehle(Path datei) {
		// Uses the look and feel's own title text, so the chooser is found whatever language it
		// shows.
		Dialog w = Bedienung.dialog(UIManager.getString("FileChooser.openDialogTitleText"));
		JFileChooser fc = Bedienung.finde(w, JFileChooser.class, c -> true);
		// Text field 0 of the chooser is its file name field.
		Bedienung.tippe(fc, 0, datei.toString());
		// The approve text comes from the chooser's UI, e.g. Open in an English look and feel.
		Bedienung.klicke(fc, fc.getUI().getApproveButtonText(fc));
		// Waiting for the chooser to close keeps the next click from hitting it instead of the
		// import dialog.
		Bedienung.warteBis(() -> !w.isShowing());
	}
}
