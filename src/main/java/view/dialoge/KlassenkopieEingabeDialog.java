/*
 * Modal Swing dialog that asks for a name, package, superclass and modifiers, and turns an
 * existing class (the template) into a new copy with them. The constructor builds the form,
 * registers the central controller as both property and vetoable change listener, and shows
 * itself; because the dialog is modal, the constructor only returns once OK or Abbruch has hidden
 * it. On OK, typed package and superclass names are looked up in the model; unknown ones are first
 * announced through a vetoable then a property change, so the controller can refuse them, and then
 * looked up again. The new class is built from the form, announced the same way, and copied from
 * the template via getKopie; getKlassenkopiePerDialog wraps the whole run and returns that copy or
 * null.
 */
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

public class KlassenkopieEingabeDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField tKlassenName;
	private JTextField tOberklasse;
	private final ButtonGroup buttonGroup = new ButtonGroup();
	/**
	 * Result of original.getKopie, assigned only in setKlasse; stays null until an OK passes every
	 * veto.
	 */
	private Klasse klasse = null;
	private Klasse original = null;
	/**
	 * Resolved on OK from the superclass text field and read by erzeugeKlasse, so it must be set
	 * before a class is built.
	 */
	private Klasse oberklasse = null;
	private JRadioButton rdbtnPrivate;
	private JRadioButton rdbtnPublic;
	private JCheckBox chckbxAbstrakt;
	private JCheckBox chckbxDatensammlung;
	private JCheckBox chckbxIstInterface;
	/**
	 * Becomes true only after a successful OK; Abbruch or a veto resets it to false.
	 */
	private boolean klasseOK = false;
	private JTextField tFPaket;
	/**
	 * Starts as the template's package and is replaced by the package chooser, but OK resolves it
	 * again from the text field, so the typed text decides.
	 */
	private Paket paket;
	/**
	 * Listeners of both supports are the controller registered in the constructor; a veto surfaces
	 * as PropertyVetoException in the setters below.
	 */
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private JPanel panel;
	private JLabel lblNewLabel;
	private JLabel lblNewLabel2;

	/**
	 * If a listener vetoes, the exception leaves before klasse is assigned, so the earlier value
	 * stays. Listeners of the property change receive neu itself, while getKlasse returns the copy
	 * made from the template.
	 */
	public void setKlasse(Klasse neu) throws PropertyVetoException {
		vetos.fireVetoableChange("neueKlasse", null, neu.getLangname());
		klasse = original.getKopie(neu);
		changes.firePropertyChange("neueKlasse", null, neu);
	}

	/**
	 * Unlike setKlasse, both events fire before the lookup, so listeners see the name first; if
	 * the lookup still finds nothing, oberklasse becomes null.
	 */
	public void setOberKlasse(String neu) throws PropertyVetoException {
		vetos.fireVetoableChange("neueExterneKlasse", null, neu);
		changes.firePropertyChange("neueExterneKlasse", null, neu);
		oberklasse = UMLMain.getUML().getModell().getKlasseUeberLangname(neu);
	}

	public Klasse getKlasse() {
		return klasse;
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
			// Der Besitzer muss sichtbar sein, die Vorlage in einem Paket liegen.
			UMLMain.getUML().getViewVerwalter().setVisible(true);
			KlassenkopieEingabeDialog dialog = new KlassenkopieEingabeDialog(UMLMain.getUML().getViewVerwalter(),
					UMLMain.getUML().getZentralController().erzeugeKlasseUndPaketeAusBezeichner("Vorlage"));
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isKlasseOK() {
		return klasseOK;
	}

	/**
	 * The constructor blocks until the modal dialog is hidden, so klasseOK read here already holds
	 * the user's decision. Both branches dispose the dialog; null means Abbruch, a veto followed
	 * by closing, or closing the window without OK.
	 */
	public static Klasse getKlassenkopiePerDialog(Component owner, Klasse vorlage) {
		KlassenkopieEingabeDialog kked = new KlassenkopieEingabeDialog(owner, vorlage);
		if (kked.isKlasseOK()) {
			kked.dispose();
			return kked.getKlasse();
		} else {
			kked.dispose();
			return null;
		}
	}

	/**
	 * Create the dialog.
	 */
	public KlassenkopieEingabeDialog(Component owner, Klasse vorlage) {
		setResizable(true);
		setModal(true);
		// Places the dialog 20 px right of the owner, at the same height; an owner at (100, 50)
		// puts it at (120, 50). The owner must be showing on screen for this call.
		setLocation(owner.getLocationOnScreen().x + 20, owner.getLocationOnScreen().y);
		original = vorlage;
		paket = vorlage.getPaket();
		ZentralController zk=UMLMain.getUML().getZentralController();
		// Registered before any control exists, so every veto and change fired by OK reaches the
		// controller.
		addPropertyChangeListener(zk);
		addVetoableChangeListener(zk);
		setTitle("Klasseneingabe");
		setSize(567, 363);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// The label column gets no extra width; the field and button columns share any extra space
		// equally.
		gbl_contentPanel.columnWeights = new double[] { 0.0, 1.0, 1.0 };
		gbl_contentPanel.rowWeights = new double[] { 1.0, 1.0, 1.0, 1.0, 1.0, 1.0 };
		contentPanel.setLayout(gbl_contentPanel);
		{
			JLabel lblPaket = new JLabel("Paket");
			GridBagConstraints gbc_lblPaket = new GridBagConstraints();
			gbc_lblPaket.anchor = GridBagConstraints.WEST;
			gbc_lblPaket.insets = new Insets(0, 0, 5, 5);
			gbc_lblPaket.gridx = 0;
			gbc_lblPaket.gridy = 0;
			contentPanel.add(lblPaket, gbc_lblPaket);
		}
		{
			tFPaket = new JTextField();
			tFPaket.setText(paket.getPaketLangname());
			GridBagConstraints gbc_tFPaket = new GridBagConstraints();
			gbc_tFPaket.fill = GridBagConstraints.BOTH;
			gbc_tFPaket.insets = new Insets(0, 0, 5, 5);
			gbc_tFPaket.gridx = 1;
			gbc_tFPaket.gridy = 0;
			contentPanel.add(tFPaket, gbc_tFPaket);
			tFPaket.setColumns(10);
		}
		JButton btnAuswahl = new JButton("Auswahl");
		btnAuswahl.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The chooser opens 20 px right of this dialog; a null result (nothing chosen)
				// leaves the text field untouched.
				Klasse gewaehlteOberklasse = KlassenAuswahlDialog.getKlasseUeberAuswahlDialog(KlassenkopieEingabeDialog.this.getLocationOnScreen().x + 20, KlassenkopieEingabeDialog.this.getLocationOnScreen().y);
				 if (gewaehlteOberklasse!=null) {
				         tOberklasse.setText(gewaehlteOberklasse.getLangname());
				      }
			}
		});
		// Vor seinem Block erzeugt, damit er in der Fokusreihenfolge steht.
		JButton btnAuswahl_1 = new JButton("Auswahl");
		{
			btnAuswahl_1.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					 Paket pak = PaketAuswahlDialog.getAuswahlPerDialog(KlassenkopieEingabeDialog.this.getLocationOnScreen().x, KlassenkopieEingabeDialog.this.getLocationOnScreen().y);
					     if (pak != null) {
					         // Only a non-null choice replaces the package and its displayed long
					         // name.
					         paket=pak;
					         tFPaket.setText(paket.getPaketLangname());
					      }
				}
			});
			GridBagConstraints gbc_btnAuswahl_1 = new GridBagConstraints();
			gbc_btnAuswahl_1.fill = GridBagConstraints.BOTH;
			gbc_btnAuswahl_1.insets = new Insets(0, 0, 5, 0);
			gbc_btnAuswahl_1.gridx = 2;
			gbc_btnAuswahl_1.gridy = 0;
			contentPanel.add(btnAuswahl_1, gbc_btnAuswahl_1);
		}
		{
			JLabel lblBezeichner = new JLabel("Bezeichner (ohne Paketangaben)");
			GridBagConstraints gbc_lblBezeichner = new GridBagConstraints();
			gbc_lblBezeichner.anchor = GridBagConstraints.WEST;
			gbc_lblBezeichner.fill = GridBagConstraints.HORIZONTAL;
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
			// Suggests a name from the template's identifier; a template named Auto yields
			// KopieVonAuto.
			tKlassenName.setText("KopieVon" + vorlage.getBezeichner());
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
		{
			tOberklasse = new JTextField();
			// Default superclass when the user types nothing else; OK resolves this name like any
			// other.
			tOberklasse.setText("java.lang.Object");
			GridBagConstraints gbc_tOberklasse = new GridBagConstraints();
			gbc_tOberklasse.anchor = GridBagConstraints.WEST;
			gbc_tOberklasse.fill = GridBagConstraints.BOTH;
			gbc_tOberklasse.insets = new Insets(0, 0, 5, 5);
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
			gbc_panel.insets = new Insets(0, 0, 5, 0);
			// The modifier panel spans all three columns and rows 4 and 5; row 3 stays empty.
			gbc_panel.gridheight = 2;
			gbc_panel.fill = GridBagConstraints.BOTH;
			gbc_panel.gridwidth = 3;
			gbc_panel.gridx = 0;
			gbc_panel.gridy = 4;
			contentPanel.add(panel, gbc_panel);
			GridBagLayout gbl_panel = new GridBagLayout();
			gbl_panel.columnWeights = new double[] { 1.0, 1.0, 1.0, 1.0 };
			gbl_panel.rowWeights = new double[] { 1.0, 0.0, 1.0 };
			panel.setLayout(gbl_panel);
			rdbtnPrivate = new JRadioButton("private");
			GridBagConstraints gbc_rdbtnPrivate = new GridBagConstraints();
			gbc_rdbtnPrivate.anchor = GridBagConstraints.NORTHWEST;
			gbc_rdbtnPrivate.insets = new Insets(0, 0, 5, 5);
			gbc_rdbtnPrivate.gridx = 0;
			gbc_rdbtnPrivate.gridy = 0;
			panel.add(rdbtnPrivate, gbc_rdbtnPrivate);
			buttonGroup.add(rdbtnPrivate);
		}
		{
			rdbtnPublic = new JRadioButton("public");
			GridBagConstraints gbc_rdbtnPublic = new GridBagConstraints();
			gbc_rdbtnPublic.anchor = GridBagConstraints.NORTHWEST;
			gbc_rdbtnPublic.insets = new Insets(0, 0, 5, 5);
			gbc_rdbtnPublic.gridx = 1;
			gbc_rdbtnPublic.gridy = 0;
			panel.add(rdbtnPublic, gbc_rdbtnPublic);
			// Preselecting public means one of the two grouped radio buttons is always selected.
			rdbtnPublic.setSelected(true);
			buttonGroup.add(rdbtnPublic);
		}
		{
			chckbxAbstrakt = new JCheckBox("abstract");
			GridBagConstraints gbc_chckbxAbstrakt = new GridBagConstraints();
			gbc_chckbxAbstrakt.insets = new Insets(0, 0, 5, 5);
			gbc_chckbxAbstrakt.anchor = GridBagConstraints.NORTHWEST;
			gbc_chckbxAbstrakt.gridx = 2;
			gbc_chckbxAbstrakt.gridy = 0;
			panel.add(chckbxAbstrakt, gbc_chckbxAbstrakt);
		}
		{
			// Both blank labels only reserve space to the right of the checkboxes in the first
			// row.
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

			chckbxIstInterface = new JCheckBox("ist Interface");
			GridBagConstraints gbc_chckbxIstInterface = new GridBagConstraints();
			gbc_chckbxIstInterface.anchor = GridBagConstraints.WEST;
			gbc_chckbxIstInterface.gridwidth = 2;
			gbc_chckbxIstInterface.insets = new Insets(0, 0, 5, 5);
			gbc_chckbxIstInterface.gridx = 0;
			gbc_chckbxIstInterface.gridy = 1;
			panel.add(chckbxIstInterface, gbc_chckbxIstInterface);
		}

		chckbxDatensammlung = new JCheckBox("ist Datensammlung");
		GridBagConstraints gbc_chckbxDatensammlung = new GridBagConstraints();
		gbc_chckbxDatensammlung.gridwidth = 2;
		gbc_chckbxDatensammlung.anchor = GridBagConstraints.WEST;
		gbc_chckbxDatensammlung.insets = new Insets(0, 0, 0, 5);
		gbc_chckbxDatensammlung.gridx = 0;
		gbc_chckbxDatensammlung.gridy = 2;
		panel.add(chckbxDatensammlung, gbc_chckbxDatensammlung);
		chckbxDatensammlung.setToolTipText("wie Liste, Schlange ...");
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// Resolved from the field text rather than the stored paket, so an edited name
					// overrides an earlier chooser result.
					paket = UMLMain.getUML().getModell().getPaketUeberLangname(tFPaket.getText());
					if (paket == null) {
						// Announces the unknown name so the controller can veto it; the setter
						// then looks it up again.
						setPaket(tFPaket.getText());
					}
					Klasse oklasse = UMLMain.getUML().getModell().getKlasseUeberLangname(tOberklasse.getText());
					if (oklasse == null) {
						setOberKlasse(tOberklasse.getText());
					} else {
						oberklasse = oklasse;
					}
					// Rejects a superclass with the same simple name in the same package object;
					// superclass pkg.A and new name A in pkg shows the message, and the dialog
					// stays open with klasseOK unchanged.
					if (oberklasse.getBezeichner().equals(tKlassenName.getText())
							&& oberklasse.getPaket() == paket) {
						zeigeFehlermeldung("Zirkuläre Oberklassenbeziehung");
						return;
					}
					// Order matters: erzeugeKlasse reads paket and oberklasse, which the steps
					// above have just resolved.
					setKlasse(erzeugeKlasse());
					klasseOK = true;
					// Hiding ends the modal wait, letting the constructor return to its caller.
					setVisible(false);
				} catch (PropertyVetoException e1) {
					// The veto message is shown and the dialog stays open, so the user can correct
					// the input and press OK again.
					klasseOK = false;
					zeigeFehlermeldung(e1.getMessage());
				}
			}
		});
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);
		// Pressing Enter in any field triggers the OK handler.
		getRootPane().setDefaultButton(okButton);
		JButton cancelButton = new JButton("Abbruch");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				klasseOK=false;
				setVisible(false);
			}
		});
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);
		// Focus starts at the name field although the package row is above it. setVisible(true)
		// comes last because on a modal dialog it blocks until the dialog is hidden.
		setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[]{tKlassenName, tFPaket, btnAuswahl_1, tOberklasse, btnAuswahl, rdbtnPublic, rdbtnPrivate, chckbxAbstrakt, chckbxIstInterface,
				chckbxDatensammlung, okButton, cancelButton}));setVisible(true);
	}

	/**
	 * Only name, package, abstract flag, interface flag and superclass are set on the new class;
	 * the remaining choices are read through the ist methods below.
	 */
	protected Klasse erzeugeKlasse() {
		Klasse klasse = new Klasse();
		klasse.setBezeichner(tKlassenName.getText());
		klasse.setPaket(paket);
		klasse.setAbstrakt(istAbstrakt());
		klasse.setIstInterface(chckbxIstInterface.isSelected());
		klasse.setOberklasse(oberklasse);
		return klasse;
	}

	public boolean istAbstrakt() {
		return chckbxAbstrakt.isSelected();
	}

	public boolean istPublic() {
		return rdbtnPublic.isSelected();
	}

	public boolean istPrivate() {
		return rdbtnPrivate.isSelected();
	}

	public boolean istDatensammlung() {
		return chckbxDatensammlung.isSelected();
	}

	public boolean istInterface() {
		return chckbxIstInterface.isSelected();
	}

	/**
	 * Shows the message modally over this dialog and waits for the user to close it.
	 */
	protected void zeigeFehlermeldung(String message) {
		JOptionPane.showMessageDialog(this, message);
	}

	/**
	 * Fires the veto before the change, so a refused name throws before listeners hear of it;
	 * paket becomes null if the lookup still finds nothing.
	 */
	public void setPaket(String langname) throws PropertyVetoException {
		vetos.fireVetoableChange("neuesPaket", null, langname);
		changes.firePropertyChange("neuesPaket", null, langname);
		paket = UMLMain.getUML().getModell().getPaketUeberLangname(langname);
	}
}
