package view;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import model.Klasse;
import model.Modell;
import model.ModellElement;
import model.Paket;

/**
 * Ein Baum über alle Klassen des Modells, nach Paketen geordnet, zur Auswahl von Klassen.
 */
public class AuswahlBaumKlassenAnzeige extends JTree {

	/**
	 * Zeigt die Klassen des Modells, die {@link #zeigeKlasse(Klasse)} annimmt, unter ihren Paketen.
	 */
	public void setzeModell(Modell modell) {
		DefaultMutableTreeNode wurzel = new DefaultMutableTreeNode("Modell");
		for (Paket p : modell.getPakete()) {
			DefaultMutableTreeNode paketknoten = new DefaultMutableTreeNode(
					p.getPaketLangname().equals("") ? p.toString() : p.getPaketLangname());
			for (Klasse k : modell.getKlassen()) {
				if (k.getPaket() == p && zeigeKlasse(k)) {
					paketknoten.add(new DefaultMutableTreeNode(k));
				}
			}
			if (paketknoten.getChildCount() > 0) {
				wurzel.add(paketknoten);
			}
		}
		setModel(new DefaultTreeModel(wurzel));
		setRootVisible(false);
		for (int i = 0; i < getRowCount(); i++) {
			expandRow(i);
		}
	}

	/**
	 * @return true, wenn die Klasse im Baum steht
	 */
	protected boolean zeigeKlasse(Klasse k) {
		return true;
	}

	/**
	 * @return die gewählten Klassen
	 */
	public ArrayList<ModellElement> getGewaehlteElemente() {
		ArrayList<ModellElement> gewaehlt = new ArrayList<>();
		if (getSelectionPaths() != null) {
			for (TreePath pfad : getSelectionPaths()) {
				Object o = ((DefaultMutableTreeNode) pfad.getLastPathComponent()).getUserObject();
				if (o instanceof ModellElement) {
					gewaehlt.add((ModellElement) o);
				}
			}
		}
		return gewaehlt;
	}
}
