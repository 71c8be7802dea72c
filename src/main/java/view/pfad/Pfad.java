package view.pfad;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.ComponentAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import view.BewegPanelFuerKlassenanzeige;
import view.Klassenanzeige;
import view.PackageViewer;

/**
 * Ein Pfad von einer Klassenanzeige zu einer anderen Box im PackageViewer. Er hört auf beide Boxen
 * und baut seine Route neu, wenn eine von ihnen verschoben oder in der Größe verändert wird.
 */
public abstract class Pfad extends ComponentAdapter {
	/** Länge und halbe Breite der Pfeilspitze in Pixeln */
	private static final int SPITZE_LAENGE = 12;
	private static final int SPITZE_BREITE = 7;

	private Klassenanzeige startKlasse;
	private BewegPanelFuerKlassenanzeige zielKlasse;
	private PackageViewer packageViewer;
	private Pfadroute pfadRoute;
	// 0: automatisch, 1: nur innere Punkte automatisch, 3: manuell
	private int pfadLayoutVorgabe = 0;

	/**
	 * Erzeugt den Pfad mit automatisch erstellter Route.
	 */
	public Pfad(Klassenanzeige startKlasse, BewegPanelFuerKlassenanzeige zielKlasse, PackageViewer pv) {
		this(startKlasse, zielKlasse, pv, null);
	}

	/**
	 * @param p Route des Pfads; bei null wird sie automatisch erstellt.
	 */
	public Pfad(Klassenanzeige startKlasse, BewegPanelFuerKlassenanzeige zielKlasse, PackageViewer pv, Pfadroute p) {
		this.startKlasse = startKlasse;
		this.zielKlasse = zielKlasse;
		this.packageViewer = pv;
		setPfad(p != null ? p : getPfad(startKlasse, zielKlasse));
		startKlasse.addComponentListener(this);
		zielKlasse.addComponentListener(this);
		getPfadRoute().addPfadListener(pv.getPfadzeichner());
	}

	public abstract void bearbeiteMausklick(MouseEvent e);

	public abstract void bearbeitePfadAenderung();

	public abstract void bearbeitePopup(MouseEvent e);

	public abstract Pfadroute getPfad(Klassenanzeige startKlasse, BewegPanelFuerKlassenanzeige zielKlasse);

	/**
	 * Zeichnet die Route als Linie mit hohlem Dreieck am Ziel; gestrichelt, wenn eine Klasse ein
	 * Interface implementiert, selektiert dicker und blau.
	 */
	public void zeichne(Graphics2D g) {
		List<Point> punkte = pfadRoute.getPunkte();
		Point spitze = punkte.get(punkte.size() - 1);
		Point vorher = punkte.get(punkte.size() - 2);
		double laenge = spitze.distance(vorher);
		Graphics2D g2 = (Graphics2D) g.create();
		float breite = isSelected() ? 2f : 1f;
		g2.setColor(isSelected() ? Color.BLUE : Color.BLACK);
		Polygon dreieck = null;
		if (laenge > 0) {
			double ux = (spitze.x - vorher.x) / laenge;
			double uy = (spitze.y - vorher.y) / laenge;
			double bx = spitze.x - ux * SPITZE_LAENGE;
			double by = spitze.y - uy * SPITZE_LAENGE;
			dreieck = new Polygon();
			dreieck.addPoint(spitze.x, spitze.y);
			dreieck.addPoint((int) Math.round(bx - uy * SPITZE_BREITE), (int) Math.round(by + ux * SPITZE_BREITE));
			dreieck.addPoint((int) Math.round(bx + uy * SPITZE_BREITE), (int) Math.round(by - ux * SPITZE_BREITE));
			// Die Linie endet an der Grundseite des Dreiecks, damit es hohl bleibt.
			punkte.set(punkte.size() - 1, new Point((int) Math.round(bx), (int) Math.round(by)));
		}
		boolean implementierung = !startKlasse.getKlasse().isInterface() && zielKlasse.getKlasse().isInterface();
		if (implementierung) {
			g2.setStroke(new BasicStroke(breite, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 6f, 4f }, 0f));
		} else {
			g2.setStroke(new BasicStroke(breite));
		}
		for (int i = 1; i < punkte.size(); i++) {
			g2.drawLine(punkte.get(i - 1).x, punkte.get(i - 1).y, punkte.get(i).x, punkte.get(i).y);
		}
		if (dreieck != null) {
			g2.setStroke(new BasicStroke(breite));
			g2.drawPolygon(dreieck);
		}
		g2.dispose();
	}

	public Pfadroute getPfadRoute() {
		return pfadRoute;
	}

	public void setPfad(Pfadroute p) {
		pfadRoute = p;
	}

	public int getPfadLayoutVorgabe() {
		return pfadLayoutVorgabe;
	}

	/**
	 * @param v 0: automatisch, 1: nur innere Punkte automatisch, 3: manuell
	 */
	public void setPfadLayoutVorgabe(int v) {
		pfadLayoutVorgabe = v;
	}

	/**
	 * @return Ankerpunkt auf der Startbox an ihrer jetzigen Lage
	 */
	public Point getStartPunkt() {
		return pfadRoute.getStartAnker();
	}

	/**
	 * @return Ankerpunkt auf der Zielbox an ihrer jetzigen Lage
	 */
	public Point getZielPunkt() {
		return pfadRoute.getZielAnker();
	}

	public boolean isSelected() {
		return pfadRoute.isSelected();
	}

	public void selektiere() {
		pfadRoute.setSelected(true);
	}

	public void deselektiere() {
		pfadRoute.setSelected(false);
	}

	public PackageViewer getPackageViewer() {
		return packageViewer;
	}

	public Klassenanzeige getStartKlasse() {
		return startKlasse;
	}

	public BewegPanelFuerKlassenanzeige getZielKlasse() {
		return zielKlasse;
	}

	/**
	 * Fügt einen Punkt in die Route ein; er bleibt erhalten, solange das Pfadlayout manuell ist.
	 * @param p {Anfang des Abschnitts, neuer Punkt, Ende des Abschnitts}, wie
	 *        Pfadroute.naechsterPunkt sie liefert
	 */
	public void fuegePunktZuPfadHinzu(Point[] p) {
		pfadRoute.fuegePunktEin(p);
	}
}
