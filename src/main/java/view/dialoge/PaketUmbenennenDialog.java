package view.dialoge;

import controller.Bezeichnertester;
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

import model.Paket;

import org.eclipse.wb.swing.FocusTraversalOnArray;

/**
 * Modaler Dialog, der einem Paket einen neuen einfachen Namen gibt. Die Langnamen der
 * enthaltenen Pakete und Klassen folgen ihm.
 */
public class PaketUmbenennenDialog extends JDialog {

	/**
	 * Zeigt den Dialog an der Bildschirmposition (x,y) und benennt das Paket nach OK um. Das
	 * Standardpaket wird nicht umbenannt.
	 * @param x x-Koordinate
	 * @param y y-Koordinate
	 * @param paket umzubenennendes Paket
	 */
	public static void aenderePaketPerDialog(int x, int y, Paket paket) {
		if (paket.getPaketLangname().equals("")) {
			JOptionPane.showMessageDialog(null, "Das Standardpaket kann nicht umbenannt werden.");
			return;
		}
		PaketUmbenennenDialog pud = new PaketUmbenennenDialog(x, y, paket);
		// Modal: blockiert, bis OK oder Abbruch den Dialog verbirgt.
		pud.setVisible(true);
		pud.dispose();
	}

	private final JPanel contentPanel = new JPanel();
	private JTextField tFPaket;
	private JTextField tNeuerName;
	private Paket paket;

	/**
	 * Create the dialog.
	 */
	public PaketUmbenennenDialog(int x, int y, Paket paket) {
		this.paket = paket;
		setTitle("Paket umbenennen");
		setResizable(Dialogeinstellungen.RESIZABLE);
		setModal(true);
		setBounds(x, y, 434, 170);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		gbl_contentPanel.columnWeights = new double[] { 1.0, 1.0 };
		gbl_contentPanel.rowWeights = new double[] { 1.0, 1.0 };
		contentPanel.setLayout(gbl_contentPanel);
		{
			JLabel lblPaket = new JLabel("\u00FCbergeordnetes Paket");
			GridBagConstraints gbc_lblPaket = new GridBagConstraints();
			gbc_lblPaket.anchor = GridBagConstraints.WEST;
			gbc_lblPaket.insets = new Insets(0, 0, 5, 5);
			gbc_lblPaket.gridx = 0;
			gbc_lblPaket.gridy = 0;
			contentPanel.add(lblPaket, gbc_lblPaket);
		}
		{
			tFPaket = new JTextField(paket.getUebergeordnetesPaket().getPaketLangname());
			tFPaket.setEditable(false);
			GridBagConstraints gbc_tFPaket = new GridBagConstraints();
			gbc_tFPaket.fill = GridBagConstraints.HORIZONTAL;
			gbc_tFPaket.insets = new Insets(0, 0, 5, 0);
			gbc_tFPaket.gridx = 1;
			gbc_tFPaket.gridy = 0;
			contentPanel.add(tFPaket, gbc_tFPaket);
			tFPaket.setColumns(10);
		}
		{
			JLabel lblBezeichner = new JLabel("Neuer Paketbezeichner");
			GridBagConstraints gbc_lblBezeichner = new GridBagConstraints();
			gbc_lblBezeichner.anchor = GridBagConstraints.WEST;
			gbc_lblBezeichner.insets = new Insets(0, 0, 0, 5);
			gbc_lblBezeichner.gridx = 0;
			gbc_lblBezeichner.gridy = 1;
			contentPanel.add(lblBezeichner, gbc_lblBezeichner);
		}
		{
			tNeuerName = new JTextField(paket.getBezeichner());
			GridBagConstraints gbc_tNeuerName = new GridBagConstraints();
			gbc_tNeuerName.fill = GridBagConstraints.HORIZONTAL;
			gbc_tNeuerName.gridx = 1;
			gbc_tNeuerName.gridy = 1;
			contentPanel.add(tNeuerName, gbc_tNeuerName);
			tNeuerName.setColumns(10);
		}
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (nenneUm()) {
					setVisible(false);
				} else {
					tNeuerName.selectAll();
					tNeuerName.requestFocus();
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
		// Tab überspringt das schreibgeschützte Feld des übergeordneten Pakets.
		setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[] { tNeuerName, okButton, cancelButton }));
	}

	/**
	 * Prüft den neuen Namen und benennt das Paket um.
	 * @return false, wenn der Name abgelehnt wurde (der Dialog bleibt dann offen)
	 */
	private boolean nenneUm() {
		String neu = tNeuerName.getText();
		if (!Bezeichnertester.bezeichnerOK(neu)) {
			zeigeFehlermeldung("Der Paketbezeichner " + neu + " ist unzulässig.");
			return false;
		}
		String langname = tFPaket.getText().equals("") ? neu : tFPaket.getText() + "." + neu;
		Paket vorhanden = UMLMain.getUML().getModell().getPaketUeberLangname(langname);
		if (vorhanden != null && vorhanden != paket) {
			zeigeFehlermeldung("Das Paket " + langname + " existiert bereits.");
			return false;
		}
		// Die Langnamen werden aus dem übergeordneten Paket gebildet, daher genügt der
		// einfache Name; es gibt kein Ereignis, also die Ansichten selbst aktualisieren.
		paket.setBezeichner(neu);
		UMLMain.getUML().getViewVerwalter().aktualisiere();
		return true;
	}

	protected void zeigeFehlermeldung(String message) {
		JOptionPane.showMessageDialog(this, message);
	}
}
