/*
 * A modal Swing dialog collects the name, superclass, visibility and abstract/interface flags for
 * a new class in a fixed package, and on OK turns them into a Klasse. The constructor registers
 * the central controller as property change and veto listener, builds the form and then shows the
 * dialog, which blocks because it is modal. A caller therefore reads isKlasseOK and getKlasse only
 * after the constructor returns. On OK the superclass text is resolved and checked against the
 * class name, then setKlasse fires a vetoable change followed by a property change; a veto keeps
 * the dialog open and shows the message.
 */
package view.dialoge;

import controller.UMLMain;
import controller.ZentralController;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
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

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import model.Klasse;
import model.Paket;

import org.eclipse.wb.swing.FocusTraversalOnArray;

public class KlassenEingabeDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField tKlassenName;
	private JTextField tOberklasse;
	private final ButtonGroup buttonGroup = new ButtonGroup();
	/**
	 * Holds the accepted class; it stays null until an OK press gets past the veto in setKlasse.
	 */
	private Klasse klasse = null;
	/**
	 * Set while OK runs, either from the model lookup or from setOberKlasse, and read by
	 * erzeugeKlasse.
	 */
	private Klasse oberklasse = null;
	private JRadioButton rdbtnPrivate;
	private JRadioButton rdbtnPublic;
	private JCheckBox chckbxAbstrakt;
	private JCheckBox chckbxIstInterface;
	/**
	 * Becomes true only after a successful OK; Abbruch or a veto sets it back to false.
	 */
	private boolean klasseOK = false;
	private JTextField tFPaket;
	private Paket paket;
	/**
	 * Both support objects use the dialog as the event source, and the controller added in the
	 * constructor listens on both.
	 */
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private JPanel panel;
	private JLabel lblNewLabel;
	private JLabel lblNewLabel2;

	/**
	 * Veto listeners see only the long name and may throw before anything changes, so a vetoed
	 * class is never stored. After that the superclass is normalised: an interface whose
	 * superclass is an ordinary class loses it (null), and a class whose superclass is an
	 * interface gets java.lang.Object from the model instead. Listeners then receive the adjusted
	 * Klasse object.
	 */
	public void setKlasse(Klasse neu) throws PropertyVetoException {
		// ggf. Hinderungsgruende bestimmen
		vetos.fireVetoableChange("neueKlasse", null, neu.getLangname());
		// The field refers to the same object as neu, so the superclass changes made below also
		// show through getKlasse.
		klasse = neu;
		// checken, ob evtl. Oberklasse auf Null gesetzt werden muss
		if (neu.isInterface() && neu.getOberklasse() != null && !neu.getOberklasse().isInterface()) {
			neu.setOberklasse(null);
		}
		// checken, ob evtl. Oberklasse auf 'Object' gesetzt werden muss
		if (!neu.isInterface() && neu.getOberklasse() != null && neu.getOberklasse().isInterface()) {
			neu.setOberklasse(UMLMain.getUML().getModell().getKlasseUeberLangname("java.lang.Object"));
		}
		changes.firePropertyChange("neueKlasse", null, neu);
	}

	/**
	 * Called when the superclass text names no class in the model. If the veto throws, neither the
	 * property change nor the field update happens. The lookup runs only after listeners have
	 * received the property change, so its result reflects whatever they did.
	 */
	public void setOberKlasse(String neu) throws PropertyVetoException {
		vetos.fireVetoableChange("neueExterneKlasse", null, neu);
		changes.firePropertyChange("neueExterneKlasse", null, neu);
		oberklasse = UMLMain.getUML().getModell().getKlasseUeberLangname(neu);
	}

	public Klasse getKlasse() {
		return klasse;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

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
			// Standalone start with a fresh Frame; the constructor itself makes the dialog
			// visible.
			KlassenEingabeDialog dialog = new KlassenEingabeDialog(new Frame(), UMLMain.getUML().getModell().getPaketUeberLangname(""));
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the klasseOK
	 */
	public boolean isKlasseOK() {
		return klasseOK;
	}

	/**
	 * Create the dialog.
	 */
	public KlassenEingabeDialog(Frame owner, Paket paket) {
		super(owner);
		setResizable(true);
		setModal(true);
		// owner must not be null, because its location is read here to place the dialog.
		this.setLocation(owner.getLocation());
		this.paket = paket;
		ZentralController zk = UMLMain.getUML().getZentralController();
		addPropertyChangeListener(zk);
		// The controller is registered before any control exists, so it receives every event the
		// dialog fires.
		addVetoableChangeListener(zk);
		setTitle("Klasseneingabe");
		setSize(558, 298);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// Only the middle column takes extra width, so the text fields stretch while the labels
		// and the Auswahl button keep their size.
		gbl_contentPanel.columnWeights = new double[] { 0.0, 1.0, 0.0 };
		gbl_contentPanel.rowWeights = new double[] { 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0 };
		contentPanel.setLayout(gbl_contentPanel);
		{
			JLabel lblPaket = new JLabel("Paket");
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
			tFPaket.setText(paket.getPaketLangname());
			tFPaket.setEditable(false);
			GridBagConstraints gbc_tFPaket = new GridBagConstraints();
			gbc_tFPaket.fill = GridBagConstraints.BOTH;
			gbc_tFPaket.insets = new Insets(0, 0, 5, 0);
			gbc_tFPaket.gridwidth = 2;
			gbc_tFPaket.gridx = 1;
			gbc_tFPaket.gridy = 0;
			contentPanel.add(tFPaket, gbc_tFPaket);
			tFPaket.setColumns(10);
		}
		{
			JLabel lblBezeichner = new JLabel("Bezeichner (ohne Paketangaben)");
			GridBagConstraints gbc_lblBezeichner = new GridBagConstraints();
			gbc_lblBezeichner.anchor = GridBagConstraints.WEST;
			gbc_lblBezeichner.insets = new Insets(0, 0, 5, 5);
			gbc_lblBezeichner.gridx = 0;
			gbc_lblBezeichner.gridy = 1;
			contentPanel.add(lblBezeichner, gbc_lblBezeichner);
		}
		{
			tKlassenName = new JTextField();
			GridBagConstraints gbc_tKlassenName = new GridBagConstraints();
			gbc_tKlassenName.fill = GridBagConstraints.BOTH;
			gbc_tKlassenName.insets = new Insets(0, 0, 5, 0);
			gbc_tKlassenName.gridwidth = 2;
			gbc_tKlassenName.gridx = 1;
			gbc_tKlassenName.gridy = 1;
			contentPanel.add(tKlassenName, gbc_tKlassenName);
			tKlassenName.setColumns(10);
		}
		{
			JLabel lblOberklasse = new JLabel("Oberklasse (mit Paketangaben)");
			GridBagConstraints gbc_lblOberklasse = new GridBagConstraints();
			gbc_lblOberklasse.anchor = GridBagConstraints.WEST;
			gbc_lblOberklasse.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblOberklasse.insets = new Insets(0, 0, 5, 5);
			gbc_lblOberklasse.gridx = 0;
			gbc_lblOberklasse.gridy = 2;
			contentPanel.add(lblOberklasse, gbc_lblOberklasse);
		}
		JButton btnAuswahl = new JButton("Auswahl");
		btnAuswahl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The chooser opens 20 pixels to the right of this dialog. A null result means
				// nothing was chosen, and the text field keeps its current value.
				Klasse gewaehlteOberklasse = KlassenAuswahlDialog.getKlasseUeberAuswahlDialog(
						getLocationOnScreen().x + 20, getLocationOnScreen().y);
				if (gewaehlteOberklasse != null) {
					tOberklasse.setText(gewaehlteOberklasse.getLangname());
				}
			}
		});
		{
			tOberklasse = new JTextField();
			// With no change, the new class inherits from java.lang.Object.
			tOberklasse.setText("java.lang.Object");
			GridBagConstraints gbc_tOberklasse = new GridBagConstraints();
			gbc_tOberklasse.anchor = GridBagConstraints.WEST;
			gbc_tOberklasse.fill = GridBagConstraints.BOTH;
			gbc_tOberklasse.insets = new Insets(0, 0, 5, 0);
			gbc_tOberklasse.gridx = 1;
			gbc_tOberklasse.gridy = 2;
			contentPanel.add(tOberklasse, gbc_tOberklasse);
			tOberklasse.setColumns(10);
		}
		{
			GridBagConstraints gbc_btnAuswahl = new GridBagConstraints();
			gbc_btnAuswahl.fill = GridBagConstraints.BOTH;
			gbc_btnAuswahl.insets = new Insets(0, 0, 5, 0);
			gbc_btnAuswahl.gridx = 2;
			gbc_btnAuswahl.gridy = 2;
			contentPanel.add(btnAuswahl, gbc_btnAuswahl);
		}
		{
			panel = new JPanel();
			GridBagConstraints gbc_panel = new GridBagConstraints();
			// The option panel spans rows 4 to 6 and all three columns; grid row 3 holds no
			// component.
			gbc_panel.gridheight = 3;
			gbc_panel.fill = GridBagConstraints.BOTH;
			gbc_panel.gridwidth = 3;
			gbc_panel.gridx = 0;
			gbc_panel.gridy = 4;
			contentPanel.add(panel, gbc_panel);
			GridBagLayout gbl_panel = new GridBagLayout();
			gbl_panel.columnWeights = new double[] { 1.0, 1.0, 1.0, 1.0 };
			gbl_panel.rowWeights = new double[] { 1.0, 0.0, 1.0 };
			panel.setLayout(gbl_panel);
			{
				rdbtnPublic = new JRadioButton("public");
				GridBagConstraints gbc_rdbtnPublic = new GridBagConstraints();
				gbc_rdbtnPublic.anchor = GridBagConstraints.NORTHWEST;
				gbc_rdbtnPublic.insets = new Insets(0, 0, 5, 5);
				gbc_rdbtnPublic.gridx = 0;
				gbc_rdbtnPublic.gridy = 0;
				panel.add(rdbtnPublic, gbc_rdbtnPublic);
				// public is preselected, and the ButtonGroup keeps public and private mutually
				// exclusive.
				rdbtnPublic.setSelected(true);
				buttonGroup.add(rdbtnPublic);
			}
			{
				rdbtnPrivate = new JRadioButton("private");
				GridBagConstraints gbc_rdbtnPrivate = new GridBagConstraints();
				gbc_rdbtnPrivate.anchor = GridBagConstraints.NORTHWEST;
				gbc_rdbtnPrivate.insets = new Insets(0, 0, 5, 5);
				gbc_rdbtnPrivate.gridx = 1;
				gbc_rdbtnPrivate.gridy = 0;
				panel.add(rdbtnPrivate, gbc_rdbtnPrivate);
				buttonGroup.add(rdbtnPrivate);
			}
			{
				// Blank labels act as spacers in columns 3 and 4 of the option panel.
				lblNewLabel = new JLabel("     ");
				GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
				gbc_lblNewLabel.insets = new Insets(0, 0, 5, 5);
				gbc_lblNewLabel.gridx = 3;
				gbc_lblNewLabel.gridy = 0;
				panel.add(lblNewLabel, gbc_lblNewLabel);
			}
			{
				lblNewLabel2 = new JLabel("     ");
				GridBagConstraints gbc_lblNewLabel2 = new GridBagConstraints();
				gbc_lblNewLabel2.anchor = GridBagConstraints.WEST;
				gbc_lblNewLabel2.fill = GridBagConstraints.BOTH;
				gbc_lblNewLabel2.insets = new Insets(0, 0, 5, 0);
				gbc_lblNewLabel2.gridx = 4;
				gbc_lblNewLabel2.gridy = 0;
				panel.add(lblNewLabel2, gbc_lblNewLabel2);
			}
			{
				chckbxAbstrakt = new JCheckBox("abstract");
				GridBagConstraints gbc_chckbxAbstrakt = new GridBagConstraints();
				gbc_chckbxAbstrakt.insets = new Insets(0, 0, 5, 5);
				gbc_chckbxAbstrakt.anchor = GridBagConstraints.NORTHWEST;
				gbc_chckbxAbstrakt.gridx = 0;
				gbc_chckbxAbstrakt.gridy = 1;
				panel.add(chckbxAbstrakt, gbc_chckbxAbstrakt);
			}
			{
				chckbxIstInterface = new JCheckBox("ist Interface");
				GridBagConstraints gbc_chckbxIstInterface = new GridBagConstraints();
				gbc_chckbxIstInterface.anchor = GridBagConstraints.WEST;
				gbc_chckbxIstInterface.gridwidth = 2;
				gbc_chckbxIstInterface.insets = new Insets(0, 0, 0, 5);
				gbc_chckbxIstInterface.gridx = 0;
				gbc_chckbxIstInterface.gridy = 2;
				panel.add(chckbxIstInterface, gbc_chckbxIstInterface);
			}
		}
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {// die Oberklasse ueber ihren Langnamen im Modell suchen
					Klasse oklasse = UMLMain.getUML().getModell()
							.getKlasseUeberLangname(tOberklasse.getText());
					// A name that is not in the model goes through setOberKlasse, so listeners can
					// veto it or react to it before it is used.
					if (oklasse == null) {
						// die Oberklasse ist nicht im Modell vorhanden,
						// daher als externe Klasse setzen
						setOberKlasse(tOberklasse.getText());
					} else {// die Oberklasse wurde im Modell gefunden
						oberklasse = oklasse;
					}
					// The new class would extend itself if the superclass has the typed simple
					// name and the very same Paket instance. For example, typing Foo in package p
					// with superclass p.Foo is rejected. The return keeps the dialog open without
					// changing klasseOK.
					if (oberklasse.getBezeichner().equals(tKlassenName.getText()) && (oberklasse.getPaket() == paket)){
						zeigeFehlermeldung("Zirkuläre Oberklassenbeziehung");
						return;
					}
					// setKlasse can throw PropertyVetoException. In that case klasseOK stays false
					// and the catch shows the veto message.
					setKlasse(erzeugeKlasse());
					klasseOK = true;
					// Hiding ends the modal block in the constructor, so the caller continues.
					setVisible(false);
				} catch (PropertyVetoException e1) {
					klasseOK = false;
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
				// Abbruch only hides the dialog and does not dispose it; klasse is not set by this
				// path.
				klasseOK = false;
				setVisible(false);
			}
		});
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);
		// Focus starts at the name field even though the read-only package field comes first in
		// the layout.
		setFocusTraversalPolicy(new FocusTraversalOnArray(
				new Component[] { tKlassenName, tFPaket, tOberklasse, btnAuswahl, rdbtnPublic, rdbtnPrivate, chckbxAbstrakt,
						chckbxIstInterface, okButton, cancelButton }));

		// setVisible on a modal dialog blocks here until OK, Abbruch or closing hides it, so the
		// constructor returns only after user input.
		setVisible(true);

	}

	protected Klasse erzeugeKlasse() {
		// Builds a fresh Klasse from the current field values and the oberklasse field, so it must
		// run after OK has resolved the superclass. The name is taken verbatim from the text
		// field.
		Klasse klasse = new Klasse();
		klasse.setBezeichner(tKlassenName.getText());
		klasse.setPaket(paket);
		klasse.setAbstrakt(istAbstrakt());
		klasse.setIstInterface(chckbxIstInterface.isSelected());
		klasse.setOberklasse(oberklasse);
		return klasse;
	}

	/**
	 * These accessors read the controls live, so they report the state at the time of the call,
	 * including after the dialog is hidden.
	 */
	public boolean istAbstrakt() {
		return chckbxAbstrakt.isSelected();
	}

	public boolean istPublic() {
		return rdbtnPublic.isSelected();
	}

	public boolean istPrivate() {
		return rdbtnPrivate.isSelected();
	}

	public boolean istInterface() {
		return chckbxIstInterface.isSelected();
	}
	protected void zeigeFehlermeldung(String message) {
		// The message box is centred on this dialog and blocks until it is dismissed.
		JOptionPane.showMessageDialog(this, message);
	}

}
