package controller;

import model.Klasse;

/**
 * Nutzlast des Ereignisses "entferneImplementiertesInterface": die Klasse und ihr Interface.
 */
public class KlasseInterface {

	private Klasse klasse;
	private Klasse iface;

	public KlasseInterface(Klasse klasse, Klasse iface) {
		this.klasse = klasse;
		this.iface = iface;
	}

	public Klasse getKlasse() {
		return klasse;
	}

	public Klasse getInterface() {
		return iface;
	}
}
