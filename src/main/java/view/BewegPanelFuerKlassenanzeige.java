package view;

import javax.swing.JPanel;

import model.Klasse;

public class BewegPanelFuerKlassenanzeige extends JPanel {
	protected Klasse klasse;

	public Klasse getKlasse() {
		return klasse;
	}
}
