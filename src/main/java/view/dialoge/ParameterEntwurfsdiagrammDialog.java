package view.dialoge;

/**
 * Parametereingabe für das Entwurfsdiagramm: der ParameterDialog mit den Typnamen des Entwurfs
 * (z.B. GanzeZahl statt int) bei der Direkteingabe und beim Typ der Datenansammlung.
 */
public class ParameterEntwurfsdiagrammDialog extends ParameterDialog {

	/**
	 * Erzeugt den Dialog, ohne ihn anzuzeigen.
	 * @param pnamen bereits vergebene Parameterbezeichner oder null
	 * @param x x-Koordinate
	 * @param y y-Koordinate
	 */
	public ParameterEntwurfsdiagrammDialog(String[] pnamen, int x, int y) {
		super(pnamen, x, y, true);
	}

	/**
	 * @return true nur nach einem erfolgreichen OK
	 */
	public boolean isAuswahlOK() {
		return parameterOK;
	}
}
