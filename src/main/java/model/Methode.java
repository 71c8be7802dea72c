/*
 * Describes a method or constructor in the model: owner, name, modifier bits, return type,
 * parameters, comment and source text. getKopie builds an independent copy for another owner.
 * getSignatur builds the name-and-parameter-types key by which the controller refuses duplicate
 * methods.
 */
package model;

import java.lang.reflect.Modifier;

/**
 * Eine Methode oder ein Konstruktor einer Klasse; die Modifier-Bits sind die von
 * java.lang.reflect.Modifier.
 */
public class Methode {

	private Klasse besitzer;
	private String bezeichner;
	private int modifier;
	private Datentyp rueckgabe;
	/**
	 * May be null instead of an empty array; getKopie and getSignatur both treat null as no
	 * parameters.
	 */
	private Parameter[] parameter;
	private boolean istKonstruktor;
	/**
	 * Comment and source text start empty and are carried over by getKopie.
	 */
	private String kommentar = "";
	private String quelltext = "";

	/**
	 * @param rueckgabe Rückgabetyp, null bei einem Konstruktor
	 * @param p Parameter oder null
	 */
	public Methode(Klasse besitzer, String bezeichner, int modifier, Datentyp rueckgabe, Parameter[] p, boolean istKonstruktor) {
		this.besitzer = besitzer;
		this.bezeichner = bezeichner;
		this.modifier = modifier;
		this.rueckgabe = rueckgabe;
		this.parameter = p;
		this.istKonstruktor = istKonstruktor;
	}

	/**
	 * @param neuerBesitzer Klasse, der die Kopie gehört
	 * @return Kopie dieser Methode samt Kommentar und Quelltext
	 */
	public Methode getKopie(Klasse neuerBesitzer) {
		// Each parameter and its data type is copied, so editing a type of the copy leaves the
		// original unchanged. A null array stays null.
		Parameter[] p = null;
		if (parameter != null) {
			p = new Parameter[parameter.length];
			for (int i = 0; i < p.length; i++) {
				p[i] = new Parameter(parameter[i].getBezeichner(), parameter[i].getDatentyp().getKopie());
			}
		}
		// The return type is copied too, unless it is null as for a constructor.
		Methode kopie = new Methode(neuerBesitzer, bezeichner, modifier, rueckgabe == null ? null : rueckgabe.getKopie(), p, istKonstruktor);
		kopie.setKommentar(kommentar);
		kopie.setQuelltext(quelltext);
		return kopie;
	}

	/**
	 * @return Bezeichner mit den Parametertypen, z.B. "setze(int,java.lang.String)"
	 */
	public String getSignatur() {
		// E.g. "setze" with parameters int and java.lang.String[] gives
		// "setze(int,java.lang.String[])", and with none "setze()". Types appear with packages and
		// their implementation names.
		StringBuilder s = new StringBuilder(bezeichner + "(");
		if (parameter != null) {
			for (int i = 0; i < parameter.length; i++) {
				s.append(i > 0 ? "," : "").append(parameter[i].getDatentyp().getDatenTypAlsString(false));
			}
		}
		return s + ")";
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

	public int getModifier() {
		return modifier;
	}

	public void setModifier(int modifier) {
		this.modifier = modifier;
	}

	public Datentyp getRueckgabe() {
		return rueckgabe;
	}

	public void setRueckgabe(Datentyp rueckgabe) {
		this.rueckgabe = rueckgabe;
	}

	public Parameter[] getParameter() {
		return parameter;
	}

	public void setParameter(Parameter[] parameter) {
		this.parameter = parameter;
	}

	public boolean isIstKonstruktor() {
		return istKonstruktor;
	}

	public void setIstKonstruktor(boolean istKonstruktor) {
		this.istKonstruktor = istKonstruktor;
	}

	public boolean isAbstrakt() {
		return Modifier.isAbstract(modifier);
	}

	public void setIstAbstrakt(boolean abstrakt) {
		setzeBit(Modifier.ABSTRACT, abstrakt);
	}

	public boolean isIstfinal() {
		return Modifier.isFinal(modifier);
	}

	public void setIstfinal(boolean istfinal) {
		setzeBit(Modifier.FINAL, istfinal);
	}

	public boolean isIststatisch() {
		return Modifier.isStatic(modifier);
	}

	public void setIststatisch(boolean iststatisch) {
		setzeBit(Modifier.STATIC, iststatisch);
	}

	/**
	 * Sets or clears one bit and keeps the rest: with modifier 9 (public static),
	 * setIststatisch(false) gives 9 & ~8 = 1.
	 */
	private void setzeBit(int bit, boolean an) {
		modifier = an ? modifier | bit : modifier & ~bit;
	}

	public String getKommentar() {
		return kommentar;
	}

	public void setKommentar(String kommentar) {
		this.kommentar = kommentar;
	}

	public String getQuelltext() {
		return quelltext;
	}

	public void setQuelltext(String quelltext) {
		this.quelltext = quelltext;
	}
}
