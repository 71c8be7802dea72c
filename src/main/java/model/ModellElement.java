package model;

/**
 * Gemeinsame Basis der Elemente des Modells (Pakete und Klassen), wie sie die Auswahlbäume
 * liefern.
 */
public abstract class ModellElement {

	/**
	 * Einfacher Name des Elements (ohne Pakete).
	 */
	protected String bezeichner = "";

	public String getBezeichner() {
		return bezeichner;
	}

	public void setBezeichner(String bezeichner) {
		this.bezeichner = bezeichner;
	}

	@Override
	public String toString() {
		return bezeichner;
	}
}
