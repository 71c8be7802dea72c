package view;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class PackageViewer extends JPanel {
	private JPanel pfadzeichner = new JPanel();

	public JComponent getPfadzeichner() {
		return pfadzeichner;
	}
}
