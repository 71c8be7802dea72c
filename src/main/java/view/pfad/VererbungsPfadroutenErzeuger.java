package view.pfad;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import view.BewegPanelFuerKlassenanzeige;

/**
 * Erzeugt die Routen eines Vererbungspfads: automatisch als gerade Linie von Mitte zu Mitte, die an
 * den Rändern beider Boxen abgeschnitten wird, mit vorgegebenen Ankerpunkten (ohne innere Punkte)
 * oder aus einer bestehenden Route mit neuen Ankerpunkten (die inneren Punkte bleiben).
 */
public class VererbungsPfadroutenErzeuger {

	/**
	 * @param pfad Pfad, für den die Routen erzeugt werden
	 */
	public VererbungsPfadroutenErzeuger(Pfad pfad) {
	}

	/**
	 * Automatisches Layout: die Verbindung der Mittelpunkte, vom Rand der Startbox bis zum Rand
	 * der Zielbox.
	 */
	public Pfadroute erstellePfad(BewegPanelFuerKlassenanzeige start, BewegPanelFuerKlassenanzeige ziel) {
		Rectangle s = start.getBounds();
		Rectangle z = ziel.getBounds();
		return erstellePfad(start, ziel, randpunkt(s, z), randpunkt(z, s));
	}

	/**
	 * Innere Punkte automatisch: die gerade Linie zwischen den vorgegebenen Ankerpunkten.
	 */
	public Pfadroute erstellePfad(BewegPanelFuerKlassenanzeige start, BewegPanelFuerKlassenanzeige ziel, Point startPunkt, Point zielPunkt) {
		List<Point> punkte = new ArrayList<>();
		punkte.add(startPunkt);
		punkte.add(zielPunkt);
		return new Pfadroute(start, ziel, punkte);
	}

	/**
	 * Manuelles Layout: die inneren Punkte der Route zwischen den neuen Ankerpunkten.
	 */
	public Pfadroute erstellePfad(Pfadroute route, Point startPunkt, Point zielPunkt) {
		List<Point> punkte = route.getPunkte();
		punkte.set(0, startPunkt);
		punkte.set(punkte.size() - 1, zielPunkt);
		return new Pfadroute(route.getStartPanel(), route.getZielPanel(), punkte);
	}

	/**
	 * @return Punkt, in dem die Linie von der Mitte der Box zur Mitte des Gegenübers den Rand der
	 *         Box verlässt; die Mitte, wenn beide Mitten zusammenfallen oder die Box keine Größe
	 *         hat
	 */
	private static Point randpunkt(Rectangle box, Rectangle gegenueber) {
		double dx = gegenueber.getCenterX() - box.getCenterX();
		double dy = gegenueber.getCenterY() - box.getCenterY();
		double t = 0;
		if (dx != 0 || dy != 0) {
			t = Math.min(dx == 0 ? Double.MAX_VALUE : box.width / 2.0 / Math.abs(dx), dy == 0 ? Double.MAX_VALUE : box.height / 2.0 / Math.abs(dy));
			t = Math.min(t, 1);
		}
		return new Point((int) Math.round(box.getCenterX() + t * dx), (int) Math.round(box.getCenterY() + t * dy));
	}
}
