package view.pfad;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

import view.BewegPanelFuerKlassenanzeige;

/**
 * Die Punkte eines Pfads vom Ankerpunkt auf der Startbox über die inneren Punkte zum Ankerpunkt auf
 * der Zielbox, in Koordinaten des PackageViewers. Die Route merkt sich die Lage beider Boxen bei
 * ihrer Erzeugung, damit die Ankerpunkte einer verschobenen Box folgen können.
 */
public class Pfadroute {
	/** Abstand in Pixeln, bis zu dem ein Punkt noch auf dem Pfad liegt. */
	private static final int TOLERANZ = 4;

	private ArrayList<Point> punkte = new ArrayList<>();
	private BewegPanelFuerKlassenanzeige startPanel;
	private BewegPanelFuerKlassenanzeige zielPanel;
	private Rectangle startRahmen;
	private Rectangle zielRahmen;
	private boolean selektiert = false;
	private ArrayList<Component> pfadListener = new ArrayList<>();

	/**
	 * @param startPanel Box, an der der Pfad beginnt
	 * @param zielPanel Box, an der der Pfad endet
	 * @param punkte Ankerpunkt auf der Startbox, innere Punkte, Ankerpunkt auf der Zielbox
	 */
	public Pfadroute(BewegPanelFuerKlassenanzeige startPanel, BewegPanelFuerKlassenanzeige zielPanel, List<Point> punkte) {
		this.startPanel = startPanel;
		this.zielPanel = zielPanel;
		this.startRahmen = startPanel.getBounds();
		this.zielRahmen = zielPanel.getBounds();
		for (Point p : punkte) {
			this.punkte.add(new Point(p));
		}
	}

	/**
	 * Überträgt die Route auf neue Boxen; ihre Ankerpunkte folgen der Lage und Größe der neuen
	 * Boxen gegenüber den alten.
	 */
	public Pfadroute(Pfadroute alt, BewegPanelFuerKlassenanzeige startPanel, BewegPanelFuerKlassenanzeige zielPanel) {
		this(startPanel, zielPanel, alt.punkte);
		startRahmen = alt.startRahmen;
		zielRahmen = alt.zielRahmen;
	}

	/**
	 * @return Kopie der Punkte der Route
	 */
	public List<Point> getPunkte() {
		ArrayList<Point> kopie = new ArrayList<>();
		for (Point p : punkte) {
			kopie.add(new Point(p));
		}
		return kopie;
	}

	/**
	 * @return true, wenn der Punkt höchstens wenige Pixel von einem Abschnitt der Route entfernt ist.
	 */
	public boolean liegtPunktAufPfad(int x, int y) {
		for (int i = 1; i < punkte.size(); i++) {
			if (Line2D.ptSegDist(punkte.get(i - 1).x, punkte.get(i - 1).y, punkte.get(i).x, punkte.get(i).y, x, y) <= TOLERANZ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sucht den Abschnitt der Route, der dem Punkt am nächsten liegt.
	 * @return {Anfang des Abschnitts, Fußpunkt des Lots vom Punkt auf den Abschnitt, Ende des
	 *         Abschnitts}; null, wenn die Route keinen Abschnitt hat. Diesen Fußpunkt fügt
	 *         "Punkt zu Pfad hinzufügen" zwischen Anfang und Ende ein.
	 */
	public Point[] naechsterPunkt(int x, int y) {
		Point[] ergebnis = null;
		double abstand = Double.MAX_VALUE;
		for (int i = 1; i < punkte.size(); i++) {
			Point a = punkte.get(i - 1);
			Point b = punkte.get(i);
			double d = Line2D.ptSegDist(a.x, a.y, b.x, b.y, x, y);
			if (d < abstand) {
				abstand = d;
				double laenge = a.distanceSq(b);
				double t = laenge == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * (b.x - a.x) + (y - a.y) * (b.y - a.y)) / laenge));
				Point fuss = new Point((int) Math.round(a.x + t * (b.x - a.x)), (int) Math.round(a.y + t * (b.y - a.y)));
				ergebnis = new Point[] { new Point(a), fuss, new Point(b) };
			}
		}
		return ergebnis;
	}

	/**
	 * Fügt den mittleren Punkt zwischen den beiden äußeren ein, sofern diese in der Route
	 * aufeinander folgen.
	 * @param p {Anfang des Abschnitts, neuer Punkt, Ende des Abschnitts}, wie naechsterPunkt sie
	 *        liefert
	 */
	public void fuegePunktEin(Point[] p) {
		for (int i = 1; i < punkte.size(); i++) {
			if (punkte.get(i - 1).equals(p[0]) && punkte.get(i).equals(p[2])) {
				punkte.add(i, new Point(p[1]));
				benachrichtigePfadListener();
				return;
			}
		}
	}

	/**
	 * @return Ankerpunkt auf der Startbox, mit ihr verschoben und gestreckt
	 */
	public Point getStartAnker() {
		return folgeBox(punkte.get(0), startRahmen, startPanel.getBounds());
	}

	/**
	 * @return Ankerpunkt auf der Zielbox, mit ihr verschoben und gestreckt
	 */
	public Point getZielAnker() {
		return folgeBox(punkte.get(punkte.size() - 1), zielRahmen, zielPanel.getBounds());
	}

	/**
	 * Überträgt einen Punkt von der alten Lage einer Box auf ihre neue; hatte die Box keine Größe,
	 * liegt er in der Mitte.
	 */
	private static Point folgeBox(Point p, Rectangle alt, Rectangle neu) {
		int x = alt.width > 0 ? (p.x - alt.x) * neu.width / alt.width : neu.width / 2;
		int y = alt.height > 0 ? (p.y - alt.y) * neu.height / alt.height : neu.height / 2;
		return new Point(neu.x + x, neu.y + y);
	}

	public boolean isSelected() {
		return selektiert;
	}

	public void setSelected(boolean selektiert) {
		this.selektiert = selektiert;
		benachrichtigePfadListener();
	}

	public BewegPanelFuerKlassenanzeige getStartPanel() {
		return startPanel;
	}

	public BewegPanelFuerKlassenanzeige getZielPanel() {
		return zielPanel;
	}

	/**
	 * Die Komponente wird bei jeder Änderung der Route neu gezeichnet, gleich nach der Anmeldung
	 * zum ersten Mal.
	 */
	public void addPfadListener(Component c) {
		if (!pfadListener.contains(c)) {
			pfadListener.add(c);
		}
		c.repaint();
	}

	private void benachrichtigePfadListener() {
		for (Component c : pfadListener) {
			c.repaint();
		}
	}
}
