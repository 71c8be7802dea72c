package view.dialoge;

import controller.UMLMain;
import controller.ZentralController;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import model.Paket;

import org.eclipse.wb.swing.FocusTraversalOnArray;

import view.PackageView;

/**
 * Modal dialog that shows itself at the end of its constructor, so construction returns only after
 * OK, Abbruch or closing. The new package is then available from getPaket if isPaketOK is true.
 */
public class PaketEingabeDialog extends JDialog {
	
	/**
	 * Erstellt einen PaketErzeugenDialog mit der angegebenen Position und dem übergeordnetem Paket <br>
	 * Liefert das erzeugte Paket
	 * @param x x-Koordinate
	 * @param y y-Koordinate
	 * @param uebergeordnet übergeordnetes Paket
	 * @return das erzeugte Paket
	 */
	public static Paket getPaketPerDialog(int x, int y, Paket uebergeordnet) {
		// Dialog erzeugen und anzeigen
		PaketEingabeDialog ped = new PaketEingabeDialog(x,y,uebergeordnet);
		// No setVisible call is needed here; the constructor has already shown and closed the
		// dialog.
		Paket paket = null;
		if (ped.isPaketOK()) {
			paket = ped.getPaket();
		}
		ped.dispose(); // Dialog schließen
		return paket;
	}
	
	private final JPanel contentPanel = new JPanel();
	private JTextField tNeuesPaket;
	private JTextField tFPaket;
	private PackageView paketanzeige;
	private boolean paketOK = false; // Wurde der Dialog mit OK oder Abbrechen beendet?
	private Paket paket = null;  // Neu erzeugtes Paket
	/**
	 * These two objects replace the dialog's own property support. Listeners added through the
	 * overridden one-argument methods receive only the neuesPaket events fired here.
	 */
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private Paket uebergeordnetesPaket;
	
	/**
	 * Setzt den Wert der Paketoberfläche, löst ein VetoableChange-Ereignis auf aus, das abgefangen werden kann (durch den ZentralController)
	 * @param langname Name des neuen Paket als Langname
	 * @throws PropertyVetoException wenn der Value des Events abgelehnt wird
	 */
	public void setPaket(String langname) throws PropertyVetoException {
		// Vetoierbares Event auslösen
		vetos.fireVetoableChange("neuesPaket", null, langname);
		// Informierendes Event auslösen
		changes.firePropertyChange("neuesPaket", null, langname);
		// Reached only if no veto listener threw. With null as the old value, both events fire for
		// every name. The lookup runs after the listeners, so it sees the model as they left it.
		paket = UMLMain.getUML().getModell().getPaketUeberLangname(langname);
	}
	
	@Override
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}
	
	@Override
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}
	
	public void addVetoableChangeListener(VetoableChangeListener l) {
		vetos.addVetoableChangeListener(l);
	}
	
	public void removeVetoableChangeListener(VetoableChangeListener l) {
		vetos.removeVetoableChangeListener(l);
	}
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			PaketEingabeDialog dialog = new PaketEingabeDialog(10,10,UMLMain.getUML().getModell().getPaketUeberLangname(""));
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isPaketOK() {
		return paketOK;
	}

	/**
	 * Create the dialog.
	 * Der Dialog wird sofort angezeigt
	 * @param x x-Koordinate
	 * @param y y-Koordinate
	 * @param uebergeordnetesPaket übergeordnetes Paket des neuen Pakets
	 */
	public PaketEingabeDialog(int x, int y, Paket uebergeordnetesPaket) {
		setModal(true);
		// uebergeordnetesPaket must not be null, because its long name is read into the parent
		// field below.
		this.uebergeordnetesPaket = uebergeordnetesPaket;
		// Referenz auf ZentralController erzeugen
		ZentralController zk = UMLMain.getUML().getZentralController();
		// Listener verknüpfen
		addPropertyChangeListener(zk);
		// Registered before the dialog is shown, since the blocking setVisible at the end runs
		// last.
		addVetoableChangeListener(zk);
		setTitle("Paketeingabe");
		setSize(434, 170);
		setResizable(false);
		setLocation(x, y);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		gbl_contentPanel.columnWeights = new double[]{1.0, 1.0};
		gbl_contentPanel.rowWeights = new double[]{1.0, 1.0};
		contentPanel.setLayout(gbl_contentPanel);
		{
			JLabel lblPaket = new JLabel("\u00FCbergeordnetes Paket");
			GridBagConstraints gbc_lblPaket = new GridBagConstraints();
			gbc_lblPaket.anchor = GridBagConstraints.WEST;
			gbc_lblPaket.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblPaket.insets = new Insets(0, 0, 5, 5);
			gbc_lblPaket.gridx = 0;
			gbc_lblPaket.gridy = 0;
			contentPanel.add(lblPaket, gbc_lblPaket);
		}
		{
			tFPaket = new JTextField();
			// Read-only; erzeugePaketLangname reads the parent name back from this field.
			tFPaket.setText(uebergeordnetesPaket.getPaketLangname());
			tFPaket.setEditable(false);
			GridBagConstraints gbc_tFPaket = new GridBagConstraints();
			gbc_tFPaket.fill = GridBagConstraints.BOTH;
			gbc_tFPaket.insets = new Insets(0, 0, 5, 0);
			gbc_tFPaket.gridx = 1;
			gbc_tFPaket.gridy = 0;
			contentPanel.add(tFPaket, gbc_tFPaket);
			tFPaket.setColumns(10);
		}
		{
			JLabel lblBezeichner = new JLabel("Paketbezeichner");
			GridBagConstraints gbc_lblBezeichner = new GridBagConstraints();
			gbc_lblBezeichner.anchor = GridBagConstraints.WEST;
			gbc_lblBezeichner.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblBezeichner.insets = new Insets(0, 0, 0, 5);
			gbc_lblBezeichner.gridx = 0;
			gbc_lblBezeichner.gridy = 1;
			contentPanel.add(lblBezeichner, gbc_lblBezeichner);
		}
		{
			tNeuesPaket = new JTextField();
			GridBagConstraints gbc_tNeuesPaket = new GridBagConstraints();
			gbc_tNeuesPaket.fill = GridBagConstraints.BOTH;
			gbc_tNeuesPaket.gridx = 1;
			gbc_tNeuesPaket.gridy = 1;
			contentPanel.add(tNeuesPaket, gbc_tNeuesPaket);
			tNeuesPaket.setColumns(10);
			tNeuesPaket.requestFocus(); // Eingabefokus setzen
		}
		JButton okButton;
		JButton cancelButton;
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Eingabefelder prüfen
						try {
							// Paket setzten; Änderung, Paket-Anzeige
							setPaket(erzeugePaketLangname());
							// Paket übernehmen
							paketOK = true;
							setVisible(false);
						} catch (PropertyVetoException e1) {
							// On a veto the dialog stays open, the name is selected for correction
							// and the exception text is shown.
							paketOK = false;
							tNeuesPaket.selectAll();
							tNeuesPaket.requestFocus();
							zeigeFehlermeldung(e1.getMessage());
						}
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
			{
				cancelButton = new JButton("Abbruch");
				cancelButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						paketOK = false;
						setVisible(false);
						
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		// Tab moves only through the name field and the buttons, skipping the read-only parent
		// field.
		setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[]{tNeuesPaket, okButton, cancelButton}));
		setResizable(true);
		// Must stay last. This modal call blocks until OK or Abbruch hides the dialog, so all
		// setup above has to be done first.
		setVisible(true);
	}
	/**
	 * Erzeugt den Paket-Langnamen aus den übergeordneten Paket und dem aktuellen Paketnamen
	 * @return Paket-Langname
	 */
	protected String erzeugePaketLangname() {
		String ln;
		// Parent "a.b" and input "c" give "a.b.c"; an empty parent gives just "c". The input is
		// neither trimmed nor checked here, so an empty input under "a" passes "a." to the veto
		// listeners.
		if (!(tFPaket.getText().equals(""))) {
			ln = tFPaket.getText() + "." + tNeuesPaket.getText();
		}
		else
			ln = tNeuesPaket.getText();
		return ln;
	}
	/**
	 * Zeigt eine Fehlermeldung an
	 * @param message Fehlermeldung
	 */
	protected void zeigeFehlermeldung(String message) {
		JOptionPane.showMessageDialog(this, message);
	}
	public Paket getPaket() {
		return paket;
	}
	
}
