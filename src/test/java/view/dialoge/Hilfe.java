package view.dialoge;

import static testhilfe.Bedienung.finde;
import static testhilfe.Bedienung.warteBis;

import controller.Klassenbearbeiter;
import controller.UMLMain;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Gemeinsames der Dialogtests: ein sichtbarer Besitzer und was Bedienung nicht kann.
 */
final class Hilfe {

	private static JFrame besitzer;

	private Hilfe() {
	}

	static Klassenbearbeiter kb() {
		return Klassenbearbeiter.getKlassenbearbeiter(UMLMain.getUML().getZentralController());
	}

	/**
	 * @return ein sichtbares Fenster als Besitzer (die Bearbeitungen lesen dessen Bildschirmposition)
	 */
	static synchronized JFrame besitzer() throws Exception {
		if (besitzer == null) {
			SwingUtilities.invokeAndWait(() -> {
				besitzer = new JFrame("Besitzer");
				besitzer.setBounds(40, 40, 200, 100);
				besitzer.setVisible(true);
			});
			warteBis(besitzer::isShowing);
		}
		return besitzer;
	}

	/**
	 * Wartet auf einen sichtbaren Dialog mit einem Knopf dieses Textes (für Dialoge ohne Titel).
	 */
	static Dialog dialogMit(String knopf) {
		Dialog[] d = new Dialog[1];
		warteBis(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing()
						&& finde((Container) w, AbstractButton.class, b -> knopf.equals(b.getText())) != null) {
					d[0] = (Dialog) w;
					return true;
				}
			}
			return false;
		});
		return d[0];
	}

	/**
	 * Klickt den Standardknopf (Enter) des Dialogs.
	 */
	static void enter(Dialog d) {
		SwingUtilities.invokeLater(() -> ((JDialog) d).getRootPane().getDefaultButton().doClick());
	}

	/**
	 * Wählt in der ersten Liste (JList oder JComboBox) des Containers den Eintrag mit diesem Text.
	 */
	@SuppressWarnings("unchecked")
	static void waehle(Container c, String eintrag) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JList<Object> l = finde(c, JList.class, x -> true);
			JComboBox<Object> cb = finde(c, JComboBox.class, x -> true);
			if (l != null) {
				l.setSelectedValue(eintrag, true);
			} else {
				cb.setSelectedItem(eintrag);
			}
		});
	}

	/**
	 * Ersetzt den Text des Textfeldes, das gerade den alten Text zeigt.
	 */
	static void ersetze(Container c, String alt, String neu) throws Exception {
		JTextComponent feld = finde(c, JTextComponent.class, t -> alt.equals(t.getText()));
		SwingUtilities.invokeAndWait(() -> feld.setText(neu));
	}

	/**
	 * Wartet, bis der Dialog geschlossen ist.
	 */
	static void zu(Dialog d) {
		warteBis(() -> !d.isShowing());
	}
}
