package view;

import java.util.ArrayList;

import javax.swing.JFrame;

public class ViewVerwalter extends JFrame {
	private ArrayList<ModellView> modellviews = new ArrayList<>();
	private KlassenanzeigeEinstellungenData globaleEinstellungen = new KlassenanzeigeEinstellungenData();

	public ViewVerwalter() {
		super("UML-Klassendiagramm");
		modellviews.add(new ModellView(false));
		modellviews.add(new ModellView(true));
	}

	public ArrayList<ModellView> getModellviews() {
		return modellviews;
	}

	/**
	 * Lässt alle Modellansichten das Modell neu zeigen.
	 */
	public void aktualisiere() {
		for (ModellView mv : modellviews) {
			mv.aktualisiere();
		}
	}

	public KlassenanzeigeEinstellungenData getGlobaleEinstellungen() {
		return globaleEinstellungen;
	}
}
