package model;

/**
 * Ein Parameter einer Methode.
 */
public class Parameter {

	private String bezeichner;
	private Datentyp datentyp;

	public Parameter(String bezeichner, Datentyp typ) {
		this.bezeichner = bezeichner;
		this.datentyp = typ;
	}

	public String getBezeichner() {
		return bezeichner;
	}

	public Datentyp getDatentyp() {
		return datentyp;
	}

	/**
	 * @param entwurf true für die Typnamen des Entwurfsdiagramms
	 * @return z.B. "int anzahl" bzw. "GanzeZahl anzahl"
	 */
	public String getParameterAlsString(boolean entwurf) {
		return datentyp.getDatenTypAlsString(entwurf) + " " + bezeichner;
	}
}
