package model;

import java.util.ArrayList;

/**
 * Eine Klasse oder ein Interface des Modells mit Attributen, Methoden, Oberklasse und
 * implementierten Interfaces.
 */
public class Klasse extends ModellElement {

	private Paket paket;
	private boolean abstrakt;
	private boolean istInterface;
	private boolean extern;
	private Klasse oberklasse;
	private ArrayList<Klasse> interfaces = new ArrayList<>();
	private ArrayList<Attribut> attribute = new ArrayList<>();
	private ArrayList<Methode> methoden = new ArrayList<>();

	/**
	 * @return Paketlangname + "." + Bezeichner, im Standardpaket nur der Bezeichner.
	 */
	public String getLangname() {
		if (paket == null || paket.getPaketLangname().equals("")) {
			return bezeichner;
		}
		return paket.getPaketLangname() + "." + bezeichner;
	}

	/**
	 * Kopiert Attribute und Methoden dieser Klasse in die Zielklasse, deren Besitzer sie werden.
	 * @param ziel Klasse, die die Kopien erhält
	 * @return die Zielklasse
	 */
	public Klasse getKopie(Klasse ziel) {
		for (Attribut a : attribute) {
			Attribut kopie = new Attribut(ziel, a.getBezeichner(), a.getDatentyp().getKopie(), a.getModifier());
			kopie.setKardinalitaeten(a.getMultmin(), a.getMultmax());
			ziel.getAttribute().add(kopie);
		}
		for (Methode m : methoden) {
			ziel.getMethoden().add(m.getKopie(ziel));
		}
		return ziel;
	}

	public Paket getPaket() {
		return paket;
	}

	public void setPaket(Paket paket) {
		this.paket = paket;
	}

	public boolean isAbstrakt() {
		return abstrakt;
	}

	public void setAbstrakt(boolean abstrakt) {
		this.abstrakt = abstrakt;
	}

	public boolean isInterface() {
		return istInterface;
	}

	public void setIstInterface(boolean istInterface) {
		this.istInterface = istInterface;
	}

	public boolean isExtern() {
		return extern;
	}

	public void setExtern(boolean extern) {
		this.extern = extern;
	}

	public Klasse getOberklasse() {
		return oberklasse;
	}

	public void setOberklasse(Klasse oberklasse) {
		this.oberklasse = oberklasse;
	}

	/**
	 * @return die implementierten Interfaces (veränderbare Liste)
	 */
	public ArrayList<Klasse> getInterfaces() {
		return interfaces;
	}

	/**
	 * @return die Attribute (veränderbare Liste)
	 */
	public ArrayList<Attribut> getAttribute() {
		return attribute;
	}

	/**
	 * @return die Methoden (veränderbare Liste)
	 */
	public ArrayList<Methode> getMethoden() {
		return methoden;
	}
}
