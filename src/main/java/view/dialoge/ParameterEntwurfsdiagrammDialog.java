package view.dialoge;

import javax.swing.JDialog;

import model.Parameter;

public class ParameterEntwurfsdiagrammDialog extends JDialog {
	public ParameterEntwurfsdiagrammDialog(String[] pnamen, int x, int y) {
	}

	public boolean isAuswahlOK() {
		return false;
	}

	public Parameter getParameter() {
		return null;
	}
}
