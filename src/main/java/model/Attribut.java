/*
 * Holds one attribute of a class: its owner, name, data type, modifier bits and multiplicities.
 * Type queries delegate to the Datentyp.
 */
package model;

import java.lang.reflect.Modifier;

/**
 * Ein Attribut einer Klasse; die Modifier-Bits sind die von java.lang.reflect.Modifier.
 */
public class Attribut {

	private Klasse besitzer;
	private String bezeichner;
	private Datentyp datentyp;
	/**
	 * Bits as in java.lang.reflect.Modifier, e.g. private static = 2 | 8 = 10.
	 */
	private int modifier;
	/**
	 * Both multiplicities start at "1" until setKardinalitaeten replaces them.
	 */
	private String multmin = "1";
	private String multmax = "1";

	public Attribut(Klasse besitzer, String bezeichner, Datentyp typ, int modifier) {
		this.besitzer = besitzer;
		this.bezeichner = bezeichner;
		this.datentyp = typ;
		this.modifier = modifier;
	}

	public Klasse getBesitzer() {
		return besitzer;
	}

	public String getBezeichner() {
		return bezeichner;
	}

	public void setBezeichner(String bezeichner) {
		this.bezeichner = bezeichner;
	}

	public Datentyp getDatentyp() {
		return datentyp;
	}

	public void setDatentyp(Datentyp datentyp) {
		this.datentyp = datentyp;
	}

	public int getModifier() {
		return modifier;
	}

	public void setModifier(int modifier) {
		this.modifier = modifier;
	}

	public boolean isIstfinal() {
		return Modifier.isFinal(modifier);
	}

	public boolean isIststatisch() {
		return Modifier.isStatic(modifier);
	}

	/**
	 * Setzt die Multiplizitäten, z.B. "0" und "*".
	 */
	public void setKardinalitaeten(String min, String max) {
		this.multmin = min;
		this.multmax = max;
	}

	public String getMultmin() {
		return multmin;
	}

	public String getMultmax() {
		return multmax;
	}

	public boolean isArray() {
		// Delegates to the data type, so datentyp must not be null here. Datentyp itself turns a
		// field with dimension 0 into no field.
		return datentyp.isIstFeld();
	}

	public int getArrayDimension() {
		return datentyp.getDimension();
	}

	/**
	 * @return der generische Typ (Typ der gesammelten Objekte) in Implementierungsnotation mit
	 *         Paketen, oder "" ohne generischen Typ.
	 */
	public String getDatentypDerSammlung() {
		// E.g. java.util.ArrayList<java.lang.String> gives "java.lang.String", with packages and
		// implementation names.
		Datentyp g = datentyp.getGenerischerTyp();
		return g == null ? "" : g.getDatenTypAlsString(false);
	}
}
