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
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import model.Modell;
import model.Paket;

/**
 * Dieser Dialog ermöglichst das Erstellen und die Auswahl von Paketen.
 *
 */

public class PaketAuswahlDialog extends JDialog {
	
	/**
	 * Erstellt einen PaketAuswahlDialog mit der angegebenen Position <br>
	 * Liefert das ausgewählte Paket
	 * @param x x-Koordinate
	 * @param y y-Koordinate
	 * @return das ausgewählte Paket oder null
	 */
	public static Paket getAuswahlPerDialog(int x, int y) {
		// Dialog erzeugen und anzeigen
		PaketAuswahlDialog pad = new PaketAuswahlDialog(x,y);
		// Modal, so this blocks until OK with a selection or Abbruch hides the dialog.
		pad.setVisible(true);
		Paket paket = null;
		// Abbruch or closing the window yields null.
		if (pad.isAuswahlOK()) {
			paket = pad.getAusgewaehltesPaket();
		}
		pad.dispose(); // Dialog schließen
		return paket;
	}
	
	private final JPanel contentPanel = new JPanel();
	private DefaultListModel<String> listModel; // Modell der vorhandenen Pakete
	/**
	 * Always rebuilt together with listModel in the same order, so list index i belongs to
	 * pakete.get(i). OK relies on that.
	 */
	private ArrayList<Paket> pakete;
	private JList<String> lVorhandenePakete; // Auflistung aller vorhandenen Pakete
	private Paket ausgewaehltesPaket = null; // Paket das im Dialog ausgewählt wurde
	private boolean auswahlOK = false;  // Wurde der Dialog mit OK oder Abbrechen beendet?	

	
	public boolean isAuswahlOK() {
		return auswahlOK;
	}

	public Paket getAusgewaehltesPaket() {
		return ausgewaehltesPaket;
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			PaketAuswahlDialog dialog = new PaketAuswahlDialog(100,100);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Create the dialog.
	 * @param x x-Koordinate
	 * @param y y-Koordinate
	 */
	public PaketAuswahlDialog(int x, int y) {
		setModal(true);
		setBounds(x, y, 450, 300);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(new BorderLayout(0, 0));
		{
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setViewportBorder(new TitledBorder(null, "Vorhandene Pakete", TitledBorder.LEADING, TitledBorder.TOP, null, null));
			contentPanel.add(scrollPane, BorderLayout.CENTER);
			{
				// Vorhandene Pakete mit dem Model listModel in die Liste eintragen
				listModel = new DefaultListModel<String>();
				lVorhandenePakete = new JList<>();
				Modell m = UMLMain.getUML().getModell();
				pakete = m.getPakete();
				for (Paket p : pakete) {
					// The package with the empty long name is listed as "<Standardpackage>".
					if (p.getPaketLangname().equals(""))
						listModel.addElement("<Standardpackage>");
					else
						listModel.addElement(p.getPaketLangname());
				}
				lVorhandenePakete.setModel(listModel);
				scrollPane.setViewportView(lVorhandenePakete);
			}
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton btnNeuesPaket = new JButton("Neues Paket");
				btnNeuesPaket.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Opens the entry dialog under the package with the empty long name. That
						// dialog shows itself in its constructor, so getPaket is read only after
						// it has closed. After Abbruch it is null, and the refreshed list then has
						// no selection.
						PaketEingabeDialog pe = new PaketEingabeDialog(getBounds().x+10, getBounds().y+10, UMLMain.getUML().getModell().getPaketUeberLangname(""));
						waehlePaket(pe.getPaket());
						pe.dispose();
					}
				});
				buttonPane.add(btnNeuesPaket);
			}
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						int index = lVorhandenePakete.getSelectedIndex();
						// Without a selection OK does nothing, and the dialog stays open.
						if (index==-1) {
							ausgewaehltesPaket = null;
							auswahlOK = false;
							return;
						}
						auswahlOK = true;
						ausgewaehltesPaket = pakete.get(index);
						setVisible(false);
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Abbruch");
				cancelButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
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
	 * Setzet das Model der Paketliste so, das alle aktuell im Modell vorhandenen Pakete angezeigt werden
	 */
	public void setPakete() {
		// Vorhandene Pakete in ListModel und ArrayList eintragen
		Modell m = UMLMain.getUML().getModell();
		pakete = m.getPakete();
		// A new model replaces the old one, which also clears the list's selection.
		listModel = new DefaultListModel<String>();
		for (int i = 0; i < pakete.size(); i++) {
			if (pakete.get(i).getPaketLangname().equals(""))
				listModel.addElement("<Standardpackage>");
			else
				listModel.addElement(pakete.get(i).getPaketLangname());
		}
		lVorhandenePakete.setModel(listModel);
	}
	
	/**
	 * Setzt das Model der Paketliste so, das alle aktuell im Modell vorhandenen Pakete angezeigt werden und wählt evntl. das übergebene Paket aus <br>
	 * @param paket Paket, welches in der Liste ausgewählt werden soll
	 */
	public void waehlePaket(Paket paket) {
		// Vorhandene Pakete in ListModel und ArrayList eintragen
		Modell m = UMLMain.getUML().getModell();
		pakete = m.getPakete();
		int index=-1;
		listModel = new DefaultListModel<String>();
		for (int i = 0; i < pakete.size(); i++) {
			if (pakete.get(i).getPaketLangname().equals(""))
				listModel.addElement("<Standardpackage>");
			else
				listModel.addElement(pakete.get(i).getPaketLangname());
			// Matches by identity, so paket must be the same instance the model returns. Otherwise
			// index stays -1 and nothing is selected.
			if (pakete.get(i) == paket)
				index = i;
		}
		lVorhandenePakete.setModel(listModel);
		lVorhandenePakete.setSelectedIndex(index);
		lVorhandenePakete.ensureIndexIsVisible(index);
	}
}
