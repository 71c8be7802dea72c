/*
 * Modal dialog that lists the classes of the current model by name and lets the user pick one or
 * create a new one. The static getKlasseUeberAuswahlDialog shows it, waits until it is hidden and
 * returns the chosen Klasse only when auswahlOK is set. List positions map to the klassen list by
 * index, because the list model is filled from that list in the same order. setKlasse rebuilds
 * both together after a new class is created, so the mapping stays aligned.
 */
package view.dialoge;

import controller.UMLMain;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import model.Klasse;
import model.Modell;

/**
 * Diese Dialog-Box lässt den Benutzer eine Klasse auswählen.
 * 
 */
public class KlassenAuswahlDialog extends JDialog {

	/**
	 * Gibt das Ergebnis des Dialogs zur Klassenauswahl am Bildschirm bei (x,y) an.
	 * 
	 * @return Ausgewählte Klasse oder null, wenn abgebrochen wurde
	 */
	public static Klasse getKlasseUeberAuswahlDialog(int x, int y) {

		KlassenAuswahlDialog kad = new KlassenAuswahlDialog(x, y);
		kad.setVisible(true);
		Klasse auswahl = null;
		// Closing through the window frame leaves auswahlOK false, so the result is null.
		if (kad.isAuswahlOK()) {
			auswahl = kad.ausgewaehlteKlasse;
		}
		kad.dispose();
		return auswahl;
	}

	private final JPanel contentPanel = new JPanel();
	private DefaultListModel<String> listModel;
	private ArrayList<Klasse> klassen;
	private JList<String> lVorhandeneKlassen;
	private Klasse ausgewaehlteKlasse = null;
	/**
	 * Set by the OK and cancel handlers before the dialog is hidden; it stays false unless OK is
	 * pressed with a row selected.
	 */
	protected boolean auswahlOK;

	public Klasse getAusgewaehlteKlasse() {
		return this.ausgewaehlteKlasse;
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			KlassenAuswahlDialog dialog = new KlassenAuswahlDialog(100, 100);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public KlassenAuswahlDialog(int x, int y) {
		setModal(true);
		setBounds(x, y, 450, 300);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(new BorderLayout(0, 0));
		{
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setViewportBorder(new TitledBorder(null,
					"Vorhandene Klassen", TitledBorder.LEADING,
					TitledBorder.TOP, null, null));
			contentPanel.add(scrollPane, BorderLayout.CENTER);
			{
				listModel = new DefaultListModel<String>();
				lVorhandeneKlassen = new JList<String>();
				lVorhandeneKlassen
						.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				{
					// The model is read once here; classes added later appear only after setKlasse
					// reloads the list.
					Modell m = UMLMain.getUML().getModell();
					klassen = m.getKlassen();
					for (Klasse k : klassen) {
						listModel.addElement(k.getBezeichner());
					}
					{
						lVorhandeneKlassen.setModel(listModel);
					}
				}
				scrollPane.setViewportView(lVorhandeneKlassen);
			}
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton btnNeueKlasse = new JButton("Neue Klasse");
				btnNeueKlasse.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The entry dialog is placed 20 pixels to the right of this dialog's
						// screen position.
						KlassenEingabeMitPaketAuswahl ke = new KlassenEingabeMitPaketAuswahl(
								getLocationOnScreen().x + 20,
								getLocationOnScreen().y, false);
						if (ke.isKlasseOK()) {
							// The new class is selected in the reloaded list, but this dialog
							// stays open until OK or cancel is pressed.
							setKlasse(ke.getKlasse());
						}
						ke.dispose();
					}
				});
				buttonPane.add(btnNeueKlasse);
			}
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						int index = lVorhandeneKlassen.getSelectedIndex();
						// OK without a selection behaves like cancel, and the caller receives
						// null.
						if (index == -1) {
							ausgewaehlteKlasse = null;
							auswahlOK = false;
							setVisible(false);
						} else {
							// The index is valid for klassen because the displayed list was built
							// from klassen in the same order.
							ausgewaehlteKlasse = klassen.get(index);
							auswahlOK = true;
							setVisible(false);

						}
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Abbruch");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ausgewaehlteKlasse = null;
						auswahlOK = false;
						setVisible(false);
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		setResizable(true);
	}

	/**
	 * War die Auswahl ok?
	 */
	public boolean isAuswahlOK() {
		return auswahlOK;
	}

	/**
	 * Lädt die Klassenliste neu und wählt die übergebene Klasse aus
	 */
	public void setKlasse(Klasse klasse) {

		Modell m = UMLMain.getUML().getModell();
		klassen = m.getKlassen();
		// The list model and klassen are replaced together, so the index mapping used by the OK
		// handler stays aligned.
		listModel = new DefaultListModel<String>();
		int index = -1;
		for (int i = 0; i < klassen.size(); i++) {
			listModel.addElement(klassen.get(i).getLangname());
			// Identity comparison: only the same object is selected, not an equal one.
			if (klassen.get(i) == klasse) {
				index = i;
			}
		}
		lVorhandeneKlassen.setModel(listModel);
		lVorhandeneKlassen.setSelectedIndex(index);
		lVorhandeneKlassen.ensureIndexIsVisible(index);
	}

}
