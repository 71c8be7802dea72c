/*
 * Tests the main window of the running program through its menu bar, package trees and the popups
 * of class boxes. Controller, model and class editor are fetched once, and zeigeFenster shows the
 * ViewVerwalter before any test. A test usually creates classes with klasse, which selects their
 * package in both diagram tabs, starts a menu or popup item as an event-thread job, fills the
 * opened dialogs with the Bedienung helpers and then waits for the job with fertig before
 * asserting on model objects and on the Klassenanzeige boxes. Direct model and view calls go
 * through edt so they run on the event thread.
 */
package view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testhilfe.Bedienung.bestaetigeMeldung;
import static testhilfe.Bedienung.dialog;
import static testhilfe.Bedienung.finde;
import static testhilfe.Bedienung.klicke;
import static testhilfe.Bedienung.starte;
import static testhilfe.Bedienung.tippe;
import static testhilfe.Bedienung.warteBis;

import controller.Klassenbearbeiter;
import controller.UMLMain;
import controller.ZentralController;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import model.Attribut;
import model.Datentyp;
import model.Klasse;
import model.Methode;
import model.Modell;
import model.Paket;

/**
 * Das Hauptfenster, wie ein Benutzer es bedient: Menüleiste, Paketbaum, Popup der Klassenboxen.
 * Jeder Test nutzt ein eigenes Paket "hf..." im geteilten Modell.
 */
class HauptfensterTest {

	private static final Modell modell = UMLMain.getUML().getModell();
	private static final ZentralController zc = UMLMain.getUML().getZentralController();
	/**
	 * Used to set up attributes, methods and inheritance directly, without dialogs.
	 */
	private static final Klassenbearbeiter kb = Klassenbearbeiter.getKlassenbearbeiter(zc);
	private static ViewVerwalter vv;

	@BeforeAll
	static void zeigeFenster() throws Exception {
		// The field is assigned inside the lambda so fetching and showing the window both happen
		// on the event thread.
		edt(() -> (vv = UMLMain.getUML().getViewVerwalter()).setVisible(true));
		warteBis(vv::isShowing);
	}

	private static void edt(Runnable r) throws Exception {
		// Blocks until r has run; an exception thrown in r, including an assertion failure, comes
		// back wrapped in InvocationTargetException and still fails the test.
		SwingUtilities.invokeAndWait(r);
	}

	private static void fertig(FutureTask<Void> f) throws Exception {
		// Throws TimeoutException if a dialog was left open and ExecutionException if the clicked
		// action threw.
		f.get(10, TimeUnit.SECONDS);
	}

	/**
	 * Legt die Klasse an und zeigt ihr Paket in beiden Diagrammen; gewählt bleibt der Reiter tab.
	 */
	private static Klasse klasse(String langname, int tab) throws Exception {
		// One-element array so the lambda can hand the created class back to this thread.
		Klasse[] k = new Klasse[1];
		edt(() -> {
			// Creates the class and any missing packages from the dotted name, e.g. hfpa.A yields
			// package hfpa with class A.
			k[0] = zc.erzeugeKlasseUndPaketeAusBezeichner(langname);
			vv.aktualisiere();
		});
		// Shows the package in the other tab first and in tab last, so tab stays selected; tab
		// must be 0 or 1.
		zeige(1 - tab, k[0].getPaket());
		zeige(tab, k[0].getPaket());
		return k[0];
	}

	/**
	 * Wählt den Reiter und darin das Paket im Paketbaum.
	 */
	private static void zeige(int tab, Paket p) throws Exception {
		edt(() -> {
			finde(vv.getContentPane(), JTabbedPane.class, t -> true).setSelectedIndex(tab);
			JTree baum = finde(vv.getModellviews().get(tab), JTree.class, t -> true);
			// getRowCount only counts visible rows, so a package inside a collapsed node is not
			// selected; matching is by identity.
			for (int i = 0; i < baum.getRowCount(); i++) {
				if (((DefaultMutableTreeNode) baum.getPathForRow(i).getLastPathComponent()).getUserObject() == p) {
					baum.setSelectionRow(i);
				}
			}
		});
	}

	private static boolean imBaum(int tab, Paket p) {
		JTree baum = finde(vv.getModellviews().get(tab), JTree.class, t -> true);
		// Unlike zeige, walks every node from the root breadth-first, collapsed or not.
		DefaultMutableTreeNode wurzel = (DefaultMutableTreeNode) baum.getModel().getRoot();
		return Collections.list(wurzel.breadthFirstEnumeration()).stream()
				.anyMatch(n -> ((DefaultMutableTreeNode) n).getUserObject() == p);
	}

	private static Klassenanzeige box(int tab, Klasse k) {
		// Returns null when the class has no box in the package currently shown in that tab.
		for (Klassenanzeige b : vv.getModellviews().get(tab).getPackageViewer().getKlassenanzeigen()) {
			if (b.getKlasse() == k) {
				return b;
			}
		}
		return null;
	}

	static List<String> text(Klassenanzeige b) {
		// Null rows become "--"; an empty class box reads Auto, --, -- in the tests below.
		return b.getZeilen().stream().map(z -> z == null ? "--" : z.text).collect(Collectors.toList());
	}

	private static FutureTask<Void> menue(String eintrag) throws Exception {
		JMenuItem[] item = new JMenuItem[1];
		edt(() -> {
			for (int i = 0; i < vv.getJMenuBar().getMenuCount(); i++) {
				JMenu m = vv.getJMenuBar().getMenu(i);
				for (int j = 0; j < m.getItemCount(); j++) {
					// Only the direct items of each top-level menu are searched, and the last
					// match wins.
					if (eintrag.equals(m.getItem(j).getText())) {
						item[0] = m.getItem(j);
					}
				}
			}
		});
		// A bound method reference on a null item throws NullPointerException here, so an unknown
		// entry fails at once; the click runs as a job because it may open a modal dialog.
		return starte(item[0]::doClick);
	}

	/**
	 * Öffnet das Popup der Box mit der rechten Maustaste und wählt den Eintrag.
	 */
	private static FutureTask<Void> popup(int tab, Klasse k, String eintrag) throws Exception {
		JMenuItem[] item = new JMenuItem[1];
		edt(() -> {
			Klassenanzeige b = box(tab, k);
			// A right-button press at (5, 5) flagged as popup trigger makes the box open its popup
			// menu.
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
			// The open popup is taken as the first element of the current menu selection.
			JPopupMenu pm = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			item[0] = finde(pm, JMenuItem.class, i -> eintrag.equals(i.getText()));
			// The popup is hidden before the item is clicked later as a separate job.
			pm.setVisible(false);
		});
		assertNotNull(item[0], eintrag);
		return starte(item[0]::doClick);
	}

	/**
	 * @return der zuletzt erzeugte sichtbare Dialog außer dem genannten
	 */
	private static Dialog neuster(Dialog ausser) {
		Dialog[] d = new Dialog[1];
		// Resets on every poll so a dialog closed in the meantime is not returned; the last
		// matching window in Window.getWindows order wins.
		warteBis(() -> {
			d[0] = null;
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && w != ausser) {
					d[0] = (Dialog) w;
				}
			}
			return d[0] != null;
		});
		return d[0];
	}

	private static void ok(Dialog d) {
		klicke(d, "OK");
		// Waiting for the dialog to close keeps later title searches from finding it again.
		warteBis(() -> !d.isShowing());
	}

	/** Wählt im Auswahldialog des Popups (JOptionPane) den ersten Eintrag. */
	private static void waehleErstes() {
		// Confirms the selection dialog without changing it, taking its preselected first entry.
		ok(dialog("Auswahl"));
	}

	private static void waehleImBaum(Dialog d, Klasse k) throws Exception {
		edt(() -> {
			JTree t = finde(d, JTree.class, x -> true);
			for (int i = 0; i < t.getRowCount(); i++) {
				if (((DefaultMutableTreeNode) t.getPathForRow(i).getLastPathComponent()).getUserObject() == k) {
					// Adds to the existing selection, and like zeige only reaches visible rows.
					t.addSelectionRow(i);
				}
			}
		});
	}

	private static Attribut attribut(Klasse k, String name, String typ) throws Exception {
		// Checked exceptions from the class editor are wrapped because Runnable cannot throw them;
		// the same object is returned so renames can be checked on it.
		Attribut a = new Attribut(k, name, new Datentyp(typ), Modifier.PRIVATE);
		edt(() -> {
			try {
				kb.fuegeAttributHinzu(a);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		return a;
	}

	private static Methode methode(Klasse k, String name, int modifier) throws Exception {
		Methode m = new Methode(k, name, modifier, new Datentyp("void"), null, false);
		edt(() -> {
			try {
				kb.fuegeMethodeHinzu(m);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		return m;
	}

	// ---------- Menüleiste ----------

	@Test
	void neuesPaketUnterDemGezeigten() throws Exception {
		Klasse k = klasse("hfpa.A", 0);
		FutureTask<Void> f = menue("Neues Paket");
		// Text field 1 of this dialog receives the new package name.
		Dialog d = dialog("Paketeingabe");
		tippe(d, 1, "unter");
		ok(d);
		fertig(f);
		Paket neu = modell.getPaketUeberLangname("hfpa.unter");
		// The new package hangs below the package shown in tab 0, hfpa, so its full name is
		// hfpa.unter.
		assertSame(k.getPaket(), neu.getUebergeordnetesPaket());
		assertTrue(imBaum(0, neu) && imBaum(1, neu));
	}

	@Test
	void paketUmbenennen() throws Exception {
		Paket p = klasse("hfpb.alt.A", 0).getPaket();
		FutureTask<Void> f = menue("Paket umbenennen");
		Dialog d = dialog("Paket umbenennen");
		tippe(d, 1, "neu");
		ok(d);
		fertig(f);
		// Only the last name part is replaced: hfpb.alt becomes hfpb.neu.
		assertEquals("hfpb.neu", p.getPaketLangname());
		// The empty full name selects the default package, which the menu then refuses to rename.
		zeige(0, modell.getPaketUeberLangname(""));
		f = menue("Paket umbenennen");
		assertEquals("Das Standardpaket kann nicht umbenannt werden.", bestaetigeMeldung());
		fertig(f);
	}

	@Test
	void paketLoeschenMitVeto() throws Exception {
		Klasse k = klasse("hfpc.voll.A", 1);
		Paket voll = k.getPaket();
		FutureTask<Void> f = menue("Paket löschen");
		// The message appears while the menu job still waits for it to be confirmed; fertig
		// follows only after that.
		assertEquals("Das Paket enthält noch Klassen.", bestaetigeMeldung());
		fertig(f);
		edt(() -> kb.loescheKlasse(vv, k));
		fertig(menue("Paket löschen"));
		assertNull(modell.getPaketUeberLangname("hfpc.voll"));
		assertFalse(imBaum(0, voll) || imBaum(1, voll));
		// gezeigt wird nun das Standardpaket
		assertEquals("", vv.getModellviews().get(1).getPaket().getPaketLangname());
	}

	@Test
	void neueKlasseImGezeigtenPaketDesEntwurfs() throws Exception {
		// The package shown in tab 1 decides where the new class goes.
		Paket p = klasse("hfpd.A", 1).getPaket();
		FutureTask<Void> f = menue("Neue Klasse");
		Dialog d = dialog("Klasseneingabe");
		tippe(d, 1, "Auto");
		ok(d);
		fertig(f);
		Klasse auto = modell.getKlasseUeberLangname("hfpd.Auto");
		assertSame(p, auto.getPaket());
		assertNotNull(box(0, auto));
		assertNotNull(box(1, auto));
	}

	@Test
	void externeKlasseUndInterface() throws Exception {
		klasse("hfpe.A", 0);
		FutureTask<Void> f = menue("Neue externe Klasse");
		// No title is searched, so the most recent visible dialog is used.
		Dialog d = neuster(null);
		tippe(d, 0, "hfpe.Fremd");
		ok(d);
		fertig(f);
		assertTrue(modell.getKlasseUeberLangname("hfpe.Fremd").isExtern());
		f = menue("Neue externe Klasse");
		d = neuster(null);
		tippe(d, 0, "hfpe.Fremd");
		ok(d);
		// Entering an existing name shows an error after OK, which must be confirmed before the
		// job ends.
		assertEquals("Die Klasse hfpe.Fremd existiert bereits.", bestaetigeMeldung());
		fertig(f);
		f = menue("Neues externes Interface");
		d = neuster(null);
		tippe(d, 0, "hfpe.Schnittstelle");
		ok(d);
		fertig(f);
		Klasse i = modell.getKlasseUeberLangname("hfpe.Schnittstelle");
		assertTrue(i.isExtern() && i.isInterface());
		// The first box row of an interface is its stereotype in guillemets.
		assertEquals("\u00ABinterface\u00BB", text(box(0, i)).get(0));
	}

	@Test
	void externeKlassenInInterneUmwandeln() throws Exception {
		Klasse k = klasse("hfpf.Fremd", 0);
		k.setExtern(true);
		FutureTask<Void> f = menue("Externe Klassen in interne umwandeln");
		Dialog d = dialog("Auswahl von Klassen");
		waehleImBaum(d, k);
		klicke(d, "Klassen umwandeln");
		fertig(f);
		assertFalse(k.isExtern());
	}

	@Test
	void weitereKlassenMitIhremVererbungspfadAnzeigen() throws Exception {
		// The superclass lies in another package, so it has no box in the hfpg diagram and no path
		// can be drawn yet.
		Klasse ober = klasse("hfpg.anders.Ober", 0);
		Klasse unter = klasse("hfpg.Unter", 0);
		edt(() -> {
			try {
				kb.erzeugeNeueVererbung(unter, ober);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		assertNull(box(0, ober));
		assertTrue(box(0, unter).getPfade().isEmpty());
		FutureTask<Void> f = menue("Weitere Klassen in diesem Diagramm anzeigen");
		Dialog d = dialog("Auswahl externer Klassen");
		waehleImBaum(d, ober);
		klicke(d, "Klassen anzeigen");
		fertig(f);
		assertNotNull(box(0, ober));
		assertSame(box(0, ober), box(0, unter).getPfade().get(0).getZielKlasse());
		// Only the diagram in which the menu was used shows the extra class.
		assertNull(box(1, ober));
	}

	@Test
	void globaleAnzeigeeinstellungen() throws Exception {
		Klasse k = klasse("hfph.Auto", 1);
		// Added straight to the method list on the event thread; the true flag makes it a
		// constructor, as the C prefix checked below shows.
		edt(() -> k.getMethoden().add(new Methode(k, "Auto", Modifier.PUBLIC, null, null, true)));
		FutureTask<Void> f = menue("Globale Anzeigeeinstellungen");
		Dialog d = dialog("Anzeigeeinstellungen");
		klicke(d, "Konstruktoren durch vorangestelltes 'C' kennzeichnen");
		klicke(d, "Schrift festlegen");
		Dialog s = dialog("Schriftauswahl");
		edt(() -> {
			// The first combo box found is taken as the family; the style combo is recognised by
			// its four items.
			finde(s, JComboBox.class, c -> true).setSelectedItem("Monospaced");
			finde(s, JComboBox.class, c -> c.getItemCount() == 4).setSelectedItem("Italic");
			// The size combo is the editable one, and 15 is typed as a value absent from its list.
			finde(s, JComboBox.class, JComboBox::isEditable).setSelectedItem("15"); // nicht in der Liste
		});
		ok(s);
		ok(d);
		fertig(f);
		assertTrue(vv.getGlobaleEinstellungen().isKonstruktorDurchC());
		Font schrift = vv.getGlobaleEinstellungen().getStandardfont();
		assertEquals("Monospaced", schrift.getFamily());
		assertTrue(schrift.isItalic());
		assertTrue(text(box(0, k)).contains("C + Auto()"));
		// Tab 0 prefixes the visibility sign (C + Auto()), tab 1 shows C Auto() without it.
		assertTrue(text(box(1, k)).contains("C Auto()"));
		// wieder geöffnet und bestätigt bleibt die Schrift, auch die Größe 15 außerhalb der Liste
		f = menue("Globale Anzeigeeinstellungen");
		d = dialog("Anzeigeeinstellungen");
		klicke(d, "Schrift festlegen");
		ok(dialog("Schriftauswahl"));
		ok(d);
		fertig(f);
		// Reopening and confirming without changes must keep the font, size 15 included.
		assertEquals(schrift, vv.getGlobaleEinstellungen().getStandardfont());
	}

	@Test
	void klassendateienImportierenOeffnetDenImport() throws Exception {
		FutureTask<Void> f = menue("Klassendateien importieren");
		Dialog d = dialog("Import von Klassen");
		klicke(d, "Abbruch");
		fertig(f);
	}

	// ---------- Popup der Klassenbox ----------

	@Test
	void attributImEntwurfHinzufuegenZeigtSichInBeidenDiagrammen() throws Exception {
		Klasse k = klasse("hfka.Person", 1);
		FutureTask<Void> f = popup(1, k, "Attribut hinzufügen");
		Dialog d = dialog("Attributeingabe");
		tippe(d, 0, "alter");
		// The type is typed as GanzeZahl, yet the model stores int.
		tippe(d, 1, "GanzeZahl");
		ok(d);
		fertig(f);
		assertEquals("int", k.getAttribute().get(0).getDatentyp().getDatenTypAlsString(false));
		assertTrue(text(box(1, k)).contains("alter: GanzeZahl"));
		// Tab 1 shows the typed name without visibility, tab 0 the stored type with the private
		// sign.
		assertTrue(text(box(0, k)).contains("- alter: int"));
	}

	@Test
	void methodeHinzufuegen() throws Exception {
		Klasse k = klasse("hfkb.Auto", 0);
		FutureTask<Void> f = popup(0, k, "Methode hinzufügen");
		Dialog d = dialog("Methodeneingabe");
		tippe(d, 0, "fahre");
		ok(d);
		fertig(f);
		assertEquals("fahre()", k.getMethoden().get(0).getSignatur());
	}

	@Test
	void attributAendernUndLoeschen() throws Exception {
		Klasse k = klasse("hfkc.Auto", 0);
		Attribut a = attribut(k, "farbe", "int");
		FutureTask<Void> f = popup(0, k, "Attribut ändern");
		// The class has only one attribute, so the preselected first entry is farbe.
		waehleErstes();
		Dialog d = dialog("Attributbearbeitung");
		tippe(d, 0, "lack");
		ok(d);
		fertig(f);
		assertEquals("lack", a.getBezeichner());
		f = popup(0, k, "Attribut löschen");
		waehleErstes();
		fertig(f);
		assertTrue(k.getAttribute().isEmpty());
		// After deletion the box holds only the name and two null rows.
		assertEquals(List.of("Auto", "--", "--"), text(box(0, k)));
	}

	@Test
	void generischenTypAendern() throws Exception {
		Klasse k = klasse("hfkd.Garage", 0);
		Attribut a = attribut(k, "autos", "java.util.ArrayList");
		FutureTask<Void> f = popup(0, k, "Generischen Typ eines Attributs ändern");
		waehleErstes();
		Dialog d = dialog("Datentypeingabe");
		tippe(d, 0, "String");
		ok(d);
		fertig(f);
		// The type argument is kept as typed, not as a qualified name.
		assertEquals("java.util.ArrayList<String>", a.getDatentyp().getDatenTypAlsString(false));
	}

	@Test
	void methodeAendernUndLoeschen() throws Exception {
		Klasse k = klasse("hfke.Auto", 0);
		Methode m = methode(k, "fahre", Modifier.PUBLIC);
		FutureTask<Void> f = popup(0, k, "Methode ändern");
		waehleErstes();
		Dialog d = dialog("Methodenbearbeitung");
		tippe(d, 0, "rolle");
		ok(d);
		fertig(f);
		assertEquals("rolle", m.getBezeichner());
		f = popup(0, k, "Methode löschen");
		waehleErstes();
		fertig(f);
		assertTrue(k.getMethoden().isEmpty());
	}

	@Test
	void methodeDerOberklasseUebernehmen() throws Exception {
		Klasse ober = klasse("hfkf.Fahrzeug", 0);
		Klasse k = klasse("hfkf.Auto", 0);
		methode(ober, "fahre", Modifier.PUBLIC);
		edt(() -> {
			try {
				kb.erzeugeNeueVererbung(k, ober);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		FutureTask<Void> f = popup(0, k, "Methode einer Oberklasse übernehmen");
		waehleErstes();
		fertig(f);
		// The method was copied into the subclass, which now owns it, with an unchanged signature.
		assertSame(k, k.getMethoden().get(0).getBesitzer());
		assertEquals("fahre()", k.getMethoden().get(0).getSignatur());
	}

	@Test
	void assoziationZuEinerKlasse() throws Exception {
		Klasse motor = klasse("hfkg.Motor", 0);
		Klasse k = klasse("hfkg.Auto", 0);
		FutureTask<Void> f = popup(0, k, "Assoziation zu einer Klasse");
		Dialog auswahl = neuster(null);
		// The list index is taken from the model's class list, so this relies on the list showing
		// classes in that order.
		edt(() -> finde(auswahl, JList.class, l -> true).setSelectedIndex(modell.getKlassen().indexOf(motor)));
		ok(auswahl);
		Dialog d = dialog("Assoziation");
		tippe(d, 0, "motor");
		klicke(d, "OK");
		// The first association dialog stays open, so the multiplicity dialog is found as the
		// newest dialog other than d.
		Dialog mult = neuster(d);
		tippe(mult, 1, "*");
		ok(mult);
		fertig(f);
		Attribut a = k.getAttribute().get(0);
		// Name, type and maximum multiplicity joined, e.g. motor hfkg.Motor *.
		assertEquals("motor hfkg.Motor *", a.getBezeichner() + " " + a.getDatentyp().getDatenTypAlsString(false) + " " + a.getMultmax());
	}

	@Test
	void klasseUmbenennenKopierenUndLoeschen() throws Exception {
		Klasse k = klasse("hfkh.Auto", 0);
		attribut(k, "farbe", "int");
		FutureTask<Void> f = popup(0, k, "Klasse umbenennen");
		Dialog d = dialog("Klasse umbenennen");
		// Renaming takes the full name, while the box header shows only the short name.
		tippe(d, 0, "hfkh.Wagen");
		ok(d);
		fertig(f);
		assertEquals("hfkh.Wagen", k.getLangname());
		assertEquals("Wagen", text(box(0, k)).get(0));
		f = popup(0, k, "Klasse kopieren");
		d = dialog("Klasseneingabe");
		// The copy lands in the same package, hfkh.Kopie, with the attributes of the original.
		tippe(d, 1, "Kopie");
		ok(d);
		fertig(f);
		Klasse kopie = modell.getKlasseUeberLangname("hfkh.Kopie");
		assertEquals("farbe", kopie.getAttribute().get(0).getBezeichner());
		assertNotNull(box(0, kopie));
		f = popup(0, kopie, "Klasse löschen");
		fertig(f);
		assertNull(modell.getKlasseUeberLangname("hfkh.Kopie"));
		assertNull(box(0, kopie));
	}

	@Test
	void abstraktKonkretMitVetoUndInternExtern() throws Exception {
		Klasse k = klasse("hfki.Figur", 0);
		fertig(popup(0, k, "Klasse abstrakt machen"));
		assertTrue(k.isAbstrakt());
		fertig(popup(0, k, "Klasse konkret machen"));
		assertFalse(k.isAbstrakt());
		methode(k, "zeichne", Modifier.PUBLIC | Modifier.ABSTRACT);
		FutureTask<Void> f = popup(0, k, "Klasse konkret machen");
		// A class holding an abstract method cannot become concrete; the refusal is confirmed and
		// the class stays abstract.
		assertTrue(bestaetigeMeldung().contains("abstrakte Methoden"));
		fertig(f);
		assertTrue(k.isAbstrakt());
		fertig(popup(0, k, "Klasse extern machen"));
		assertTrue(k.isExtern());
		fertig(popup(0, k, "Klasse intern machen"));
		assertFalse(k.isExtern());
	}

	@Test
	void oberklasseAendernUndLoeschen() throws Exception {
		Klasse ober = klasse("hfkj.Fahrzeug", 0);
		Klasse k = klasse("hfkj.Auto", 0);
		FutureTask<Void> f = popup(0, k, "Oberklasse ändern");
		Dialog d = dialog("Oberklasse ändern");
		// The superclass is entered by full name and resolved to the existing class.
		tippe(d, 0, "hfkj.Fahrzeug");
		ok(d);
		fertig(f);
		assertSame(ober, k.getOberklasse());
		assertSame(box(0, ober), box(0, k).getPfade().get(0).getZielKlasse());
		fertig(popup(0, k, "Oberklasse löschen"));
		// Deleting the superclass resets it to java.lang.Object, and the box then has no path.
		assertEquals("java.lang.Object", k.getOberklasse().getLangname());
		assertTrue(box(0, k).getPfade().isEmpty());
	}

	@Test
	void implementiertesInterfaceEntfernen() throws Exception {
		Klasse i = klasse("hfkk.Fahrbar", 0);
		Klasse k = klasse("hfkk.Auto", 0);
		i.setIstInterface(true);
		edt(() -> {
			try {
				// ein Interface als Ziel einer Klasse wird implementiert
				kb.erzeugeNeueVererbung(k, i);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		assertEquals(1, box(0, k).getPfade().size());
		assertNull(k.getOberklasse());
		FutureTask<Void> f = popup(0, k, "Implementiertes Interface entfernen");
		waehleErstes();
		fertig(f);
		assertTrue(k.getInterfaces().isEmpty());
		assertTrue(box(0, k).getPfade().isEmpty());
	}

	@Test
	void anzeigeeinstellungenEinerKlasseBleibenNachAktualisierung() throws Exception {
		Klasse k = klasse("hfkl.Auto", 0);
		Klasse andere = klasse("hfkl.Rad", 0);
		attribut(k, "farbe", "int");
		attribut(andere, "groesse", "int");
		FutureTask<Void> f = popup(0, k, "Anzeigeeinstellungen dieser Klasse");
		Dialog d = dialog("Anzeigeeinstellungen");
		// The checkbox toggles, so one click hides attributes for this class only.
		klicke(d, "Attribute anzeigen");
		ok(d);
		fertig(f);
		// Refreshing rebuilds the boxes; the class setting must survive it while the other class
		// still shows its attribute.
		edt(vv::aktualisiere);
		assertEquals(List.of("Auto", "--", "--"), text(box(0, k)));
		assertTrue(text(box(0, andere)).contains("- groesse: int"));
		// Abbruch ändert nichts
		f = popup(0, k, "Anzeigeeinstellungen dieser Klasse");
		d = dialog("Anzeigeeinstellungen");
		klicke(d, "Attribute anzeigen");
		// Toggling and then cancelling must leave the hidden attributes hidden.
		klicke(d, "Abbruch");
		fertig(f);
		assertEquals(List.of("Auto", "--", "--"), text(box(0, k)));
	}

	// ---------- Diagramm ----------

	@Test
	void aenderungZeigtSichInBeidenDiagrammenUndBoxBehaeltIhrenPlatz() throws Exception {
		Klasse k = klasse("hfda.Auto", 0);
		edt(() -> {
			Klassenanzeige b = box(0, k);
			Point p = b.getLocation();
			// Press at (5, 5) and drag to (105, 65) move the box by 100 to the right and 60 down.
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_DRAGGED, 0, 0, 105, 65, 1, false, MouseEvent.BUTTON1));
			b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 105, 65, 1, false, MouseEvent.BUTTON1));
			assertEquals(new Point(p.x + 100, p.y + 60), b.getLocation());
		});
		Point vorher = box(0, k).getLocation();
		Klassenanzeige alteBox = box(0, k);
		attribut(k, "farbe", "int");
		// Adding an attribute replaces the box with a new object, which must still sit where the
		// old one was dragged.
		assertTrue(alteBox != box(0, k));
		assertEquals(vorher, box(0, k).getLocation());
		assertTrue(text(box(0, k)).contains("- farbe: int"));
		assertTrue(text(box(1, k)).contains("farbe: GanzeZahl"));
	}
}
