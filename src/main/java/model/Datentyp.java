package model;

/**
 * Ein Datentyp: Grundtyp (primitiver Typ in Implementierungsnotation oder Klassenlangname),
 * ggf. mit generischem Typ (Typ der gesammelten Objekte) und Felddimension. Als Zeichenkette:
 * Grundtyp[&lt;Typ&gt;]{[]}, z.B. int[][] oder java.util.ArrayList&lt;String&gt;; im Entwurf stehen
 * die deutschen Namen der primitiven Typen, eine Datenansammlung wird Datenansammlung&lt;Typ&gt;
 * geschrieben.
 */
public class Datentyp {

	/**
	 * Die primitiven Typen und ihre Namen im Entwurfsdiagramm, paarweise.
	 */
	private static final String[][] PRIMITIVE = { { "int", "GanzeZahl" }, { "double", "Kommazahl" },
			{ "boolean", "Wahrheitswert" }, { "char", "Zeichen" }, { "long", "LangeGanzeZahl" },
			{ "short", "KurzeGanzeZahl" }, { "byte", "Bytezahl" }, { "float", "Gleitkommazahl" } };

	private String grundtyp;
	private boolean istFeld;
	private int dimension;
	private Datentyp generischerTyp;

	public Datentyp(String grundtyp) {
		this(grundtyp, false, 0, false, false, null);
	}

	/**
	 * @param istSammlung true für eine Datenansammlung; sie zeigt sich im generischen Typ
	 * @param sammlungstyp generischer Typ, wird bei istSammlung oder istGenerisch übernommen
	 */
	public Datentyp(String grundtyp, boolean istFeld, int dimension, boolean istSammlung, boolean istGenerisch, Datentyp sammlungstyp) {
		this.grundtyp = grundtyp;
		this.istFeld = istFeld && dimension > 0;
		this.dimension = this.istFeld ? dimension : 0;
		this.generischerTyp = istSammlung || istGenerisch ? sammlungstyp : null;
	}

	public Datentyp getKopie() {
		return new Datentyp(grundtyp, istFeld, dimension, generischerTyp != null, generischerTyp != null, generischerTyp == null ? null : generischerTyp.getKopie());
	}

	/**
	 * @param entwurf true für die Namen des Entwurfsdiagramms
	 * @return der Typ mit Paketnamen, z.B. java.util.ArrayList&lt;java.lang.String&gt;[]
	 */
	public String getDatenTypAlsString(boolean entwurf) {
		return getDatenTypAlsString(true, entwurf);
	}

	/**
	 * @param mitPaketnamen false lässt die Pakete der Klassennamen weg
	 * @param entwurf true für die Namen des Entwurfsdiagramms
	 */
	public String getDatenTypAlsString(boolean mitPaketnamen, boolean entwurf) {
		String s = mitPaketnamen ? getLangname(entwurf) : getKurzname(entwurf);
		if (generischerTyp != null) {
			s += "<" + generischerTyp.getDatenTypAlsString(mitPaketnamen, entwurf) + ">";
		}
		for (int i = 0; i < dimension; i++) {
			s += "[]";
		}
		return s;
	}

	/**
	 * @param entwurf true für die Namen des Entwurfsdiagramms
	 * @return der Grundtyp mit Paketen, z.B. java.util.ArrayList
	 */
	public String getLangname(boolean entwurf) {
		return entwurf ? primitivImplementationNachEntwurf(grundtyp) : grundtyp;
	}

	/**
	 * @param entwurf true für die Namen des Entwurfsdiagramms
	 * @return der Grundtyp ohne Pakete, z.B. ArrayList
	 */
	public String getKurzname(boolean entwurf) {
		String s = getLangname(entwurf);
		return s.substring(s.lastIndexOf('.') + 1);
	}

	@Override
	public String toString() {
		return getDatenTypAlsString(false);
	}

	/**
	 * @return true für die acht primitiven Typen und void (Implementierungsnotation)
	 */
	public static boolean istPrimitiv(String typ) {
		return typ.equals("void") || zeile(typ, 0) != null;
	}

	/**
	 * @return true für die Entwurfsnamen der acht primitiven Typen
	 */
	public static boolean istPrimitiverEntwurfstyp(String typ) {
		return zeile(typ, 1) != null;
	}

	/**
	 * @return der Entwurfsname, z.B. GanzeZahl für int; andere Namen unverändert
	 */
	public static String primitivImplementationNachEntwurf(String typ) {
		String[] z = zeile(typ, 0);
		return z == null ? typ : z[1];
	}

	/**
	 * @return der Implementierungsname, z.B. int für GanzeZahl; andere Namen unverändert
	 */
	public static String primitivEntwurfNachImplementation(String typ) {
		String[] z = zeile(typ, 1);
		return z == null ? typ : z[0];
	}

	private static String[] zeile(String typ, int spalte) {
		for (String[] z : PRIMITIVE) {
			if (z[spalte].equals(typ)) {
				return z;
			}
		}
		return null;
	}

	public String getGrundtyp() {
		return grundtyp;
	}

	public boolean isIstFeld() {
		return istFeld;
	}

	public int getDimension() {
		return dimension;
	}

	public Datentyp getGenerischerTyp() {
		return generischerTyp;
	}

	public void setGenerischerTyp(Datentyp generischerTyp) {
		this.generischerTyp = generischerTyp;
	}
}
