package view.dialoge;

import javax.swing.JDialog;

import model.Paket;

public class PaketUmbenennenDialog extends JDialog {
	public static void aenderePaketPerDialog(int x, int y, Paket paket) {
	}
}
