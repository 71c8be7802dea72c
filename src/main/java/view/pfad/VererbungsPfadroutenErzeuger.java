package view.pfad;

import java.awt.Point;

import view.BewegPanelFuerKlassenanzeige;

public class VererbungsPfadroutenErzeuger {
	public VererbungsPfadroutenErzeuger(Pfad pfad) {
	}

	public Pfadroute erstellePfad(BewegPanelFuerKlassenanzeige start, BewegPanelFuerKlassenanzeige ziel) {
		return new Pfadroute();
	}

	public Pfadroute erstellePfad(BewegPanelFuerKlassenanzeige start, BewegPanelFuerKlassenanzeige ziel, Point startPunkt, Point zielPunkt) {
		return new Pfadroute();
	}

	public Pfadroute erstellePfad(Pfadroute route, Point startPunkt, Point zielPunkt) {
		return new Pfadroute();
	}
}
