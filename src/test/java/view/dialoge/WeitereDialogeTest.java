/*
 * Tests DatentypDialog in design mode, nested and with its focus order, and checks the values that
 * several dialogs return from their static methods. Each static call runs inside starte and writes
 * its result into an array element, because a lambda cannot assign a local. The test then clicks
 * the wanted button and waits up to ten seconds for the task. Dialogs without a title are found by
 * a button label; the nested type dialog is found by its title, excluding the outer one.
 */
package view.dialoge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static testhilfe.Bedienung.bestaetigeMeldung;
import static testhilfe.Bedienung.dialog;
import static testhilfe.Bedienung.finde;
import static testhilfe.Bedienung.klicke;
import static testhilfe.Bedienung.starte;
import static testhilfe.Bedienung.tippe;
import static testhilfe.Bedienung.warteBis;
import static view.dialoge.Hilfe.enter;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import model.Datentyp;

/**
 * DatentypDialog (interaktiv, Entwurf) und die Dialoge, die ihr Ergebnis über ihre statische Methode
 * liefern.
 */
class WeitereDialogeTest {

	@Test
	void datentypInteraktivMitDatenansammlungImEntwurf() throws Exception {
		Datentyp[] typ = new Datentyp[1];
		FutureTask<Void> f = starte(() -> typ[0] = DatentypDialog.getDatentypUeberDialog(60, 60, true));
		Dialog d = dialog("Datentypeingabe");
		tippe(d, 0, "Datenansammlung<");
		klicke(d, "OK");
		bestaetigeMeldung(); // nicht lesbarer Typ
		// After the parse error, the base type goes into field 1, and the collection checkbox
		// enables the button for the element type.
		tippe(d, 1, "Datenansammlung"); // Grundtyp
		klicke(d, "Grundtyp ist eine Datenansammlung");
		klicke(d, "Datentyp der Ansammlungsobjekte festlegen");
		// The element type dialog has the same title as the outer one, so it is searched for
		// separately.
		Dialog innen = neuerDatentypDialog(d);
		tippe(innen, 0, "Kommazahl");
		klicke(innen, "OK");
		Hilfe.zu(innen);
		enter(d);
		f.get(10, TimeUnit.SECONDS);
		assertEquals("Datenansammlung<Kommazahl>", typ[0].getDatenTypAlsString(true));
	}

	@Test
	void datentypDialogTabReihenfolge() throws Exception {
		FutureTask<Void> f = starte(() -> DatentypDialog.getDatentypUeberDialog(60, 60, false));
		Dialog d = dialog("Datentypeingabe");
		AbstractButton liste = finde(d, AbstractButton.class, b -> b.getText().equals("Aus Liste wählen"));
		// Asks the dialog's focus traversal policy which component follows the list button. The
		// expected next component is the field checkbox.
		Component danach = d.getFocusTraversalPolicy().getComponentAfter(d, liste);
		assertEquals("Datentyp ist ein Feld", ((AbstractButton) danach).getText());
		klicke(d, "Abbruch");
		f.get(10, TimeUnit.SECONDS);
	}

	/**
	 * Waits for a visible dialog titled "Datentypeingabe" that is not the given outer one, so the
	 * search cannot return the outer dialog.
	 */
	private static Dialog neuerDatentypDialog(Dialog aussen) {
		Dialog[] d = new Dialog[1];
		warteBis(() -> {
			for (Window w : Window.getWindows()) {
				if (w != aussen && w instanceof Dialog && w.isShowing()
						&& "Datentypeingabe".equals(((Dialog) w).getTitle())) {
					d[0] = (Dialog) w;
					return true;
				}
			}
			return false;
		});
		return d[0];
	}

	@Test
	void ergebnisseDerStatischenMethoden() throws Exception {
		int[] wahl = new int[3];
		FutureTask<Void> f = starte(() -> wahl[0] = ExportDialogWennQuelltextVorhanden.speicherAuswahlPerDialog("X",
				60, 60));
		// The copy choice returns 1, and the overwrite choice returns 2.
		klicke(Hilfe.dialogMit("Klasse speichern und vorhandene Datei kopieren"),
				"Klasse speichern und vorhandene Datei kopieren");
		f.get(10, TimeUnit.SECONDS);
		f = starte(() -> wahl[2] = ExportDialogWennQuelltextVorhanden.speicherAuswahlPerDialog("X", 60, 60));
		klicke(Hilfe.dialogMit("Klasse speichern und vorhandene Datei überschreiben"),
				"Klasse speichern und vorhandene Datei überschreiben");
		f.get(10, TimeUnit.SECONDS);
		// With the flags false, false, true, false, confirming gives FELDERBERUECKSICHTIGEN.
		f = starte(() -> wahl[1] = AssoziationsAnzeigeOptionenDialog.getAssoziationsOptionenUeberDialog(60, 60, false,
				false, true, false));
		Dialog d = dialog("Optionen für Assoziationsanzeigen");
		klicke(d, "OK");
		f.get(10, TimeUnit.SECONDS);
		assertEquals(1, wahl[0]);
		assertEquals(2, wahl[2]);
		assertEquals(AssoziationsAnzeigeOptionenDialog.FELDERBERUECKSICHTIGEN, wahl[1]);
		String[][][] pfade = new String[2][][];
		// OK without a chosen class file gives a message. Abbruch then returns null, as does
		// cancelling the source selection.
		f = starte(() -> pfade[0] = JavaClassAuswahlDialog.getKlassenpfadeUeberDialog(60, 60, null));
		d = dialog("Import von Klassen");
		klicke(d, "OK");
		bestaetigeMeldung(); // keine Class-Datei gewählt
		klicke(d, "Abbruch");
		f.get(10, TimeUnit.SECONDS);
		f = starte(() -> pfade[1] = JavaQuelleAuswahlDialog.getKlassenpfadeUeberDialog(60, 60, null));
		klicke(dialog("Quelltextauswahl"), "Abbruch");
		f.get(10, TimeUnit.SECONDS);
		assertNull(pfade[0]);
		assertNull(pfade[1]);
		f = starte(() -> EinstellungsDialog.main(null));
		d = dialog("Einstellungen");
		Dialog e = d;
		// The settings dialog is hidden on the event dispatch thread. The task must then finish
		// within the wait.
		SwingUtilities.invokeLater(() -> e.setVisible(false));
		f.get(10, TimeUnit.SECONDS);
		assertFalse(d.isShowing());
	}
}
