package view.pfad;

import java.awt.Component;
import java.awt.Point;

import view.BewegPanelFuerKlassenanzeige;

public class Pfadroute {
	public boolean liegtPunktAufPfad(int x, int y) {
		return false;
	}

	public Point[] naechsterPunkt(int x, int y) {
		return null;
	}

	public boolean isSelected() {
		return false;
	}

	public BewegPanelFuerKlassenanzeige getStartPanel() {
		return null;
	}

	public BewegPanelFuerKlassenanzeige getZielPanel() {
		return null;
	}

	public void addPfadListener(Component c) {
	}
}
