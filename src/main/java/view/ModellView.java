package view;

import javax.swing.JPanel;

import model.Paket;

public class ModellView extends JPanel {
	private boolean istEntwurfsdiagramm;

	public ModellView(boolean istEntwurfsdiagramm) {
		this.istEntwurfsdiagramm = istEntwurfsdiagramm;
	}

	public void setPaket(Paket paket) {
	}

	public void aktualisiere() {
	}
}
