package view.pfad;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.MouseEvent;

import view.BewegPanelFuerKlassenanzeige;
import view.Klassenanzeige;
import view.PackageViewer;

public abstract class Pfad extends ComponentAdapter {
	private Klassenanzeige startKlasse;
	private BewegPanelFuerKlassenanzeige zielKlasse;
	private PackageViewer packageViewer;
	private Pfadroute pfadRoute;
	private int pfadLayoutVorgabe = 0;

	public Pfad(Klassenanzeige startKlasse, BewegPanelFuerKlassenanzeige zielKlasse, PackageViewer pv) {
		this.startKlasse = startKlasse;
		this.zielKlasse = zielKlasse;
		this.packageViewer = pv;
	}

	public Pfad(Klassenanzeige startKlasse, BewegPanelFuerKlassenanzeige zielKlasse, PackageViewer pv, Pfadroute p) {
		this(startKlasse, zielKlasse, pv);
		this.pfadRoute = p;
	}

	public abstract void bearbeiteMausklick(MouseEvent e);

	public abstract void bearbeitePfadAenderung();

	public abstract void bearbeitePopup(MouseEvent e);

	public abstract Pfadroute getPfad(Klassenanzeige startKlasse, BewegPanelFuerKlassenanzeige zielKlasse);

	public void zeichne(Graphics2D g) {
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

	public void setPfadLayoutVorgabe(int v) {
		pfadLayoutVorgabe = v;
	}

	public Point getStartPunkt() {
		return null;
	}

	public Point getZielPunkt() {
		return null;
	}

	public boolean isSelected() {
		return pfadRoute.isSelected();
	}

	public void selektiere() {
	}

	public void deselektiere() {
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

	public void fuegePunktZuPfadHinzu(Point[] p) {
	}
}
