/*
 * A modal Swing dialog for entering a new UML class: the user types a simple name, picks a package
 * and a superclass, and sets visibility, abstract and interface flags. The constructor builds the
 * form, registers the central controller as property and vetoable listener, and blocks in
 * setVisible(true) until OK or Abbruch hides the window. On OK the superclass text is resolved
 * against the model and checked against the class itself. erzeugeKlasse then builds a Klasse,
 * which setKlasse passes through a veto round and announces. Callers read isKlasseOK and getKlasse
 * once the constructor has returned.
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

public class KlassenEingabeMitPaketAuswahl extends JDialog {

	private final JPanel contentPanel = new JPanel();
	private JTextField tKlassenName;
	private JTextField tOberklasse;
	private final ButtonGroup buttonGroup = new ButtonGroup();
	/**
	 * Set only by setKlasse after the listeners accept it; stays null if the dialog is cancelled
	 * or every OK attempt is vetoed.
	 */
	private Klasse klasse = null;
	/**
	 * Resolved superclass that erzeugeKlasse puts into the new class; the OK handler writes it
	 * either directly from a model lookup or through setOberKlasse.
	 */
	private Klasse oberklasse = null;
	private JRadioButton rdbtnPrivate;
	private JRadioButton rdbtnPublic;
	private JCheckBox chckbxAbstrakt;
	private JCheckBox chckbxIstInterface;
	/**
	 * True only after OK passed the cycle check and setKlasse was not vetoed; a veto and Abbruch
	 * both set it back to false.
	 */
	private boolean klasseOK=false;
	private JTextField tFPaket;
	/**
	 * Package given to the new class; it starts as the model's lookup result in the constructor
	 * and changes only when the package chooser confirms a choice.
	 */
	private Paket paket;
	/**
	 * Listeners added through this dialog's addPropertyChangeListener land here and not in the
	 * component's own bound-property support, so they receive the events fired by setKlasse and
	 * setOberKlasse.
	 */
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	/**
	 * A vetoable listener may throw PropertyVetoException out of fireVetoableChange; the OK
	 * handler catches it and shows its message.
	 */
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private JButton btnPaketAuswhlen;
	private boolean isEntwurf;
	private JPanel panel;
	private JLabel lblNewLabel;
	private JLabel lblNewLabel2;

	/**
	 * Runs the veto round with the long name before anything changes, so a rejected class leaves
	 * klasse untouched and the exception reaches the caller. Once the class is accepted, its
	 * superclass is adjusted by the rules below, and only then is the change event fired, so
	 * listeners receive the adjusted object.
	 */
	public void setKlasse(Klasse neu) throws PropertyVetoException {
		vetos.fireVetoableChange("neueKlasse", null, neu.getLangname());
		klasse = neu;
		//ein Interface darf keine Klasse als Oberklasse haben
		if (neu.isInterface() && neu.getOberklasse()!=null && !neu.getOberklasse().isInterface())
			neu.setOberklasse(null);
		//eine Klasse mit einem Interface als Oberklasse erbt stattdessen von java.lang.Object
		if (!neu.isInterface() && neu.getOberklasse()!=null && neu.getOberklasse().isInterface())
			neu.setOberklasse(UMLMain.getUML().getModell().getKlasseUeberLangname("java.lang.Object"));
		changes.firePropertyChange("neueKlasse", null, neu);
	}
	/**
	 * Lets vetoable listeners reject a superclass name the model does not know, then announces it.
	 * Only after that does it look the name up, so the lookup sees the model as it stands after
	 * the listeners ran. A veto stops the method before oberklasse changes.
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
	public void addPropertyChangeListener(PropertyChangeListener l){
		changes.addPropertyChangeListener(l);
	}
	@Override
	public void removePropertyChangeListener(PropertyChangeListener l){
		changes.removePropertyChangeListener(l);
	}
    public void addVetoableChangeListener(VetoableChangeListener l){
        vetos.addVetoableChangeListener(l);
    }
    public void removeVetoableChangeListener(VetoableChangeListener l){
        vetos.removeVetoableChangeListener(l);
    }

	
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			KlassenEingabeMitPaketAuswahl dialog = new KlassenEingabeMitPaketAuswahl(100,100,false);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Meaningful once the modal constructor has returned; see klasseOK.
	 */
	public boolean isKlasseOK() {
		return klasseOK;
	}
	public KlassenEingabeMitPaketAuswahl(int x, int y,boolean istEntwurf) {
		setModal(true);
		setResizable(false);
		isEntwurf = istEntwurf;
		// Initial package for the new class; it stays in effect unless the user confirms another
		// one through the package button.
		paket = UMLMain.getUML().getModell().getPaketUeberLangname("");
		
		ZentralController zk = UMLMain.getUML().getZentralController();
		// The controller has to be registered here, before any setter can fire, because setKlasse
		// and setOberKlasse notify only the listeners already present.
		addPropertyChangeListener(zk);
		addVetoableChangeListener(zk);
		
		setTitle("Klasseneingabe");
		setBounds(x, y, 517, 298);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// Column 0 holds the labels and the package button at their preferred width; columns 1 and
		// 2 share any extra width equally.
		gbl_contentPanel.columnWeights = new double[]{0.0, 1.0, 1.0};
		gbl_contentPanel.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
		contentPanel.setLayout(gbl_contentPanel);
		
		btnPaketAuswhlen = new JButton("Paket auswählen");
		btnPaketAuswhlen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bearbeitePaketAuswahl();
			}
		});
		GridBagConstraints gbc_btnPaketAuswhlen = new GridBagConstraints();
		gbc_btnPaketAuswhlen.fill = GridBagConstraints.BOTH;
		gbc_btnPaketAuswhlen.insets = new Insets(0, 0, 5, 5);
		gbc_btnPaketAuswhlen.gridx = 0;
		gbc_btnPaketAuswhlen.gridy = 0;
		contentPanel.add(btnPaketAuswhlen, gbc_btnPaketAuswhlen);
		
		tFPaket = new JTextField();
		tFPaket.setText("<Standardpaket>");
		// Read-only, so the package can change only through the chooser, which updates paket and
		// the shown name together.
		tFPaket.setEditable(false);
		GridBagConstraints gbc_tFPaket = new GridBagConstraints();
		gbc_tFPaket.fill = GridBagConstraints.BOTH;
		gbc_tFPaket.insets = new Insets(0, 0, 5, 0);
		gbc_tFPaket.gridwidth = 2;
		gbc_tFPaket.gridx = 1;
		gbc_tFPaket.gridy = 0;
		contentPanel.add(tFPaket, gbc_tFPaket);
		tFPaket.setColumns(10);
		
		JLabel lblBezeichner = new JLabel("Bezeichner (ohne Paketangaben)");
		GridBagConstraints gbc_lblBezeichner = new GridBagConstraints();
		gbc_lblBezeichner.anchor = GridBagConstraints.WEST;
		gbc_lblBezeichner.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblBezeichner.insets = new Insets(0, 0, 5, 5);
		gbc_lblBezeichner.gridx = 0;
		gbc_lblBezeichner.gridy = 1;
		contentPanel.add(lblBezeichner, gbc_lblBezeichner);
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
		
		JLabel lblOberklasse = new JLabel("Oberklasse (mit Paketangaben)");
		GridBagConstraints gbc_lblOberklasse = new GridBagConstraints();
		gbc_lblOberklasse.anchor = GridBagConstraints.WEST;
		gbc_lblOberklasse.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblOberklasse.insets = new Insets(0, 0, 5, 5);
		gbc_lblOberklasse.gridx = 0;
		gbc_lblOberklasse.gridy = 2;
		contentPanel.add(lblOberklasse, gbc_lblOberklasse);
		
		// Opens the class picker 20 pixels to the right of this dialog's screen position; a null
		// result leaves the typed superclass text unchanged.
		JButton btnAuswahl = new JButton("Auswahl");
		btnAuswahl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Klasse gewaehlteOberklasse=
				KlassenAuswahlDialog.getKlasseUeberAuswahlDialog(KlassenEingabeMitPaketAuswahl.this.getLocationOnScreen().x+20,
						KlassenEingabeMitPaketAuswahl.this.getLocationOnScreen().y);
				if (gewaehlteOberklasse!=null) {
					tOberklasse.setText(gewaehlteOberklasse.getLangname());
				}
			}
		});
		
		tOberklasse = new JTextField();
		// Default superclass text; on OK it is resolved by long name, so entries must include the
		// package path.
		tOberklasse.setText("java.lang.Object");
		GridBagConstraints gbc_tOberklasse = new GridBagConstraints();
		gbc_tOberklasse.anchor = GridBagConstraints.WEST;
		gbc_tOberklasse.fill = GridBagConstraints.BOTH;
		gbc_tOberklasse.insets = new Insets(0, 0, 5, 0);
		gbc_tOberklasse.gridx = 1;
		gbc_tOberklasse.gridy = 2;
		contentPanel.add(tOberklasse, gbc_tOberklasse);
		tOberklasse.setColumns(10);
		GridBagConstraints gbc_btnAuswahl = new GridBagConstraints();
		gbc_btnAuswahl.fill = GridBagConstraints.BOTH;
		gbc_btnAuswahl.insets = new Insets(0, 0, 5, 0);
		gbc_btnAuswahl.gridx = 2;
		gbc_btnAuswahl.gridy = 2;
		contentPanel.add(btnAuswahl, gbc_btnAuswahl);
		
		// Holds the modifier controls and spans all three columns over grid rows 4 and 5.
		panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.gridheight = 2;
		gbc_panel.fill = GridBagConstraints.BOTH;
		gbc_panel.gridwidth = 3;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 4;
		contentPanel.add(panel, gbc_panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWeights = new double[]{1.0, 1.0, 1.0, 1.0};
		gbl_panel.rowWeights = new double[]{1.0, 1.0};
		panel.setLayout(gbl_panel);
		
		rdbtnPrivate = new JRadioButton("private");
		GridBagConstraints gbc_rdbtnPrivate = new GridBagConstraints();
		gbc_rdbtnPrivate.anchor = GridBagConstraints.NORTHWEST;
		gbc_rdbtnPrivate.insets = new Insets(0, 0, 5, 5);
		gbc_rdbtnPrivate.gridx = 0;
		gbc_rdbtnPrivate.gridy = 0;
		panel.add(rdbtnPrivate, gbc_rdbtnPrivate);
		buttonGroup.add(rdbtnPrivate);
		
		rdbtnPublic = new JRadioButton("public");
		GridBagConstraints gbc_rdbtnPublic = new GridBagConstraints();
		gbc_rdbtnPublic.anchor = GridBagConstraints.NORTHWEST;
		gbc_rdbtnPublic.insets = new Insets(0, 0, 5, 5);
		gbc_rdbtnPublic.gridx = 1;
		gbc_rdbtnPublic.gridy = 0;
		panel.add(rdbtnPublic, gbc_rdbtnPublic);
		// public is preselected, and the ButtonGroup keeps exactly one of private and public
		// selected from then on.
		rdbtnPublic.setSelected(true);
		buttonGroup.add(rdbtnPublic);
		
		chckbxAbstrakt = new JCheckBox("abstract");
		GridBagConstraints gbc_chckbxAbstrakt = new GridBagConstraints();
		gbc_chckbxAbstrakt.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxAbstrakt.anchor = GridBagConstraints.NORTHWEST;
		gbc_chckbxAbstrakt.gridx = 2;
		gbc_chckbxAbstrakt.gridy = 0;
		panel.add(chckbxAbstrakt, gbc_chckbxAbstrakt);
		
		// Blank spacer labels widen the modifier grid to the right of the abstract box.
		lblNewLabel = new JLabel("     ");
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel.gridx = 3;
		gbc_lblNewLabel.gridy = 0;
		panel.add(lblNewLabel, gbc_lblNewLabel);
		
		lblNewLabel2 = new JLabel("     ");
		GridBagConstraints gbc_lblNewLabel2 = new GridBagConstraints();
		gbc_lblNewLabel2.anchor = GridBagConstraints.WEST;
		gbc_lblNewLabel2.fill = GridBagConstraints.BOTH;
		gbc_lblNewLabel2.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel2.gridx = 4;
		gbc_lblNewLabel2.gridy = 0;
		panel.add(lblNewLabel2, gbc_lblNewLabel2);
		
		chckbxIstInterface = new JCheckBox("ist Interface");
		GridBagConstraints gbc_chckbxIstInterface = new GridBagConstraints();
		gbc_chckbxIstInterface.anchor = GridBagConstraints.WEST;
		gbc_chckbxIstInterface.gridwidth = 2;
		gbc_chckbxIstInterface.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxIstInterface.gridx = 0;
		gbc_chckbxIstInterface.gridy = 1;
		panel.add(chckbxIstInterface, gbc_chckbxIstInterface);
		
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			// Order matters: the superclass is resolved first, then checked for a cycle, and only
			// then is the class built and offered to the listeners.
			public void actionPerformed(ActionEvent e) {
				try {
				Klasse oklasse = UMLMain.getUML().getModell().getKlasseUeberLangname(tOberklasse.getText());
				
				// The typed name is not in the model, so it goes through setOberKlasse; a veto
				// there jumps straight to the catch block.
				if (oklasse==null){
					setOberKlasse(tOberklasse.getText());
				} else {
					oberklasse=oklasse;
				}
				// Rejects a class that names itself as superclass. Example: package p, name "A",
				// and superclass text resolving to class A in p give the cycle message, and the
				// dialog stays open. Packages are compared with ==, so only the same Paket object
				// counts.
				if (oberklasse.getBezeichner().equals(tKlassenName.getText())
						&& (oberklasse.getPaket()==paket)) {
					zeigeFehlermeldung("Zirkuläre Oberklassenbeziehung");
					return;
				}
				// A veto from setKlasse skips the next two lines, so the dialog stays open for
				// corrections.
				setKlasse(erzeugeKlasse());
				klasseOK=true;
				KlassenEingabeMitPaketAuswahl.this.setVisible(false);
				}
				catch (PropertyVetoException pve) {
					// Reset so that a failed attempt never counts as confirmed.
					klasseOK=false;
					zeigeFehlermeldung(pve.getMessage());
				}
			}
		});
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);
		// Pressing Enter in any field triggers OK.
		getRootPane().setDefaultButton(okButton);

		JButton cancelButton = new JButton("Abbruch");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hiding ends the modal wait in the constructor, and the entered data is dropped.
				klasseOK=false;
				KlassenEingabeMitPaketAuswahl.this.setVisible(false);
			}
		});
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);


		// Tab order starts with the class name, not with the package button that sits first in the
		// grid.
		setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[]{tKlassenName, tOberklasse,
				btnAuswahl, btnPaketAuswhlen, rdbtnPrivate, rdbtnPublic,
				chckbxAbstrakt, chckbxIstInterface
				, okButton, cancelButton}));
		setResizable(true);
		setVisible(true);
	}
	/**
	 * Shows the package chooser at this dialog's screen position and reads its result after
	 * setVisible returns. If the choice is not confirmed, paket and the text field keep their
	 * values. The chooser is disposed in both cases.
	 */
	protected void bearbeitePaketAuswahl() {
		PaketAuswahlDialog pad = new PaketAuswahlDialog(getLocationOnScreen().x, getLocationOnScreen().y);
		pad.setVisible(true);
		if (pad.isAuswahlOK()) {
			paket = pad.getAusgewaehltesPaket();
			tFPaket.setText(paket.getPaketLangname());
		}
		pad.dispose();
	}
	/**
	 * Builds a fresh Klasse from the current form values and the resolved oberklasse; visibility
	 * is not set on it and is exposed only through istPublic and istPrivate.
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
	public boolean istInterface() {
		return chckbxIstInterface.isSelected();
	}
	/**
	 * Shows a plain message box over this dialog; used for the cycle error and for veto messages.
	 */
	protected void zeigeFehlermeldung(String message) {
		JOptionPane.showMessageDialog(this, message);
	}

}
