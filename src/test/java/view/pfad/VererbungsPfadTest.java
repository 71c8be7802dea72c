/*
 * Tests how inheritance arrows in one package's diagram respond to mouse input, using synthetic
 * mouse events sent to the PackageViewer's path drawer. Each test builds the same four classes in
 * a package with its own name, selects that package in the tree and fixes the box positions. It
 * then uses the click and right-click helpers to pick popup entries, and checks route points,
 * selection and model state. Swing work runs through invokeAndWait, and warteAufEdt drains the
 * events that follow it.
 */
package view.pfad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import controller.Klassenbearbeiter;
import controller.UMLMain;
import controller.ZentralController;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.beans.PropertyVetoException;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import model.Attribut;
import model.Datentyp;
import model.Klasse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testhilfe.Bedienung;

import view.Klassenanzeige;
import view.ModellView;
import view.PackageViewer;

/**
 * Die Vererbungspfeile im Diagramm eines Pakets des Hauptfensters, bedient über die Maus auf dem
 * Pfadzeichner des PackageViewers. Jeder Test baut in einem eigenen Paket A extends B,
 * A implements I und J extends I (beide Interfaces).
 */
class VererbungsPfadTest {

	/**
	 * Popup entry texts for the three layout modes; waehle matches them exactly against the menu
	 * item text, so they must equal the labels in the popup.
	 */
	private static final String AUTOMATISCH = "Pfadlayout automatisch";
	private static final String INNERE = "Pfadlayout nur f\u00FCr innere Punkte automatisch";
	private static final String MANUELL = "Pfadlayout manuell";

	private Klasse a;
	private Klasse b;
	private Klasse i;
	private Klasse j;
	/**
	 * Set on the EDT by baueDiagramm, so every helper that uses it needs baueDiagramm to have run
	 * first.
	 */
	private PackageViewer pv;

	@BeforeAll
	static void zeigeHauptfenster() throws Exception {
		SwingUtilities.invokeAndWait(() -> UMLMain.getUML().getViewVerwalter().setVisible(true));
	}

	/**
	 * Legt die Klassen an, zeigt das Diagramm des Pakets und stellt die Boxen so, dass sich
	 * keine Pfeile kreuzen: A oben links, B darunter, I rechts von A, J darunter.
	 */
	private void baueDiagramm(String paket) throws Exception {
		ZentralController zc = UMLMain.getUML().getZentralController();
		Klassenbearbeiter klb = klb();
		a = zc.erzeugeKlasseUndPaketeAusBezeichner(paket + ".A");
		b = zc.erzeugeKlasseUndPaketeAusBezeichner(paket + ".B");
		i = zc.erzeugeKlasseUndPaketeAusBezeichner(paket + ".I");
		j = zc.erzeugeKlasseUndPaketeAusBezeichner(paket + ".J");
		i.setIstInterface(true);
		j.setIstInterface(true);
		ModellView mv = UMLMain.getUML().getViewVerwalter().getModellviews().get(0);
		SwingUtilities.invokeAndWait(() -> {
			try {
				klb.erzeugeNeueVererbung(a, b);
				klb.erzeugeNeueVererbung(a, i);
				klb.erzeugeNeueVererbung(j, i);
			} catch (PropertyVetoException e) {
				// Rethrown as an unchecked error because the Runnable cannot throw checked
				// exceptions; invokeAndWait then wraps it and the test fails.
				throw new AssertionError(e);
			}
			((JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, mv)).setSelectedComponent(mv);
			JTree baum = Bedienung.finde(mv, JTree.class, t -> true);
			DefaultMutableTreeNode wurzel = (DefaultMutableTreeNode) baum.getModel().getRoot();
			// Walks every tree node and selects the one whose user object is A's package, compared
			// by identity; the check at the end confirms the viewer switched to it.
			for (Object k : Collections.list(wurzel.depthFirstEnumeration())) {
				if (((DefaultMutableTreeNode) k).getUserObject() == a.getPaket()) {
					baum.setSelectionPath(new TreePath(((DefaultMutableTreeNode) k).getPath()));
				}
			}
			pv = mv.getPackageViewer();
			box(a).setLocation(20, 20);
			box(b).setLocation(20, 320);
			box(i).setLocation(420, 20);
			box(j).setLocation(420, 320);
		});
		warteAufEdt();
		assertSame(a.getPaket(), pv.getPaket());
	}

	private Klassenanzeige box(Klasse k) {
		return Bedienung.finde(pv, Klassenanzeige.class, ka -> ka.getKlasse() == k);
	}

	/**
	 * @return der gezeigte Pfad von start nach ziel, sonst null
	 */
	private Pfad pfad(Klasse start, Klasse ziel) {
		// Looks only at the paths that leave the start box and compares the target class by
		// identity.
		for (Pfad p : box(start).getPfade()) {
			if (p.getZielKlasse().getKlasse() == ziel) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Midpoint of the first segment, using integer division; for example (20,70) and (20,320) give
	 * (20,195). The route needs at least two points.
	 */
	private static Point mitte(Pfad p) {
		List<Point> punkte = p.getPfadRoute().getPunkte();
		Point s = punkte.get(0);
		Point t = punkte.get(1);
		return new Point((s.x + t.x) / 2, (s.y + t.y) / 2);
	}

	private void maus(int art, Point p, int knopf, boolean popup) throws Exception {
		JComponent pz = pv.getPfadzeichner();
		// The event goes straight to the path drawer on the EDT with click count 1 and no
		// modifiers; the popup flag marks it as a popup trigger.
		SwingUtilities.invokeAndWait(() -> pz.dispatchEvent(new MouseEvent(pz, art, System.currentTimeMillis(), 0, p.x, p.y, 1, popup, knopf)));
	}

	private void linksklick(Point p) throws Exception {
		maus(MouseEvent.MOUSE_CLICKED, p, MouseEvent.BUTTON1, false);
	}

	/**
	 * Rechtsklick (Popup-Auslöser beim Drücken) und das danach offene Popup, sonst null.
	 */
	private JPopupMenu rechtsklick(Point p) throws Exception {
		maus(MouseEvent.MOUSE_PRESSED, p, MouseEvent.BUTTON3, true);
		// An open popup appears as the first element of the menu selection path; it counts only
		// while it is still showing.
		MenuElement[] pfad = MenuSelectionManager.defaultManager().getSelectedPath();
		return pfad.length > 0 && pfad[0] instanceof JPopupMenu && ((JPopupMenu) pfad[0]).isShowing() ? (JPopupMenu) pfad[0] : null;
	}

	/**
	 * Selektiert den Pfad mit einem Linksklick auf seine Mitte und wählt im Popup dort den Eintrag.
	 */
	private void waehle(Pfad p, String eintrag) throws Exception {
		Point m = mitte(p);
		// The path is selected first because a right-click on an unselected path opens no popup.
		linksklick(m);
		JPopupMenu menue = rechtsklick(m);
		assertNotNull(menue, "kein Popup");
		JMenuItem item = Bedienung.finde(menue, JMenuItem.class, k -> eintrag.equals(k.getText()));
		assertNotNull(item, eintrag);
		SwingUtilities.invokeAndWait(() -> {
			// doClick(0) fires the action at once. Clearing the selection path closes the popup,
			// so the next right-click does not find the old menu still selected.
			item.doClick(0);
			MenuSelectionManager.defaultManager().clearSelectedPath();
		});
		warteAufEdt();
	}

	private void verschiebe(Klasse k, int dx, int dy) throws Exception {
		SwingUtilities.invokeAndWait(() -> box(k).setLocation(box(k).getX() + dx, box(k).getY() + dy));
		warteAufEdt();
	}

	/**
	 * Lässt die Ereignisse abarbeiten, die das Verschieben einer Box nachreicht.
	 */
	private static void warteAufEdt() throws Exception {
		// Each empty invokeAndWait returns only after the events queued before it are done; the
		// second pass also catches events posted while the first batch ran.
		SwingUtilities.invokeAndWait(() -> {
		});
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	@Test
	void linksklickSelektiertUndDaneben() throws Exception {
		baueDiagramm("pfadsel");
		Pfad ab = pfad(a, b);
		Point m = mitte(ab);
		linksklick(m);
		assertTrue(ab.isSelected());
		// On the vertical A to B line, a point 30 px to the side counts as a miss and clears the
		// selection.
		linksklick(new Point(m.x + 30, m.y));
		assertFalse(ab.isSelected());
	}

	@Test
	void rechtsklickAufNichtSelektiertenPfadOeffnetKeinPopup() throws Exception {
		baueDiagramm("pfadpop");
		// No left-click comes first, so the path is not selected.
		assertNull(rechtsklick(mitte(pfad(a, b))));
	}

	@Test
	void vererbungLoeschen() throws Exception {
		baueDiagramm("pfadweg");
		waehle(pfad(a, b), "Vererbung/Implementierung löschen");
		// Removing a class's superclass falls back to java.lang.Object; for the interface J, the
		// superclass becomes null.
		assertEquals("java.lang.Object", a.getOberklasse().getLangname());
		assertNull(pfad(a, b));
		waehle(pfad(a, i), "Vererbung/Implementierung löschen");
		assertFalse(a.getInterfaces().contains(i));
		assertNull(pfad(a, i));
		waehle(pfad(j, i), "Vererbung/Implementierung löschen");
		assertNull(j.getOberklasse());
		assertNull(pfad(j, i));
	}

	@Test
	void punktBleibtBeiManuellemLayout() throws Exception {
		baueDiagramm("pfadpunkt");
		waehle(pfad(a, b), MANUELL);
		Point m = mitte(pfad(a, b));
		Point ziel = pfad(a, b).getZielPunkt();
		// Adds the point where the right-click happened, so it lies at the midpoint m of the first
		// segment.
		waehle(pfad(a, b), "Punkt zu Pfad hinzufügen");
		verschiebe(b, 100, 0);
		List<Point> punkte = pfad(a, b).getPfadRoute().getPunkte();
		// Start point, the added point within 1 px of m, and the end point, which moved exactly as
		// far as B did.
		assertEquals(3, punkte.size());
		assertTrue(punkte.get(1).distance(m) <= 1);
		assertEquals(new Point(ziel.x + 100, ziel.y), punkte.get(2));
	}

	@Test
	void innerePunkteAutomatischBehaeltAnker() throws Exception {
		baueDiagramm("pfadinnen");
		waehle(pfad(a, b), MANUELL);
		waehle(pfad(a, b), "Punkt zu Pfad hinzufügen");
		waehle(pfad(a, b), INNERE);
		List<Point> vorher = pfad(a, b).getPfadRoute().getPunkte();
		// After the switch, the route is back to its two end points.
		assertEquals(2, vorher.size());
		verschiebe(a, 200, 0);
		List<Point> nachher = pfad(a, b).getPfadRoute().getPunkte();
		// Only A's end point follows A's 200 px move; the end point on B stays where it was.
		assertEquals(new Point(vorher.get(0).x + 200, vorher.get(0).y), nachher.get(0));
		assertEquals(vorher.get(1), nachher.get(1));
	}

	@Test
	void automatischVerbindetDieMitten() throws Exception {
		baueDiagramm("pfadauto");
		waehle(pfad(a, b), MANUELL);
		waehle(pfad(a, b), "Punkt zu Pfad hinzufügen");
		waehle(pfad(a, b), AUTOMATISCH);
		assertEquals(2, pfad(a, b).getPfadRoute().getPunkte().size());
		verschiebe(a, 200, 0);
		List<Point> punkte = pfad(a, b).getPfadRoute().getPunkte();
		Rectangle ra = box(a).getBounds();
		Rectangle rb = box(b).getBounds();
		Line2D linie = new Line2D.Double(punkte.get(0), punkte.get(1));
		// In automatic mode, the line through both end points passes within 2 px of both box
		// centres, and each end point lies on its box's border.
		assertTrue(linie.ptLineDist(ra.getCenterX(), ra.getCenterY()) < 2);
		assertTrue(linie.ptLineDist(rb.getCenterX(), rb.getCenterY()) < 2);
		assertTrue(aufRand(ra, punkte.get(0)));
		assertTrue(aufRand(rb, punkte.get(1)));
	}

	/**
	 * True when p lies within 1 px of r's border. For r = (20,20,100,50), the outer box is
	 * (19,19,102,52) and the inner one is (21,21,98,48), so (20,40) counts as on the border.
	 */
	private static boolean aufRand(Rectangle r, Point p) {
		Rectangle aussen = new Rectangle(r.x - 1, r.y - 1, r.width + 2, r.height + 2);
		Rectangle innen = new Rectangle(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
		return aussen.contains(p) && !innen.contains(p);
	}

	@Test
	void routeLayoutUndAuswahlBleibenNachModellaenderung() throws Exception {
		baueDiagramm("pfadbleibt");
		waehle(pfad(a, b), "Punkt zu Pfad hinzufügen");
		waehle(pfad(a, b), MANUELL);
		List<Point> vorher = pfad(a, b).getPfadRoute().getPunkte();
		int breite = box(b).getWidth();
		// Ein neues Attribut baut Boxen und Pfade neu und macht die Box von B breiter.
		SwingUtilities.invokeAndWait(() -> {
			try {
				klb().fuegeAttributHinzu(new Attribut(b, "eineLangeBezeichnung", new Datentyp("int"), 0));
			} catch (PropertyVetoException e) {
				throw new AssertionError(e);
			}
		});
		List<Point> punkte = pfad(a, b).getPfadRoute().getPunkte();
		assertEquals(vorher.subList(0, 2), punkte.subList(0, 2));
		// The end point keeps its place relative to B's left edge, scaled by the change in width.
		// For example, x 20, old end x 80, width 100 to 150 gives 20 + 60*150/100 = 110; the
		// multiply comes before the integer division.
		int x = box(b).getX() + (vorher.get(2).x - box(b).getX()) * box(b).getWidth() / breite;
		assertEquals(new Point(x, vorher.get(2).y), punkte.get(2));
		// The selection survives the rebuild, and later moves of B still shift the scaled end
		// point.
		assertTrue(pfad(a, b).isSelected());
		verschiebe(b, 100, 0);
		assertEquals(new Point(x + 100, vorher.get(2).y), pfad(a, b).getPfadRoute().getPunkte().get(2));
	}

	@Test
	void entfernterPfadBleibtWegBisZurNeuenVererbung() throws Exception {
		baueDiagramm("pfadaus");
		// Only hides the arrow; the model keeps B as A's superclass.
		waehle(pfad(a, b), "Pfad entfernen");
		assertNull(pfad(a, b));
		assertSame(b, a.getOberklasse());
		// Eine Modelländerung baut das Diagramm neu; der Pfad bleibt weg.
		klb().entferneImplementiertesInterface(a, i);
		warteAufEdt();
		assertNull(pfad(a, b));
		// Other paths are rebuilt as usual; only the hidden one stays away.
		assertNotNull(pfad(j, i));
		// Deleting and recreating the relation makes the arrow visible again.
		klb().loescheOberklasse(a);
		klb().erzeugeNeueVererbung(a, b);
		warteAufEdt();
		assertNotNull(pfad(a, b));
	}

	private static Klassenbearbeiter klb() {
		return Klassenbearbeiter.getKlassenbearbeiter(UMLMain.getUML().getZentralController());
	}
}
