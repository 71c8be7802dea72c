package testhilfe;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Bedient die Oberfläche wie ein Nutzer: startet einen Job auf dem Event-Thread (dort blockiert ein
 * modaler Dialog nicht), wartet auf dessen Fenster, tippt und klickt.
 */
public final class Bedienung {

	private Bedienung() {
	}

	/**
	 * Startet den Job später auf dem Event-Thread.
	 * @return Aufgabe, deren get() auf das Ende des Jobs wartet
	 */
	public static FutureTask<Void> starte(Runnable job) {
		FutureTask<Void> f = new FutureTask<>(job, null);
		SwingUtilities.invokeLater(f);
		return f;
	}

	/**
	 * Wartet bis zu 10 s, bis die Bedingung gilt.
	 */
	public static void warteBis(BooleanSupplier bedingung) {
		long ende = System.currentTimeMillis() + 10000;
		while (!bedingung.getAsBoolean()) {
			if (System.currentTimeMillis() > ende) {
				throw new AssertionError("Zeit abgelaufen");
			}
			pause();
		}
	}

	/**
	 * Wartet auf einen sichtbaren Dialog, dessen Titel den Text enthält.
	 */
	public static Dialog dialog(String titel) {
		Dialog[] gefunden = new Dialog[1];
		warteBis(() -> (gefunden[0] = suche(d -> d.getTitle() != null && d.getTitle().contains(titel))) != null);
		return gefunden[0];
	}

	/**
	 * Wartet auf eine Meldung (JOptionPane), bestätigt sie und liefert ihren Text.
	 */
	public static String bestaetigeMeldung() {
		Dialog[] gefunden = new Dialog[1];
		warteBis(() -> (gefunden[0] = suche(d -> finde(d, JOptionPane.class, p -> true) != null)) != null);
		JOptionPane pane = finde(gefunden[0], JOptionPane.class, p -> true);
		String text = String.valueOf(pane.getMessage());
		SwingUtilities.invokeLater(() -> {
			pane.setValue(JOptionPane.OK_OPTION);
			gefunden[0].setVisible(false);
			gefunden[0].dispose();
		});
		warteBis(() -> !gefunden[0].isShowing());
		return text;
	}

	private static Dialog suche(Predicate<Dialog> p) {
		for (Window w : Window.getWindows()) {
			if (w instanceof Dialog && w.isShowing() && p.test((Dialog) w)) {
				return (Dialog) w;
			}
		}
		return null;
	}

	/**
	 * @return die erste Komponente des Typs im Container (Tiefensuche), die p erfüllt, sonst null
	 */
	public static <T extends Component> T finde(Container c, Class<T> typ, Predicate<T> p) {
		for (Component k : c.getComponents()) {
			if (typ.isInstance(k) && p.test(typ.cast(k))) {
				return typ.cast(k);
			}
			if (k instanceof Container) {
				T t = finde((Container) k, typ, p);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Klickt den Knopf (auch Check- und Radiobox) mit diesem Text, ohne auf Folgen zu warten.
	 */
	public static void klicke(Container c, String text) {
		AbstractButton b = finde(c, AbstractButton.class, k -> text.equals(k.getText()));
		if (b == null) {
			throw new AssertionError("Kein Knopf " + text);
		}
		SwingUtilities.invokeLater(b::doClick);
		pause();
	}

	/**
	 * Schreibt in das n-te (ab 0) Textfeld des Containers.
	 */
	public static void tippe(Container c, int n, String text) {
		int[] zaehler = { 0 };
		JTextComponent feld = finde(c, JTextComponent.class, f -> zaehler[0]++ == n);
		try {
			SwingUtilities.invokeAndWait(() -> feld.setText(text));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void pause() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
