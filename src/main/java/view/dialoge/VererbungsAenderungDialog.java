package view.dialoge;

import controller.Klassenbearbeiter;
import controller.UMLMain;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import model.Klasse;

import org.eclipse.wb.swing.FocusTraversalOnArray;

/**
 * Modaler Dialog, der einer Klasse eine neue Oberklasse gibt (ein Interface als Ziel einer
 * Klasse wird implementiert). Eine unbekannte Oberklasse wird als externe Klasse angelegt.
 */
public class VererbungsAenderungDialog extends JDialog {

	/**
	 * Zeigt den Dialog an der Bildschirmposition (x,y) und ändert nach OK die Oberklasse.
	 * @param x x-Koordinate
	 * @param y y-Koordinate
	 * @param klasse Klasse, deren Oberklasse geändert wird
	 */
	public static void aenderOberklasseUeberDialog(int x, int y, Klasse klasse) {
		VererbungsAenderungDialog vad = new VererbungsAenderungDialog(x, y, klasse);
		// Modal: blockiert, bis OK oder Abbruch den Dialog verbirgt.
		vad.setVisible(true);
		vad.dispose();
	}

	private final JPanel contentPanel = new JPanel();
	private JTextField tOberklasse;
	private Klasse klasse;

	/**
	 * Create the dialog.
	 */
	public VererbungsAenderungDialog(int x, int y, Klasse klasse) {
		this.klasse = klasse;
		setTitle("Oberklasse \u00E4ndern");
		setResizable(Dialogeinstellungen.RESIZABLE);
		setModal(true);
		setBounds(x, y, 558, 130);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		gbl_contentPanel.columnWeights = new double[] { 0.0, 1.0, 0.0 };
		gbl_contentPanel.rowWeights = new double[] { 1.0 };
		contentPanel.setLayout(gbl_contentPanel);
		{
			JLabel lblOberklasse = new JLabel("Oberklasse (mit Paketangaben)");
			GridBagConstraints gbc_lblOberklasse = new GridBagConstraints();
			gbc_lblOberklasse.anchor = GridBagConstraints.WEST;
			gbc_lblOberklasse.insets = new Insets(0, 0, 0, 5);
			gbc_lblOberklasse.gridx = 0;
			gbc_lblOberklasse.gridy = 0;
			contentPanel.add(lblOberklasse, gbc_lblOberklasse);
		}
		{
			tOberklasse = new JTextField();
			if (klasse.getOberklasse() != null) {
				tOberklasse.setText(klasse.getOberklasse().getLangname());
			}
			GridBagConstraints gbc_tOberklasse = new GridBagConstraints();
			gbc_tOberklasse.fill = GridBagConstraints.HORIZONTAL;
			gbc_tOberklasse.insets = new Insets(0, 0, 0, 5);
			gbc_tOberklasse.gridx = 1;
			gbc_tOberklasse.gridy = 0;
			contentPanel.add(tOberklasse, gbc_tOberklasse);
			tOberklasse.setColumns(10);
		}
		JButton btnAuswahl = new JButton("Auswahl");
		btnAuswahl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Abbruch der Auswahl lässt das Textfeld unverändert.
				Klasse ober = KlassenAuswahlDialog.getKlasseUeberAuswahlDialog(getLocationOnScreen().x + 20,
						getLocationOnScreen().y);
				if (ober != null) {
					tOberklasse.setText(ober.getLangname());
				}
			}
		});
		{
			GridBagConstraints gbc_btnAuswahl = new GridBagConstraints();
			gbc_btnAuswahl.gridx = 2;
			gbc_btnAuswahl.gridy = 0;
			contentPanel.add(btnAuswahl, gbc_btnAuswahl);
		}
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					aendereOberklasse();
					setVisible(false);
				} catch (PropertyVetoException e1) {
					// Bei einem Veto bleibt der Dialog zur Korrektur offen.
					zeigeFehlermeldung(e1.getMessage());
				}
			}
		});
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);
		JButton cancelButton = new JButton("Abbruch");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);
		setFocusTraversalPolicy(
				new FocusTraversalOnArray(new Component[] { tOberklasse, btnAuswahl, okButton, cancelButton }));
	}

	/**
	 * Sucht die Oberklasse über ihren Langnamen, legt sie sonst als externe Klasse an, und meldet
	 * die neue Vererbung.
	 * @throws PropertyVetoException wenn die externe Klasse oder die Vererbung abgelehnt wird
	 */
	private void aendereOberklasse() throws PropertyVetoException {
		Klassenbearbeiter kb = Klassenbearbeiter.getKlassenbearbeiter(UMLMain.getUML().getZentralController());
		String name = tOberklasse.getText();
		Klasse ober = UMLMain.getUML().getModell().getKlasseUeberLangname(name);
		if (ober == null) {
			kb.setExterneKlasse(name);
			ober = UMLMain.getUML().getModell().getKlasseUeberLangname(name);
		}
		kb.erzeugeNeueVererbung(klasse, ober);
	}

	protected void zeigeFehlermeldung(String message) {
		JOptionPane.showMessageDialog(this, message);
	}
}
