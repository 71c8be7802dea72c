package view;

import java.util.ArrayList;

import view.pfad.Pfad;

public class Klassenanzeige extends BewegPanelFuerKlassenanzeige {
	private ArrayList<Pfad> pfade = new ArrayList<>();

	public ArrayList<Pfad> getPfade() {
		return pfade;
	}

	public void entfernePfad(Pfad pfad) {
	}
}
