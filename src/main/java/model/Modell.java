/*
 * Keeps the packages and classes of the diagram in two lists. Lookups scan them in order by long
 * name and return the first match, or null.
 */
package model;

import java.util.ArrayList;

/**
 * Das Modell: alle Pakete (das Standardpaket zuerst) und Klassen in der Reihenfolge ihres
 * Einfügens.
 */
public class Modell {

	private ArrayList<Paket> pakete = new ArrayList<>();
	private ArrayList<Klasse> klassen = new ArrayList<>();

	public Modell() {
		// The default package exists from the start, so a class without a package name finds its
		// package.
		pakete.add(new Paket(null, ""));
	}

	/**
	 * @return Kopie der Klassenliste
	 */
	public ArrayList<Klasse> getKlassen() {
		// Returns a new list, so the veto checks can loop over it while the model changes. The
		// Klasse objects themselves are shared.
		return new ArrayList<>(klassen);
	}

	/**
	 * @return Kopie der Paketliste
	 */
	public ArrayList<Paket> getPakete() {
		return new ArrayList<>(pakete);
	}

	public Klasse getKlasseUeberLangname(String langname) {
		for (Klasse k : klassen) {
			if (k.getLangname().equals(langname)) {
				return k;
			}
		}
		return null;
	}

	public Paket getPaketUeberLangname(String langname) {
		for (Paket p : pakete) {
			if (p.getPaketLangname().equals(langname)) {
				return p;
			}
		}
		return null;
	}

	public void fuegeKlasseEin(Klasse klasse) {
		klassen.add(klasse);
	}

	public void entferneKlasse(Klasse klasse) {
		klassen.remove(klasse);
	}

	public void fuegePaketEin(Paket paket) {
		pakete.add(paket);
	}

	public void entfernePaket(Paket paket) {
		pakete.remove(paket);
	}
}
