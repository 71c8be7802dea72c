package view.dialoge;

import javax.swing.JDialog;

import model.Klasse;

public class KlassennamenAenderungDialog extends JDialog {
	public static void aenderKlassennameUeberDialog(int x, int y, Klasse klasse) {
	}
}
