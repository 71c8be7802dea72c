package view.dialoge;

import javax.swing.JDialog;

public class EditorDialog extends JDialog {
	public static String getTextUeberDialog(int x, int y, String text) {
		return text;
	}
}
