package view.dialoge;

import controller.Bezeichnertester;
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
 * Modaler Dialog, der eine Klasse umbenennt; der neue Langname kann sie auch in ein anderes
 * (ggf. neues) Paket verschieben.
 */
public class KlassennamenAenderungDialog extends JDialog {

	/**
	 * Zeigt den Dialog an der Bildschirmposition (x,y) und benennt die Klasse nach OK um.
	 * @param x x-Koordinate
	 * @param y y-Koordinate
	 * @param klasse umzubenennende Klasse
	 */
	public static void aenderKlassennameUeberDialog(int x, int y, Klasse klasse) {
		KlassennamenAenderungDialog kad = new KlassennamenAenderungDialog(x, y, klasse);
		// Modal: blockiert, bis OK oder Abbruch den Dialog verbirgt.
		kad.setVisible(true);
		kad.dispose();
	}

	private final JPanel contentPanel = new JPanel();
	private JTextField tLangname;
	private Klasse klasse;

	/**
	 * Create the dialog.
	 */
	public KlassennamenAenderungDialog(int x, int y, Klasse klasse) {
		this.klasse = klasse;
		setTitle("Klasse umbenennen");
		setResizable(Dialogeinstellungen.RESIZABLE);
		setModal(true);
		setBounds(x, y, 450, 130);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		gbl_contentPanel.columnWeights = new double[] { 0.0, 1.0 };
		gbl_contentPanel.rowWeights = new double[] { 1.0 };
		contentPanel.setLayout(gbl_contentPanel);
		{
			JLabel lblLangname = new JLabel("Neuer Name (mit Paketangaben)");
			GridBagConstraints gbc_lblLangname = new GridBagConstraints();
			gbc_lblLangname.anchor = GridBagConstraints.WEST;
			gbc_lblLangname.insets = new Insets(0, 0, 0, 5);
			gbc_lblLangname.gridx = 0;
			gbc_lblLangname.gridy = 0;
			contentPanel.add(lblLangname, gbc_lblLangname);
		}
		{
			tLangname = new JTextField(klasse.getLangname());
			GridBagConstraints gbc_tLangname = new GridBagConstraints();
			gbc_tLangname.fill = GridBagConstraints.HORIZONTAL;
			gbc_tLangname.gridx = 1;
			gbc_tLangname.gridy = 0;
			contentPanel.add(tLangname, gbc_tLangname);
			tLangname.setColumns(10);
		}
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (nenneUm()) {
					setVisible(false);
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
		setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[] { tLangname, okButton, cancelButton }));
	}

	/**
	 * Prüft den eingegebenen Langnamen und benennt die Klasse um.
	 * @return false, wenn der Name abgelehnt wurde (der Dialog bleibt dann offen)
	 */
	private boolean nenneUm() {
		String name = tLangname.getText();
		// Jeder durch Punkte getrennte Teil muss ein Bezeichner sein; -1 behält leere Teile, so
		// dass "a..B" und "B." abgelehnt werden.
		for (String teil : name.split("\\.", -1)) {
			if (!Bezeichnertester.bezeichnerOK(teil)) {
				zeigeFehlermeldung("Der Name " + name + " ist unzulässig.");
				return false;
			}
		}
		Klasse vorhanden = UMLMain.getUML().getModell().getKlasseUeberLangname(name);
		if (vorhanden == klasse) {
			return true; // unveränderter Name
		}
		if (vorhanden != null) {
			zeigeFehlermeldung("Die Klasse " + name + " existiert bereits.");
			return false;
		}
		// nenneKlasseUm ändert das Modell ohne Ereignis, daher die Ansichten selbst aktualisieren
		Klassenbearbeiter.getKlassenbearbeiter(UMLMain.getUML().getZentralController()).nenneKlasseUm(klasse, name);
		UMLMain.getUML().getViewVerwalter().aktualisiere();
		return true;
	}

	protected void zeigeFehlermeldung(String message) {
		JOptionPane.showMessageDialog(this, message);
	}
}
