/*
 * Modal Swing dialog for editing an existing Attribut of a Klasse. The constructor fills the name
 * field, the data type input, the visibility radio buttons and the static/final checkboxes from
 * the given attribute. When a target class name is given, it also offers a button that edits the
 * multiplicities. Because the constructor ends with setVisible(true) on a modal dialog, it returns
 * only after OK or Abbruch has hidden it, and the caller then reads isAttributOK. On OK,
 * setAttribut first sends the proposed change to veto listeners and copies the inputs into the old
 * attribute only if no listener objects.
 */
package view.dialoge;

import controller.UMLMain;
import controller.ZentralController;
import controller.propertyInfos.AttributMitGetUndSet;

import java.awt.BorderLayout;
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
import java.lang.reflect.Modifier;

import javax.swing.AbstractButton;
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

import model.Attribut;
import model.Datentyp;
import model.Klasse;

/**
 * Instance fields declared further down (changes, vetos, modifierButtonGroup, panel) are still
 * initialised before the constructor body runs, so the constructor can use them.
 */
public class AttributAenderungEingabe2 extends JDialog {
	private final JPanel contentPanel = new JPanel();
	private JTextField tAttrBezeichner;
	private final ButtonGroup buttonGroup = new ButtonGroup();
	/**
	 * Intended range for felddimension is not determined by the shown code; it is left as
	 * declared.
	 */
	protected int felddimension;

	// Modifier Felder
	private JRadioButton rdbtnPrivate;
	private AbstractButton rdbtnProtected;
	private JRadioButton rdbtnPublic;

	private JCheckBox chckbxStatic;
	private JCheckBox chckbxFinal;

	/**
	 * Stays false until OK succeeds; a vetoed OK or Abbruch leaves or resets it to false.
	 */
	private boolean attributOK = false;
	private Klasse klasse; // Referenz auf die Klasse, der die Attribute
							// zugeordnet werden sollen

	private Datentyp datentypDesAttributs = null;

	private JRadioButton rdbtnPackage;

	private DatentypDirekteingabe datentypDirekteingabe;
	private Attribut altAtt;
	/**
	 * Working copies of the multiplicities, prefilled from the old attribute and replaced only
	 * when MultiplizitaetenDialog reports OK; setAttribut writes them back even if they were never
	 * edited.
	 */
	protected String multmax;
	protected String multmin;
	/**
	 * Created only when a target class is given, and read only by that same button's listener, so
	 * it is never used while null.
	 */
	private JLabel lblMin;

	private String zielKlasse;

	private boolean istEntwurf;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Demo start with a fresh Klasse and a private int attribute; no target class is passed,
		// so the multiplicity controls are not shown.
		try {
			Klasse klasse = new Klasse();
			AttributAenderungEingabe2 dialog = new AttributAenderungEingabe2(100, 100, klasse, null,
					new Attribut(klasse, "attribut", new Datentyp("int"), Modifier.PRIVATE), false);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public AttributAenderungEingabe2(int x, int y, Klasse kenntKlasse, String zielklasseBezeichner, Attribut alt,
			boolean istEntwurfsdiagramm) {
		setModal(true);
		this.altAtt = alt;
		multmin = altAtt.getMultmin();
		multmax = altAtt.getMultmax();
		this.klasse = kenntKlasse;

		this.zielKlasse = zielklasseBezeichner;

		this.istEntwurf = istEntwurfsdiagramm;

		// The central controller receives both the vetoable proposal and the final change
		// notification that setAttribut fires.
		ZentralController zc = UMLMain.getUML().getZentralController();
		addPropertyChangeListener(zc);
		addVetoableChangeListener(zc);
		setTitle("Attributbearbeitung");
		setBounds(x, y, 452, 372);

		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// Five weighted rows: name (0), type input (1), type dialog button (2), the modifier panel
		// spanning rows 3–4, and the optional multiplicity row 5.
		gbl_contentPanel.columnWeights = new double[] { 1.0, 1.0, 1.0 };
		gbl_contentPanel.rowWeights = new double[] { 1.0, 1.0, 1.0, 1.0, 1.0 };
		contentPanel.setLayout(gbl_contentPanel);

		JLabel lblBezeichner = new JLabel("Bezeichner");
		GridBagConstraints gbc_lblBezeichner = new GridBagConstraints();
		gbc_lblBezeichner.anchor = GridBagConstraints.WEST;
		gbc_lblBezeichner.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblBezeichner.insets = new Insets(0, 0, 5, 5);
		gbc_lblBezeichner.gridx = 0;
		gbc_lblBezeichner.gridy = 0;
		contentPanel.add(lblBezeichner, gbc_lblBezeichner);
		{
			tAttrBezeichner = new JTextField();
			GridBagConstraints gbc_tAttrBezeichner = new GridBagConstraints();
			gbc_tAttrBezeichner.anchor = GridBagConstraints.WEST;
			gbc_tAttrBezeichner.gridwidth = 2;
			gbc_tAttrBezeichner.fill = GridBagConstraints.HORIZONTAL;
			gbc_tAttrBezeichner.insets = new Insets(0, 0, 5, 0);
			gbc_tAttrBezeichner.gridx = 1;
			gbc_tAttrBezeichner.gridy = 0;
			contentPanel.add(tAttrBezeichner, gbc_tAttrBezeichner);
			tAttrBezeichner.setColumns(10);
			tAttrBezeichner.setText(alt.getBezeichner());
		}

		{
			datentypDirekteingabe = new DatentypDirekteingabe(istEntwurf);
			datentypDirekteingabe.setTextinTextFeld(alt.getDatentyp().getDatenTypAlsString(istEntwurf));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			contentPanel.add(datentypDirekteingabe, gridBagConstraints);
		}

		{
			JButton btnDatentyp = new JButton("Datentyp alternativ über Dialog festlegen");
			btnDatentyp.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Opens the type dialog at this dialog's screen position. Only a non-null
					// result replaces the text, so the old direct input survives if the dialog
					// returns nothing.
					datentypDesAttributs = DatentypDialog.getDatentypUeberDialog(getLocationOnScreen().x,
							getLocationOnScreen().y, istEntwurf);
					if (datentypDesAttributs != null) {
						datentypDirekteingabe.setTextinTextFeld(datentypDesAttributs.getDatenTypAlsString(istEntwurf));
					}
				}
			});
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.insets = new Insets(0, 0, 5, 0);
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			contentPanel.add(btnDatentyp, gridBagConstraints);
		}

		{
			panel = new JPanel();
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridheight = 2;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridwidth = 3;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			contentPanel.add(panel, gridBagConstraints);
			GridBagLayout gbl_panel = new GridBagLayout();
			gbl_panel.columnWeights = new double[] { 1.0, 1.0, 1.0, 1.0 };
			gbl_panel.rowWeights = new double[] { 1.0, 1.0 };
			panel.setLayout(gbl_panel);
			{
				rdbtnPrivate = new JRadioButton("private");
				GridBagConstraints gbc_rdbtnPrivate = new GridBagConstraints();
				gbc_rdbtnPrivate.anchor = GridBagConstraints.WEST;
				gbc_rdbtnPrivate.insets = new Insets(0, 0, 5, 5);
				gbc_rdbtnPrivate.gridx = 0;
				gbc_rdbtnPrivate.gridy = 0;
				panel.add(rdbtnPrivate, gbc_rdbtnPrivate);
				// Adding the radio buttons to one ButtonGroup makes the visibilities mutually
				// exclusive, so at most one of them is selected when setAttribut reads them.
				modifierButtonGroup.add(rdbtnPrivate);
				rdbtnPrivate.setSelected(Modifier.isPrivate(alt.getModifier()));
			}
			{
				rdbtnProtected = new JRadioButton("protected");
				GridBagConstraints gbc_rdbtnProtected = new GridBagConstraints();
				gbc_rdbtnProtected.anchor = GridBagConstraints.WEST;
				gbc_rdbtnProtected.insets = new Insets(0, 0, 5, 5);
				gbc_rdbtnProtected.gridx = 1;
				gbc_rdbtnProtected.gridy = 0;
				panel.add(rdbtnProtected, gbc_rdbtnProtected);
				modifierButtonGroup.add(rdbtnProtected);
				rdbtnProtected.setSelected(Modifier.isProtected(alt.getModifier()));
			}
			{
				rdbtnPublic = new JRadioButton("public");
				GridBagConstraints gbc_rdbtnPublic = new GridBagConstraints();
				gbc_rdbtnPublic.anchor = GridBagConstraints.WEST;
				gbc_rdbtnPublic.insets = new Insets(0, 0, 5, 5);
				gbc_rdbtnPublic.gridx = 2;
				gbc_rdbtnPublic.gridy = 0;
				panel.add(rdbtnPublic, gbc_rdbtnPublic);
				modifierButtonGroup.add(rdbtnPublic);
				rdbtnPublic.setSelected(Modifier.isPublic(alt.getModifier()));
			}
			{
				rdbtnPackage = new JRadioButton("package");
				GridBagConstraints gbc_rdbtnPackage = new GridBagConstraints();
				gbc_rdbtnPackage.insets = new Insets(0, 0, 5, 0);
				gbc_rdbtnPackage.anchor = GridBagConstraints.WEST;
				gbc_rdbtnPackage.gridx = 3;
				gbc_rdbtnPackage.gridy = 0;
				panel.add(rdbtnPackage, gbc_rdbtnPackage);
				modifierButtonGroup.add(rdbtnPackage);
				// "package" nur, wenn keine der drei anderen Sichtbarkeiten gewählt ist
				rdbtnPackage.setSelected(modifierButtonGroup.getSelection() == null);
			}

			{
				chckbxStatic = new JCheckBox("static");
				GridBagConstraints gbc_chckbxStatic = new GridBagConstraints();
				gbc_chckbxStatic.anchor = GridBagConstraints.WEST;
				gbc_chckbxStatic.insets = new Insets(0, 0, 0, 5);
				gbc_chckbxStatic.gridx = 0;
				gbc_chckbxStatic.gridy = 1;
				panel.add(chckbxStatic, gbc_chckbxStatic);
			}
			{
				chckbxFinal = new JCheckBox("final");
				GridBagConstraints gbc_chckbxFinal = new GridBagConstraints();
				gbc_chckbxFinal.insets = new Insets(0, 0, 0, 5);
				gbc_chckbxFinal.anchor = GridBagConstraints.WEST;
				gbc_chckbxFinal.gridx = 1;
				gbc_chckbxFinal.gridy = 1;
				panel.add(chckbxFinal, gbc_chckbxFinal);
			}

			// Checkboxen in den Startzustand versetzen
			if (alt.isIststatisch())
				chckbxStatic.setSelected(true);
			if (alt.isIstfinal())
				chckbxFinal.setSelected(true);

			// Multiplicities are offered only for attributes that refer to another class; an empty
			// or null name hides the button and label.
			if (zielKlasse != null && !zielKlasse.equals("")) {
				JButton btnNewButton = new JButton("Multiplizitäten festlegen (optional) ");
				btnNewButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {

						// Passes this dialog as owner, together with both class names and the
						// current working values, so a repeated edit starts from the last accepted
						// values.
						MultiplizitaetenDialog kd = new MultiplizitaetenDialog(AttributAenderungEingabe2.this,
								klasse.getBezeichner(), zielKlasse, multmin, multmax);
						kd.setVisible(true);

						if (kd.isMultiplizitaetenOK()) {
							multmin = kd.getMultipmin();
							multmax = kd.getMultipmax();
							lblMin.setText("min:" + multmin + "..max:" + multmax);

						}

					}
				});
				GridBagConstraints gbc_btnNewButton = new GridBagConstraints();
				gbc_btnNewButton.anchor = GridBagConstraints.WEST;
				gbc_btnNewButton.gridwidth = 2;
				gbc_btnNewButton.gridx = 0;
				gbc_btnNewButton.gridy = 5;
				contentPanel.add(btnNewButton, gbc_btnNewButton);

				lblMin = new JLabel("min:" + multmin + "..max:" + multmax);
				GridBagConstraints gbc_lblMin = new GridBagConstraints();
				gbc_lblMin.anchor = GridBagConstraints.WEST;
				gbc_lblMin.gridx = 2;
				gbc_lblMin.gridy = 5;
				contentPanel.add(lblMin, gbc_lblMin);
			}
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// On a veto, the dialog stays open and shows the listener's message, so
						// the user can correct the input. The old attribute has not been changed
						// at that point.
						try {
							setAttribut();
							setAttributOK(true);
							setVisible(false);
						} catch (PropertyVetoException e1) {
							setAttributOK(false);

							zeigeFehlermeldung(e1.getMessage());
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
					// Abbruch only hides the dialog; altAtt and the working multiplicities are not
					// written.
					public void actionPerformed(ActionEvent e) {
						setAttributOK(false);
						setVisible(false);
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		setResizable(true);
		setVisible(true);
	}

	/**
	 * Protected so that subclasses can report veto messages differently; the message comes from
	 * the PropertyVetoException.
	 */
	protected void zeigeFehlermeldung(String message) {
		JOptionPane.showMessageDialog(this, message);
	}

	// Listener und Listener-Support-Objekte
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);

	private AttributMitGetUndSet attributMitGetUndSet = null;
	private final ButtonGroup modifierButtonGroup = new ButtonGroup();
	private JPanel panel;

	/**
	 * Ändert das bestehende Attribut gemäß den Eingaben im Dialog.
	 * 
	 * @throws PropertyVetoException
	 */
	public void setAttribut() throws PropertyVetoException {

		// Ermittle den Sichtbarkeitsmodifizierer
		int modifier = 0;

		if (rdbtnPrivate.isSelected())
			modifier |= Modifier.PRIVATE;
		else if (rdbtnProtected.isSelected())
			modifier |= Modifier.PROTECTED;
		else if (rdbtnPublic.isSelected())
			modifier |= Modifier.PUBLIC;

		if (chckbxFinal.isSelected())
			modifier |= Modifier.FINAL;
		if (chckbxStatic.isSelected())
			modifier |= Modifier.STATIC;

		// The dialog's type is kept only if its string form still matches the text field. If the
		// user edits the text afterwards, or never used the dialog, the type is taken from the
		// direct input.
		if (datentypDesAttributs == null
				|| !datentypDesAttributs.getDatenTypAlsString(istEntwurf).equals(datentypDirekteingabe.getText())) // Wurde
																															// der
																															// Dialog
																															// benutzt?
			datentypDesAttributs = datentypDirekteingabe.getDatentyp();

		// The candidate attribute carries name, type and modifier only. Multiplicities are not
		// part of the vetoed proposal and are applied afterwards.
		Attribut amk = new Attribut(this.klasse, tAttrBezeichner.getText(), this.datentypDesAttributs, modifier);

		// Throws PropertyVetoException if any listener rejects the candidate; the exception leaves
		// this method before altAtt is touched, so a rejected edit leaves the old attribute
		// unchanged.
		vetos.fireVetoableChange("aendereAttribut", altAtt, amk); // Hier kann
																	// ein
																	// Veto
																	// eingelegt
																	// werden

		// Sollte es zur keinen Ausnahme gekommen sein, dann ändern wir das
		// Attribut
		altAtt.setBezeichner(amk.getBezeichner());
		// Mutates the original object in place instead of replacing it, so holders of the
		// reference see the new values.
		altAtt.setDatentyp(amk.getDatentyp());
		altAtt.setModifier(amk.getModifier());
		altAtt.setKardinalitaeten(multmin, multmax);

		// Den Listeners mitteilen, dass ein Attribut geändert wurde
		changes.firePropertyChange("aendereAttribut", null, altAtt);

	}

	/**
	 * Does not call the superclass, so listeners registered here receive only events fired through
	 * changes, not the dialog's own bound-property events.
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	/**
	 * Vetoable listeners are consulted in setAttribut before any change to the old attribute.
	 */
	public void addVetoableChangeListener(VetoableChangeListener l) {
		vetos.addVetoableChangeListener(l);
	}

	public void removeVetoableChangeListener(VetoableChangeListener l) {
		vetos.removeVetoableChangeListener(l);
	}

	public boolean isAttributOK() {
		return attributOK;
	}

	/**
	 * Public so that the button handlers, and possibly callers, can set the result flag; OK sets
	 * it only after setAttribut completes without a veto.
	 */
	public void setAttributOK(boolean attributOK) {
		this.attributOK = attributOK;
	}

}
