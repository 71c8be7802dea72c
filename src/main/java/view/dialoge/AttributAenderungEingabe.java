/*
 * A modal Swing dialog for editing an existing UML attribute of a Klasse. The constructor fills
 * the name, type, array, collection/generic and modifier controls from the given Attribut, then
 * shows the dialog and blocks until OK or Abbruch hides it. OK checks the array dimension and
 * calls setAttribut. setAttribut resolves type names to model classes, builds a new Datentyp and
 * modifier bitmask, lets vetoable listeners approve, writes the values into the original Attribut
 * and fires a property change. Callers read isAttributOK after the constructor returns.
 */
package view.dialoge;

import controller.UMLMain;
import controller.ZentralController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.Attribut;
import model.Datentyp;
import model.Klasse;

public class AttributAenderungEingabe extends JDialog  {

	private final JPanel contentPanel = new JPanel();
	private JTextField tAttrBezeichner;
	private JTextField tAttrTyp;
	private JTextField tGenDatenTyp;
	private JCheckBox chckbxFeld;
	private JCheckBox chckbxDatensammlung;
	private JCheckBox chckbxGenerischerTyp;
	/**
	 * Set only by the OK handler while "Feld" is checked. Otherwise it keeps its default 0 or the
	 * last parsed value, and setAttribut passes it to Datentyp either way.
	 */
	protected int felddimension;
	private JRadioButton rdbtnPrivate;
	private AbstractButton rdbtnProtected;
	private JRadioButton rdbtnPublic;
	private JCheckBox chckbxStatic;
	private JCheckBox chckbxFinal;
	/**
	 * Stays false until OK completes setAttribut without a veto. Cancel and vetoes reset it to
	 * false.
	 */
	private boolean attributOK = false;
	private Klasse klasse;
	private JRadioButton rdbtnPackage;
	/**
	 * The attribute being edited. setAttribut mutates it in place, so every holder of this
	 * reference sees the new name, type and modifier.
	 */
	private Attribut alt;
	private JTextField tDimensionen;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			Klasse klasse = new Klasse();
			AttributAenderungEingabe dialog = new AttributAenderungEingabe(0,0, klasse, new Attribut(klasse, "attribut", new Datentyp("int"), Modifier.PRIVATE));
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Create the dialog.
	 */
	public AttributAenderungEingabe(int x,int y, Klasse kenntKlasse, Attribut alt) {
		// Because the dialog is modal, setVisible(true) at the end of the constructor blocks the
		// caller until OK or Abbruch hides it.
		setModal(true);
		this.alt = alt;
		klasse = kenntKlasse;
		ZentralController zc = UMLMain.getUML().getZentralController();
		// The changes and vetos fields are initialised before this constructor body runs. The
		// overridden add methods route the controller into those supports rather than Component's
		// own listener list.
		addPropertyChangeListener(zc);
		addVetoableChangeListener(zc);
		setTitle("Attributbearbeitung");
		setBounds(x, y, 513, 388);
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// Four columns: labels in column 0, inputs spanning columns 1–3 (the dimension field sits
		// in column 2), and a spacer label in column 3 of row 2.
		gbl_contentPanel.columnWeights = new double[]{1.0, 1.0, 0.5, 1.0};
		gbl_contentPanel.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
		contentPanel.setLayout(gbl_contentPanel);
		{
			JLabel lblBezeichner = new JLabel("Bezeichner");
			GridBagConstraints gbc_lblBezeichner = new GridBagConstraints();
			gbc_lblBezeichner.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblBezeichner.insets = new Insets(0, 0, 5, 5);
			gbc_lblBezeichner.gridx = 0;
			gbc_lblBezeichner.gridy = 0;
			contentPanel.add(lblBezeichner, gbc_lblBezeichner);
		}
		{
			tAttrBezeichner = new JTextField();
			GridBagConstraints gbc_tAttrBezeichner = new GridBagConstraints();
			gbc_tAttrBezeichner.gridwidth = 3;
			gbc_tAttrBezeichner.fill = GridBagConstraints.BOTH;
			gbc_tAttrBezeichner.insets = new Insets(0, 0, 5, 0);
			gbc_tAttrBezeichner.gridx = 1;
			gbc_tAttrBezeichner.gridy = 0;
			contentPanel.add(tAttrBezeichner, gbc_tAttrBezeichner);
			tAttrBezeichner.setColumns(10);
		}
		tAttrBezeichner.setText(alt.getBezeichner());
		{
			JLabel lblTyp = new JLabel("Typ mit Paketnamen");
			lblTyp.setToolTipText("z.B. java.awt.Color");
			GridBagConstraints gbc_lblTyp = new GridBagConstraints();
			gbc_lblTyp.anchor = GridBagConstraints.NORTH;
			gbc_lblTyp.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblTyp.insets = new Insets(0, 0, 5, 5);
			gbc_lblTyp.gridx = 0;
			gbc_lblTyp.gridy = 1;
			contentPanel.add(lblTyp, gbc_lblTyp);
		}
		{
			chckbxFeld = new JCheckBox("Feld");
			// tDimensionen is assigned later in this constructor. That is fine because the
			// listener runs only when the box is checked or unchecked (not on rollover or press),
			// after construction has reached that point.
			chckbxFeld.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					// Checking the box always resets the dimension text to "1". Unchecking only
					// disables the field and leaves its text.
					if(chckbxFeld.isSelected()){
						tDimensionen.setText("1");
						tDimensionen.setEnabled(true);
					}
					else{
						tDimensionen.setEnabled(false);
					}
				}
			});
		}
		{
			tAttrTyp = new JTextField();
			GridBagConstraints gbc_tAttrTyp = new GridBagConstraints();
			gbc_tAttrTyp.gridwidth = 3;
			gbc_tAttrTyp.fill = GridBagConstraints.BOTH;
			gbc_tAttrTyp.insets = new Insets(0, 0, 5, 0);
			gbc_tAttrTyp.gridx = 1;
			gbc_tAttrTyp.gridy = 1;
			contentPanel.add(tAttrTyp, gbc_tAttrTyp);
			tAttrTyp.setColumns(10);
		}
		tAttrTyp.setText(alt.getDatentyp().getLangname(false));
		GridBagConstraints gbc_chckbxFeld = new GridBagConstraints();
		gbc_chckbxFeld.fill = GridBagConstraints.BOTH;
		gbc_chckbxFeld.insets = new Insets(0, 0, 5, 5);
		gbc_chckbxFeld.gridx = 0;
		gbc_chckbxFeld.gridy = 2;
		contentPanel.add(chckbxFeld, gbc_chckbxFeld);
		{
			chckbxDatensammlung = new JCheckBox("Datensammlung");
			chckbxDatensammlung.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// tGenDatenTyp stays enabled while either this box or "generischer Typ" is
					// selected, and is disabled only when both are clear. A ChangeListener also
					// runs on rollover and press, so the state is recomputed from the current
					// selection each time.
					if(chckbxDatensammlung.isSelected()){
						tGenDatenTyp.setEnabled(true);
						tGenDatenTyp.selectAll();
					}
					else{
						if(!chckbxGenerischerTyp.isSelected()){
							tGenDatenTyp.setEnabled(false);
						}
					}
				}
			});
		}
		{
			JLabel lblDimension = new JLabel("Dimension");
			GridBagConstraints gbc_lblDimension = new GridBagConstraints();
			gbc_lblDimension.anchor = GridBagConstraints.WEST;
			gbc_lblDimension.insets = new Insets(0, 0, 5, 5);
			gbc_lblDimension.gridx = 1;
			gbc_lblDimension.gridy = 2;
			contentPanel.add(lblDimension, gbc_lblDimension);
		}
		{
			tDimensionen = new JTextField();
			tDimensionen.setEnabled(false);
			tDimensionen.setColumns(10);
			GridBagConstraints gbc_tDimensionen = new GridBagConstraints();
			gbc_tDimensionen.fill = GridBagConstraints.BOTH;
			gbc_tDimensionen.insets = new Insets(0, 0, 5, 5);
			gbc_tDimensionen.gridx = 2;
			gbc_tDimensionen.gridy = 2;
			contentPanel.add(tDimensionen, gbc_tDimensionen);
		}
		{
			// Blank spacer that occupies column 3 of the dimension row.
			label = new JLabel("   ");
			GridBagConstraints gbc_label = new GridBagConstraints();
			gbc_label.insets = new Insets(0, 0, 5, 0);
			gbc_label.gridx = 3;
			gbc_label.gridy = 2;
			contentPanel.add(label, gbc_label);
		}
		chckbxDatensammlung.setToolTipText("Liste, Schlange ...");
		GridBagConstraints gbc_chckbxDatensammlung = new GridBagConstraints();
		gbc_chckbxDatensammlung.anchor = GridBagConstraints.WEST;
		gbc_chckbxDatensammlung.fill = GridBagConstraints.VERTICAL;
		gbc_chckbxDatensammlung.insets = new Insets(0, 0, 5, 5);
		gbc_chckbxDatensammlung.gridx = 0;
		gbc_chckbxDatensammlung.gridy = 3;
		contentPanel.add(chckbxDatensammlung, gbc_chckbxDatensammlung);
		{
			chckbxGenerischerTyp = new JCheckBox("generischer Typ");
			chckbxGenerischerTyp.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// Mirror of the Datensammlung listener, so both boxes share one enable rule
					// for the element type field.
					if(chckbxGenerischerTyp.isSelected()){
						tGenDatenTyp.setEnabled(true);
						tGenDatenTyp.selectAll();
					}
					else{
						if(!chckbxDatensammlung.isSelected()){
							tGenDatenTyp.setEnabled(false);
						}
					}
				}
			});
			GridBagConstraints gbc_chckbxGenerischerTyp = new GridBagConstraints();
			gbc_chckbxGenerischerTyp.gridwidth = 2;
			gbc_chckbxGenerischerTyp.fill = GridBagConstraints.BOTH;
			gbc_chckbxGenerischerTyp.insets = new Insets(0, 0, 5, 5);
			gbc_chckbxGenerischerTyp.gridx = 1;
			gbc_chckbxGenerischerTyp.gridy = 3;
			contentPanel.add(chckbxGenerischerTyp, gbc_chckbxGenerischerTyp);
		}
		{
			JLabel lblTypDerDaten = new JLabel("Typ mit Paketnamen");
			GridBagConstraints gbc_lblTypDerDaten = new GridBagConstraints();
			gbc_lblTypDerDaten.anchor = GridBagConstraints.SOUTH;
			gbc_lblTypDerDaten.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblTypDerDaten.insets = new Insets(0, 0, 5, 5);
			gbc_lblTypDerDaten.gridx = 0;
			gbc_lblTypDerDaten.gridy = 4;
			contentPanel.add(lblTypDerDaten, gbc_lblTypDerDaten);
		}
		{
			tGenDatenTyp = new JTextField();
			tGenDatenTyp.setEnabled(false);
			GridBagConstraints gbc_tGenDatenTyp = new GridBagConstraints();
			gbc_tGenDatenTyp.gridwidth = 3;
			gbc_tGenDatenTyp.fill = GridBagConstraints.BOTH;
			gbc_tGenDatenTyp.insets = new Insets(0, 0, 5, 0);
			gbc_tGenDatenTyp.gridx = 1;
			gbc_tGenDatenTyp.gridy = 4;
			contentPanel.add(tGenDatenTyp, gbc_tGenDatenTyp);
			tGenDatenTyp.setColumns(10);
		}
		// Nested panel spanning all four columns in row 5. It holds the visibility radio buttons
		// in its row 0 and static/final in its row 1.
		panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.weighty = 1.0;
		gbc_panel.weightx = 1.0;
		gbc_panel.anchor = GridBagConstraints.WEST;
		gbc_panel.gridheight = 2;
		gbc_panel.gridwidth = 4;
		gbc_panel.fill = GridBagConstraints.BOTH;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 5;
		contentPanel.add(panel, gbc_panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWeights = new double[]{1.0, 1.0, 1.0, 1.0};
		gbl_panel.rowWeights = new double[]{1.0, 1.0};
		panel.setLayout(gbl_panel);
		{
			rdbtnPrivate = new JRadioButton("private");
			GridBagConstraints gbc_rdbtnPrivate = new GridBagConstraints();
			gbc_rdbtnPrivate.anchor = GridBagConstraints.WEST;
			gbc_rdbtnPrivate.insets = new Insets(0, 0, 5, 5);
			gbc_rdbtnPrivate.gridx = 0;
			gbc_rdbtnPrivate.gridy = 0;
			panel.add(rdbtnPrivate, gbc_rdbtnPrivate);
			buttonGroup_1.add(rdbtnPrivate);
			// Example: a modifier of Modifier.PRIVATE (2) selects this button, and the protected
			// and public checks both yield false.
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
			buttonGroup_1.add(rdbtnProtected);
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
			buttonGroup_1.add(rdbtnPublic);
			rdbtnPublic.setSelected(Modifier.isPublic(alt.getModifier()));
		}
		{
			rdbtnPackage = new JRadioButton("package");
			GridBagConstraints gbc_rdbtnPackage = new GridBagConstraints();
			gbc_rdbtnPackage.anchor = GridBagConstraints.WEST;
			gbc_rdbtnPackage.insets = new Insets(0, 0, 5, 5);
			gbc_rdbtnPackage.gridx = 3;
			gbc_rdbtnPackage.gridy = 0;
			panel.add(rdbtnPackage, gbc_rdbtnPackage);
			buttonGroup_1.add(rdbtnPackage);
			// "package" nur, wenn keine der drei anderen Sichtbarkeiten gewählt ist
			rdbtnPackage.setSelected(buttonGroup_1.getSelection() == null);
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
			gbc_chckbxFinal.anchor = GridBagConstraints.WEST;
			gbc_chckbxFinal.insets = new Insets(0, 0, 0, 5);
			gbc_chckbxFinal.gridx = 1;
			gbc_chckbxFinal.gridy = 1;
			panel.add(chckbxFinal, gbc_chckbxFinal);
		}
		// static and final are taken from the attribute's own flags rather than from its modifier
		// bits.
		if(alt.isIststatisch()){
			chckbxStatic.setSelected(true);
		}
		if(alt.isIstfinal()){
			chckbxFinal.setSelected(true);
		}
		// A non-null generic type ticks both collection boxes and fills the element type field.
		// Each setSelected also fires the listeners above, which enable tGenDatenTyp.
		if(alt.getDatentyp().getGenerischerTyp() != null){
			chckbxDatensammlung.setSelected(true);		
		}
		if(alt.getDatentyp().getGenerischerTyp() != null){
			chckbxGenerischerTyp.setSelected(true);		
		}
		if(alt.getDatentyp().getGenerischerTyp() != null){
			tGenDatenTyp.setText(alt.getDatentypDerSammlung());
		}
		if(alt.isArray()){
			chckbxFeld.setSelected(true);
			tDimensionen.setText(""+alt.getArrayDimension());
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// The dimension is validated only for arrays. For example, "0" parses but
						// fails the < 1 check, and "abc" throws during parsing. Either way the
						// dialog stays open with the text selected for correction.
						if(chckbxFeld.isSelected()){
							try{
								felddimension = Integer.parseInt(tDimensionen.getText());
							}
							catch(Exception jnfe){
								zeigeFehlermeldung("Felddimension muss eine ganze Zahl größer Null sein");
								tDimensionen.requestFocus();
								tDimensionen.selectAll();
								return;
							}
							if(felddimension < 1){
								zeigeFehlermeldung("Felddimension muss eine ganze Zahl größer Null sein");
								tDimensionen.requestFocus();
								tDimensionen.selectAll();
								return;
							}
						}
						// A veto from any listener aborts setAttribut. The dialog then stays
						// visible with the message shown and attributOK false, so the user can
						// correct the input.
						try{
						setAttribut(tAttrTyp.getText(), tGenDatenTyp.getText());
						setAttributOK(true);
						setVisible(false);
						}catch (PropertyVetoException excep){
							setAttributOK(false);
							zeigeFehlermeldung(excep.getMessage());
						}
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Pressing Enter anywhere in the dialog triggers this OK handler.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Abbruch");
				cancelButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Cancel leaves the edited attribute untouched and reports failure to the
						// caller.
						setAttributOK(false);
						setVisible(false);
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		setResizable(true);
		// Blocks here until the dialog is hidden, because it is modal.
		setVisible(true);
	}
	/**
	 * Shows a plain message box owned by this dialog. Being modal, it waits until the user
	 * dismisses it.
	 */
	protected void zeigeFehlermeldung(String message) {
		JOptionPane.showMessageDialog(this, message);
	}
	/**
	 * Private supports that back the overridden listener methods. Only events fired through them
	 * in setAttribut reach the registered controller.
	 */
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private final ButtonGroup buttonGroup_1 = new ButtonGroup();
	private JPanel panel;
	private JLabel label;
	/**
	 * Reads the checkboxes and radio buttons directly, so it must be called on this dialog after
	 * its controls exist. Each "neueKlasse" veto is fired before the matching class is created, so
	 * a veto there prevents its creation. A veto on "aendereAttribut" leaves alt unchanged, but
	 * classes already created by this call are not removed.
	 */
	public void setAttribut(String attTyp, String genTyp) throws PropertyVetoException {
		if(!Datentyp.istPrimitiv(attTyp)){
			// A non-primitive attribute type is looked up by its fully qualified name and created
			// as an external class with its packages if it is absent.
			Klasse attrKlasse = UMLMain.getUML().getModell().getKlasseUeberLangname(attTyp);
			if(attrKlasse == null){
				vetos.fireVetoableChange("neueKlasse", null, attTyp);
				attrKlasse = UMLMain.getUML().getZentralController().erzeugeExterneKlasseUndPaketeAusBezeichner(attTyp);
			}
		}
		Klasse genTypKlasse = null;
		// The element type is resolved only when a collection box is checked and it is not
		// primitive. Missing classes are created with erzeugeKlasseUndPaketeAusBezeichner, not the
		// external variant used for the attribute type.
		if((chckbxDatensammlung.isSelected() || chckbxGenerischerTyp.isSelected())  && !Datentyp.istPrimitiv(genTyp)){
			genTypKlasse = UMLMain.getUML().getModell().getKlasseUeberLangname(genTyp);
			if(genTypKlasse == null){
				vetos.fireVetoableChange("neueKlasse", null, genTyp);
				genTypKlasse = UMLMain.getUML().getZentralController().erzeugeKlasseUndPaketeAusBezeichner(genTyp);
			}
		}

		// The collection flag is true if either box is checked, the generic flag only for
		// "generischer Typ". The element Datentyp is built from genTyp even when both boxes are
		// clear.
		Datentyp dt = new Datentyp(attTyp, chckbxFeld.isSelected(), 
				felddimension, 
				chckbxDatensammlung.isSelected() || chckbxGenerischerTyp.isSelected(), 
						chckbxGenerischerTyp.isSelected(), new Datentyp(genTyp));
		// Modifier-Bits wie in java.lang.reflect.Modifier
		int modifier = 0;
		// The else-if chain adds at most one visibility bit. "package" adds none, so package
		// visibility is encoded as the absence of all three.
		if(rdbtnPrivate.isSelected()){
			modifier |= Modifier.PRIVATE;
		}
		else if(rdbtnProtected.isSelected()){
			modifier |= Modifier.PROTECTED;
		}
		else if(rdbtnPublic.isSelected()){
			modifier |= Modifier.PUBLIC;
		}
		// Example: protected, static and final give PROTECTED 4 | STATIC 8 | FINAL 16 = 28.
		if(chckbxFinal.isSelected()){
			modifier |= Modifier.FINAL;
		}
		if(chckbxStatic.isSelected()){
			modifier |= Modifier.STATIC;
		}
		// A temporary attribute that carries the proposed values to the vetoable listeners for
		// comparison against alt.
		Attribut amk = new Attribut(klasse, tAttrBezeichner.getText(), dt, modifier);
		vetos.fireVetoableChange("aendereAttribut", alt, amk);
		// Copies only name, type and modifier into alt, keeping its identity for every existing
		// reference.
		alt.setBezeichner(amk.getBezeichner());
		alt.setDatentyp(amk.getDatentyp());
		alt.setModifier(amk.getModifier());
		// Passing null as the old value makes PropertyChangeSupport deliver the event even though
		// the new value is the same alt object that was already known.
		changes.firePropertyChange("aendereAttribut", null, alt);
	}
	/**
	 * Overridden so that listeners registered on this dialog receive this class's
	 * "aendereAttribut" events via changes.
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
	 * New methods, since JDialog offers no vetoable listener API of its own. The listeners can
	 * reject both "neueKlasse" and "aendereAttribut" in setAttribut.
	 */
	public void addVetoableChangeListener(VetoableChangeListener l) {
		vetos.addVetoableChangeListener(l);		
	}
	public void removeVetoableChangeListener(VetoableChangeListener l) {
		vetos.removeVetoableChangeListener(l);
	}
	/**
	 * Meaningful once the constructor has returned: true only if OK passed validation and no
	 * listener vetoed.
	 */
	public boolean isAttributOK() {
		return attributOK;
	}



	public void setAttributOK(boolean attributOK) {
		this.attributOK = attributOK;
	}
}
