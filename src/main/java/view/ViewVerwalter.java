/*
 * Builds the main window: two ModellView tabs, the first made with false and the second with true,
 * plus a menu bar whose items all feed one dispatcher. bearbeiteMenue matches the clicked item's
 * text and runs the command on the package of the currently selected tab. The frame also holds the
 * global display settings, and aktualisiere passes a refresh on to every model view.
 */
package view;

import controller.Klassenbearbeiter;
import controller.UMLMain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import model.Klasse;
import model.Paket;

import view.dialoge.AnzeigeEinstellungsDialog;
import view.dialoge.JavaClassAuswahl;
import view.dialoge.KlassenEingabeDialog;
import view.dialoge.KlassenFuerAenderungVonExternNachInternDialog;
import view.dialoge.KlassenFuerAnzeigeAuswahlDialog;
import view.dialoge.PaketEingabeDialog;

/**
 * Das Hauptfenster: Menüleiste und je ein Reiter für das Implementierungs- und das
 * Entwurfsdiagramm. Es hält die globalen Anzeigeeinstellungen und ist Besitzer der Dialoge.
 */
public class ViewVerwalter extends JFrame {
	/**
	 * Index 0 is the view built with false and index 1 the one built with true; the constructor's
	 * tab order depends on this.
	 */
	private ArrayList<ModellView> modellviews = new ArrayList<>();
	/**
	 * The global settings dialog replaces this object rather than changing it, so
	 * getGlobaleEinstellungen always returns whatever the latest dialog produced.
	 */
	private KlassenanzeigeEinstellungenData globaleEinstellungen = new KlassenanzeigeEinstellungenData();
	private JTabbedPane reiter = new JTabbedPane();

	/**
	 * Baut das Fenster auf, ohne es zu zeigen.
	 */
	public ViewVerwalter() {
		super("UML-Klassendiagramm");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(1100, 750);
		modellviews.add(new ModellView(this, false));
		modellviews.add(new ModellView(this, true));
		reiter.addTab("Implementierungsdiagramm", modellviews.get(0));
		reiter.addTab("Entwurfsdiagramm", modellviews.get(1));
		getContentPane().add(reiter);

		JMenuBar menue = new JMenuBar();
		menue.add(erzeugeMenue("Paket", "Neues Paket", "Paket umbenennen", "Paket löschen"));
		menue.add(erzeugeMenue("Klasse", "Neue Klasse", "Neue externe Klasse", "Neues externes Interface",
				"Externe Klassen in interne umwandeln", "Klassendateien importieren"));
		menue.add(erzeugeMenue("Anzeige", "Weitere Klassen in diesem Diagramm anzeigen", "Globale Anzeigeeinstellungen"));
		setJMenuBar(menue);
	}

	/**
	 * Each item's action command is its label text, so bearbeiteMenue compares against exactly
	 * these strings; renaming an entry here needs the same change there.
	 */
	private JMenu erzeugeMenue(String titel, String... eintraege) {
		JMenu m = new JMenu(titel);
		for (String eintrag : eintraege) {
			JMenuItem item = new JMenuItem(eintrag);
			item.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					bearbeiteMenue(e.getActionCommand());
				}
			});
			m.add(item);
		}
		return m;
	}

	/**
	 * Führt den gewählten Menüeintrag für das Paket der gerade gezeigten Modellansicht aus.
	 */
	private void bearbeiteMenue(String befehl) {
		Klassenbearbeiter klb = Klassenbearbeiter.getKlassenbearbeiter(UMLMain.getUML().getZentralController());
		// The cast holds because only ModellView instances are added as tabs.
		ModellView mv = (ModellView) reiter.getSelectedComponent();
		Paket paket = mv.getPaket();
		// Dialogs open 40 pixels right of and below the window's top-left corner on screen;
		// getLocationOnScreen needs the window to be showing, which it is whenever a menu item is
		// clicked.
		int x = getLocationOnScreen().x + 40;
		int y = getLocationOnScreen().y + 40;
		try {
			if (befehl.equals("Neues Paket")) {
				PaketEingabeDialog.getPaketPerDialog(x, y, paket);
			} else if (befehl.equals("Paket umbenennen")) {
				klb.nennePaketUm(x, y, paket);
				// After a rename, every view is rebuilt so that the package and class names are
				// shown anew.
				aktualisiere();
			} else if (befehl.equals("Paket löschen")) {
				klb.loeschePaket(paket);
			} else if (befehl.equals("Neue Klasse")) {
				new KlassenEingabeDialog(this, paket).dispose();
			} else if (befehl.equals("Neue externe Klasse")) {
				String name = JOptionPane.showInputDialog(this, "Langname der externen Klasse");
				// A null name means the input dialog was cancelled, so nothing is created.
				if (name != null) {
					klb.setExterneKlasse(name);
				}
			} else if (befehl.equals("Neues externes Interface")) {
				String name = JOptionPane.showInputDialog(this, "Langname des externen Interface");
				if (name != null) {
					klb.setExternesInterface(name);
				}
			} else if (befehl.equals("Externe Klassen in interne umwandeln")) {
				ArrayList<Klasse> klassen = KlassenFuerAenderungVonExternNachInternDialog.getGewaehlteKlassenPerDialog(x, y);
				// A null result means the dialog was cancelled, so no class is converted.
				if (klassen != null) {
					for (Klasse k : klassen) {
						klb.wandleUmExternNachIntern(k);
					}
				}
			} else if (befehl.equals("Klassendateien importieren")) {
				new JavaClassAuswahl(this, null);
			} else if (befehl.equals("Weitere Klassen in diesem Diagramm anzeigen")) {
				ArrayList<Klasse> klassen = KlassenFuerAnzeigeAuswahlDialog.getGewaehlteKlassenPerDialog(x, y);
				if (klassen != null) {
					mv.getPackageViewer().zeigeKlassen(klassen);
				}
			} else if (befehl.equals("Globale Anzeigeeinstellungen")) {
				// The dialog gets the current settings and returns the ones to keep; all views are
				// then refreshed so they are redrawn.
				globaleEinstellungen = AnzeigeEinstellungsDialog.getGlobaleAnzeigeEinstellungenDataUeberDialog(globaleEinstellungen, x, y);
				aktualisiere();
			}
		} catch (PropertyVetoException e) {
			JOptionPane.showMessageDialog(this, e.getMessage());
		}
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
