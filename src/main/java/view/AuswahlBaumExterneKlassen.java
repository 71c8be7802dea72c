package view;

import java.util.ArrayList;

import javax.swing.JTree;

import model.ModellElement;
import model.Modell;

public class AuswahlBaumExterneKlassen extends JTree {
	public void setzeModell(Modell modell) {
	}

	public ArrayList<ModellElement> getGewaehlteElemente() {
		return new ArrayList<>();
	}
}
