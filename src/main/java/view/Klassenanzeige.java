package view;

import view.pfad.Pfad;

public class Klassenanzeige extends BewegPanelFuerKlassenanzeige {
	public void entfernePfad(Pfad pfad) {
	}
}
