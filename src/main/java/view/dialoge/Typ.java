package view.dialoge;

import model.Klasse;

/**
 * Ein im TypenAuswahlDialog gewählter Typ: ein primitiver Typ oder eine Klasse des Modells.
 */
public class Typ {

	private String primitiverTyp;
	private Klasse klasse;

	/**
	 * @param primitiverTyp Implementierungsname des primitiven Typs oder null
	 * @param klasse Klasse des Modells oder null
	 */
	public Typ(String primitiverTyp, Klasse klasse) {
		this.primitiverTyp = primitiverTyp;
		this.klasse = klasse;
	}

	/**
	 * @return Implementierungsname des primitiven Typs oder null für eine Klasse
	 */
	public String getPrimitiverTyp() {
		return primitiverTyp;
	}

	public Klasse getKlasse() {
		return klasse;
	}
}
