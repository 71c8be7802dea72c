package view.dialoge;

import javax.swing.JDialog;

import model.Klasse;

public class VererbungsAenderungDialog extends JDialog {
	public static void aenderOberklasseUeberDialog(int x, int y, Klasse klasse) {
	}
}
