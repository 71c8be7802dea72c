package view.dialoge;

import javax.swing.JDialog;

public class TypenAuswahlDialog extends JDialog {
	public static Typ getTypUeberAuswahlDialog(int x, int y, boolean entwurf) {
		return null;
	}
}
