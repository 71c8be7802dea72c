/*
 * Holds the display switches and the base font that Klassenanzeige reads when it builds, measures
 * and draws a class box. One object serves as the global settings, and a box can hold its own
 * object that overrides them. The defaults give UML notation with visibility symbols and show all
 * members, static and final, return types and parameters. Multiplicities, the !/? marks, the C
 * marker for constructors, package names and visibility in the design diagram are all off by
 * default. kopie lets a dialog work on a copy, so the switches of the original stay unchanged
 * until the copy is adopted.
 */
package view;

import java.awt.Font;

/**
 * Die Anzeigeeinstellungen einer Klassenanzeige bzw. die globalen des Hauptfensters.
 */
public class KlassenanzeigeEinstellungenData {

	/**
	 * alle Attribute zeigen
	 */
	private boolean alleAttributeAnzeigen = true;

	/**
	 * Multiplizitäten der Attribute zeigen
	 */
	private boolean multiplizitaetenAnzeigen = false;

	/**
	 * public-Methoden zeigen
	 */
	private boolean publicMethodenAnzeigen = true;

	/**
	 * protected-Methoden zeigen
	 */
	private boolean protectedMethodenAnzeigen = true;

	/**
	 * package-Methoden zeigen
	 */
	private boolean packageMethodenAnzeigen = true;

	/**
	 * private-Methoden zeigen
	 */
	private boolean privateMethodenAnzeigen = true;

	/**
	 * Konstruktoren zeigen
	 */
	private boolean konstruktorenAnzeigen = true;

	/**
	 * UML-Notation (sonst Java-Notation)
	 */
	private boolean umlNotation = true;

	/**
	 * Sichtbarkeit als Symbol (+ - # ~), sonst als Schlüsselwort
	 */
	private boolean symboleFuerSichtbarkeit = true;

	/**
	 * static zeigen
	 */
	private boolean staticAnzeigen = true;

	/**
	 * final zeigen
	 */
	private boolean finalAnzeigen = true;

	/**
	 * Rückgabetyp zeigen
	 */
	private boolean rueckgabetypAnzeigen = true;

	/**
	 * Parameter zeigen
	 */
	private boolean parameterAnzeigen = true;

	/**
	 * Parameternamen zeigen
	 */
	private boolean parameterNamenAnzeigen = true;

	/**
	 * Aufträge (!) und Anfragen (?) durch Symbole kennzeichnen
	 */
	private boolean auftraegeUndAnfragenDurchSymbole = false;

	/**
	 * Konstruktoren durch C kennzeichnen
	 */
	private boolean konstruktorDurchC = false;

	/**
	 * abstrakte Methoden kursiv
	 */
	private boolean abstrakteMethodenKursiv = true;

	/**
	 * Datentypen mit Paketnamen
	 */
	private boolean datenTypenMitPaketnamen = false;

	/**
	 * Klassennamen mit Paketnamen
	 */
	private boolean paketnamenAnKlassenNamen = false;

	/**
	 * Sichtbarkeit auch im Entwurfsdiagramm zeigen
	 */
	private boolean sichtbarkeitImEntwurfsdiagrammZeigen = false;

	/**
	 * Base font of every line. Its metrics set the box size, and each line's style bits are ORed
	 * into its style.
	 */
	private Font standardfont = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

	/**
	 * @return eine unabhängige Kopie dieser Einstellungen
	 */
	public KlassenanzeigeEinstellungenData kopie() {
		// The new object starts with the defaults, and every field is then overwritten. A new
		// field needs a line here, or copies get its default.
		KlassenanzeigeEinstellungenData k = new KlassenanzeigeEinstellungenData();
		k.alleAttributeAnzeigen = alleAttributeAnzeigen;
		k.multiplizitaetenAnzeigen = multiplizitaetenAnzeigen;
		k.publicMethodenAnzeigen = publicMethodenAnzeigen;
		k.protectedMethodenAnzeigen = protectedMethodenAnzeigen;
		k.packageMethodenAnzeigen = packageMethodenAnzeigen;
		k.privateMethodenAnzeigen = privateMethodenAnzeigen;
		k.konstruktorenAnzeigen = konstruktorenAnzeigen;
		k.umlNotation = umlNotation;
		k.symboleFuerSichtbarkeit = symboleFuerSichtbarkeit;
		k.staticAnzeigen = staticAnzeigen;
		k.finalAnzeigen = finalAnzeigen;
		k.rueckgabetypAnzeigen = rueckgabetypAnzeigen;
		k.parameterAnzeigen = parameterAnzeigen;
		k.parameterNamenAnzeigen = parameterNamenAnzeigen;
		k.auftraegeUndAnfragenDurchSymbole = auftraegeUndAnfragenDurchSymbole;
		k.konstruktorDurchC = konstruktorDurchC;
		k.abstrakteMethodenKursiv = abstrakteMethodenKursiv;
		k.datenTypenMitPaketnamen = datenTypenMitPaketnamen;
		k.paketnamenAnKlassenNamen = paketnamenAnKlassenNamen;
		k.sichtbarkeitImEntwurfsdiagrammZeigen = sichtbarkeitImEntwurfsdiagrammZeigen;
		// The Font reference is shared, not copied. setStandardfont replaces the reference, so it
		// does not affect an existing copy.
		k.standardfont = standardfont;
		return k;
	}

	/**
	 * When false, no attribute lines appear, but the separator after the attribute section is
	 * still drawn.
	 */
	public boolean isAlleAttributeAnzeigen() {
		return alleAttributeAnzeigen;
	}

	public void setAlleAttributeAnzeigen(boolean alleAttributeAnzeigen) {
		this.alleAttributeAnzeigen = alleAttributeAnzeigen;
	}

	/**
	 * Multiplicities are appended to an attribute line as " [min..max]".
	 */
	public boolean isMultiplizitaetenAnzeigen() {
		return multiplizitaetenAnzeigen;
	}

	public void setMultiplizitaetenAnzeigen(boolean multiplizitaetenAnzeigen) {
		this.multiplizitaetenAnzeigen = multiplizitaetenAnzeigen;
	}

	/**
	 * The four visibility switches apply only to methods that are not constructors. Each such
	 * method falls under exactly one of them, and a method without public, protected or private
	 * counts as package.
	 */
	public boolean isPublicMethodenAnzeigen() {
		return publicMethodenAnzeigen;
	}

	public void setPublicMethodenAnzeigen(boolean publicMethodenAnzeigen) {
		this.publicMethodenAnzeigen = publicMethodenAnzeigen;
	}

	public boolean isProtectedMethodenAnzeigen() {
		return protectedMethodenAnzeigen;
	}

	public void setProtectedMethodenAnzeigen(boolean protectedMethodenAnzeigen) {
		this.protectedMethodenAnzeigen = protectedMethodenAnzeigen;
	}

	public boolean isPackageMethodenAnzeigen() {
		return packageMethodenAnzeigen;
	}

	public void setPackageMethodenAnzeigen(boolean packageMethodenAnzeigen) {
		this.packageMethodenAnzeigen = packageMethodenAnzeigen;
	}

	public boolean isPrivateMethodenAnzeigen() {
		return privateMethodenAnzeigen;
	}

	public void setPrivateMethodenAnzeigen(boolean privateMethodenAnzeigen) {
		this.privateMethodenAnzeigen = privateMethodenAnzeigen;
	}

	/**
	 * Constructors are shown or hidden by this switch alone, whatever their visibility.
	 */
	public boolean isKonstruktorenAnzeigen() {
		return konstruktorenAnzeigen;
	}

	public void setKonstruktorenAnzeigen(boolean konstruktorenAnzeigen) {
		this.konstruktorenAnzeigen = konstruktorenAnzeigen;
	}

	/**
	 * UML writes "name: Typ" with the return type after the parentheses. Java notation writes the
	 * type before the name and spells out static and final as keywords.
	 */
	public boolean isUmlNotation() {
		return umlNotation;
	}

	public void setUmlNotation(boolean umlNotation) {
		this.umlNotation = umlNotation;
	}

	/**
	 * Package visibility gets "~ " as a symbol but nothing at all in keyword mode.
	 */
	public boolean isSymboleFuerSichtbarkeit() {
		return symboleFuerSichtbarkeit;
	}

	public void setSymboleFuerSichtbarkeit(boolean symboleFuerSichtbarkeit) {
		this.symboleFuerSichtbarkeit = symboleFuerSichtbarkeit;
	}

	/**
	 * In UML, static members are underlined. In Java notation they get the keyword "static ".
	 */
	public boolean isStaticAnzeigen() {
		return staticAnzeigen;
	}

	public void setStaticAnzeigen(boolean staticAnzeigen) {
		this.staticAnzeigen = staticAnzeigen;
	}

	/**
	 * In UML, final members get a " {final}" suffix. In Java notation they get the keyword "final
	 * ".
	 */
	public boolean isFinalAnzeigen() {
		return finalAnzeigen;
	}

	public void setFinalAnzeigen(boolean finalAnzeigen) {
		this.finalAnzeigen = finalAnzeigen;
	}

	/**
	 * A method with no return type shows none, even when this switch is on.
	 */
	public boolean isRueckgabetypAnzeigen() {
		return rueckgabetypAnzeigen;
	}

	public void setRueckgabetypAnzeigen(boolean rueckgabetypAnzeigen) {
		this.rueckgabetypAnzeigen = rueckgabetypAnzeigen;
	}

	public boolean isParameterAnzeigen() {
		return parameterAnzeigen;
	}

	public void setParameterAnzeigen(boolean parameterAnzeigen) {
		this.parameterAnzeigen = parameterAnzeigen;
	}

	/**
	 * Has an effect only while parameterAnzeigen is true. Without names, only the parameter types
	 * are listed.
	 */
	public boolean isParameterNamenAnzeigen() {
		return parameterNamenAnzeigen;
	}

	public void setParameterNamenAnzeigen(boolean parameterNamenAnzeigen) {
		this.parameterNamenAnzeigen = parameterNamenAnzeigen;
	}

	/**
	 * void with dimension 0 gives "! " and any other return type gives "? ". Methods without a
	 * return type get no mark.
	 */
	public boolean isAuftraegeUndAnfragenDurchSymbole() {
		return auftraegeUndAnfragenDurchSymbole;
	}

	public void setAuftraegeUndAnfragenDurchSymbole(boolean auftraegeUndAnfragenDurchSymbole) {
		this.auftraegeUndAnfragenDurchSymbole = auftraegeUndAnfragenDurchSymbole;
	}

	/**
	 * The "C " marker comes first, before the !/? mark and the visibility.
	 */
	public boolean isKonstruktorDurchC() {
		return konstruktorDurchC;
	}

	public void setKonstruktorDurchC(boolean konstruktorDurchC) {
		this.konstruktorDurchC = konstruktorDurchC;
	}

	public boolean isAbstrakteMethodenKursiv() {
		return abstrakteMethodenKursiv;
	}

	public void setAbstrakteMethodenKursiv(boolean abstrakteMethodenKursiv) {
		this.abstrakteMethodenKursiv = abstrakteMethodenKursiv;
	}

	/**
	 * Passed on to Datentyp.getDatenTypAlsString for every attribute, parameter and return type.
	 */
	public boolean isDatenTypenMitPaketnamen() {
		return datenTypenMitPaketnamen;
	}

	public void setDatenTypenMitPaketnamen(boolean datenTypenMitPaketnamen) {
		this.datenTypenMitPaketnamen = datenTypenMitPaketnamen;
	}

	/**
	 * Applies only to classes whose package differs from the package of the diagram showing them.
	 */
	public boolean isPaketnamenAnKlassenNamen() {
		return paketnamenAnKlassenNamen;
	}

	public void setPaketnamenAnKlassenNamen(boolean paketnamenAnKlassenNamen) {
		this.paketnamenAnKlassenNamen = paketnamenAnKlassenNamen;
	}

	/**
	 * Matters only in the design diagram. In the other diagram, visibility is always shown.
	 */
	public boolean isSichtbarkeitImEntwurfsdiagrammZeigen() {
		return sichtbarkeitImEntwurfsdiagrammZeigen;
	}

	public void setSichtbarkeitImEntwurfsdiagrammZeigen(boolean sichtbarkeitImEntwurfsdiagrammZeigen) {
		this.sichtbarkeitImEntwurfsdiagrammZeigen = sichtbarkeitImEntwurfsdiagrammZeigen;
	}

	public Font getStandardfont() {
		return standardfont;
	}

	public void setStandardfont(Font standardfont) {
		this.standardfont = standardfont;
	}
}
