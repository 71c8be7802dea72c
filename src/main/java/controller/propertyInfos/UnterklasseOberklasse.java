package controller.propertyInfos;

import model.Klasse;

/**
 * Nutzlast des Ereignisses "neueVererbung"; eine Oberklasse null entfernt die Vererbung.
 */
public class UnterklasseOberklasse {

	private Klasse unterklasse;
	private Klasse oberklasse;

	public UnterklasseOberklasse(Klasse unterklasse, Klasse oberklasse) {
		this.unterklasse = unterklasse;
		this.oberklasse = oberklasse;
	}

	public Klasse getUnterklasse() {
		return unterklasse;
	}

	public Klasse getOberklasse() {
		return oberklasse;
	}
}
