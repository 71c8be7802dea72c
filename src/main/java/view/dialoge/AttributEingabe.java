/*
 * A modal Swing dialog that collects an attribute's name, data type, visibility, static and final
 * flags, and optional getter and setter names, then builds model objects from them. The
 * constructor lays out the form, registers the central controller as both property and vetoable
 * change listener, and finally shows itself. Because the dialog is modal, the constructor blocks
 * until OK or Abbruch hides it. On OK, setAttributMitGetUndSet builds the Attribut and any getter
 * or setter Methode, sends each through the vetoable listeners, and fires the property changes
 * that announce them only after every veto check has passed. attributOK records whether the dialog
 * ended with an accepted attribute, for callers to read once the constructor returns.
 */
package view.dialoge;

import controller.UMLMain;
import controller.ZentralController;
import controller.propertyInfos.AttributMitGetUndSet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.Attribut;
import model.Datentyp;
import model.Klasse;
import model.Methode;
import model.Parameter;

/** Dialog zur Eingabe von Attributdaten
 */
@SuppressWarnings("serial")
public class AttributEingabe extends JDialog {
    private final JPanel contentPanel = new JPanel();
    private JTextField tAttrBezeichner;
    private JTextField tHoleMethode;
    private JTextField tSetzeMethode;
    private JCheckBox chckbxHolemethode;
    private JCheckBox chckbxSetzemethode;
    private final ButtonGroup buttonGroup = new ButtonGroup();
    protected int felddimension;
    private JRadioButton rdbtnPrivate;
    private AbstractButton rdbtnProtected;
    private JRadioButton rdbtnPublic;
    private JCheckBox chckbxStatic;
    private JCheckBox chckbxFinal;
    /**
     * Stays false until the OK handler has run setAttributMitGetUndSet without a veto; a veto or
     * Abbruch resets it to false.
     */
    private boolean attributOK = false;
    // Klasse, zu der das Attribut bzw. dessen Methoden hinzugefuegt werden
    private Klasse klasse;
    /**
     * Filled only by the "Datentyp über Dialog festlegen" button; at OK it is kept only if its
     * text form still matches the direct input field, otherwise it is replaced by the type parsed
     * from that field.
     */
    private Datentyp datentypDesAttributs = null;
    private JRadioButton rdbtnPackage;
    /**
     * Panel for typing the data type directly; its text is the deciding input whenever it differs
     * from the type chosen through the dialog.
     */
    private DatentypDirekteingabe datentypDirekteingabe;
    /**
     * Passed to the data type panel, the data type dialog and every conversion of a Datentyp to
     * text, so all three use the same form.
     */
    private boolean istEntwurf;
    /**
     * PropertyChangeSupport
     */
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    /**
     * VetoableChangeSupport
     */
    private VetoableChangeSupport vetos = new  VetoableChangeSupport(this);
    private AttributMitGetUndSet attributMitGetUndSet = null;
    /**
     * Groups the four visibility radio buttons so that at most one is selected; private is
     * preselected in the constructor.
     */
    private ButtonGroup buttonGroup_1 = new ButtonGroup();
    private JPanel panel;
    private JPanel panel_1;
    private JPanel panel_2;
    private JPanel panel_3;
    private JPanel panel_5;
    /**
     * label and labelx are blank placeholders that fill columns 2 and 3 of the second modifier
     * row.
     */
    private JLabel label;
    private JLabel labelx;

    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        try {
            // The constructor itself shows the modal dialog and only returns after it has been
            // hidden, so the following lines run after OK or Abbruch.
            AttributEingabe dialog = new AttributEingabe(100,100, null, false);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create the dialog.
     */
    public AttributEingabe(int x, int y, Klasse kenntKlasse, boolean istEntwurfsdiagramm) {
    	/* AttributEingabe-Dialog ist modal (blockierend)
    	 */
    	setModal(true);
    	
        // klasse becomes the owner of the new attribute and of any getter or setter built in
        // setAttributMitGetUndSet.
        this.klasse = kenntKlasse;
        this.istEntwurf = istEntwurfsdiagramm;
        // Registrierung beim ZentralController für die Nutzung des PropertyChange-Konzepts
        ZentralController zc = UMLMain.getUML().getZentralController();
        // Registered before any OK can be pressed, so the controller receives every veto check and
        // every announcement this dialog sends.
        addPropertyChangeListener(zc);
        addVetoableChangeListener(zc);
        
        setTitle("Attributeingabe");
        setBounds(x, y, 497, 435);
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        // One column with rows added in order: name, direct type input, type dialog button,
        // modifiers, getter row, setter row, each getting an equal share of the height.
        contentPanel.setLayout(new GridLayout(0, 1, 0, 0));
        
        panel_1 = new JPanel();
        contentPanel.add(panel_1);
        GridBagLayout gbl_panel_1 = new GridBagLayout();
        // Weights 1.0 and 3.0 give the text field column most of the extra width when the dialog
        // is resized.
        gbl_panel_1.columnWeights = new double[]{1.0, 3.0};
        gbl_panel_1.rowWeights = new double[]{1.0};
        panel_1.setLayout(gbl_panel_1);
        {
            JLabel lblBezeichner = new JLabel("Bezeichner");
            GridBagConstraints gbc_lblBezeichner = new GridBagConstraints();
            gbc_lblBezeichner.weightx = 1.0;
            gbc_lblBezeichner.anchor = GridBagConstraints.WEST;
            gbc_lblBezeichner.insets = new Insets(0, 0, 0, 5);
            gbc_lblBezeichner.gridx = 0;
            gbc_lblBezeichner.gridy = 0;
            panel_1.add(lblBezeichner, gbc_lblBezeichner);
        }
        {
            tAttrBezeichner = new JTextField();
            GridBagConstraints gbc_tAttrBezeichner = new GridBagConstraints();
            gbc_tAttrBezeichner.fill = GridBagConstraints.HORIZONTAL;
            gbc_tAttrBezeichner.weightx = 2.0;
            gbc_tAttrBezeichner.anchor = GridBagConstraints.WEST;
            gbc_tAttrBezeichner.gridx = 1;
            gbc_tAttrBezeichner.gridy = 0;
            panel_1.add(tAttrBezeichner, gbc_tAttrBezeichner);
            tAttrBezeichner.setColumns(20);
        }
        
        {
            datentypDirekteingabe = new DatentypDirekteingabe(istEntwurf);
            contentPanel.add(datentypDirekteingabe);
            {
                JButton btnDatentyp = new JButton("Datentyp über Dialog festlegen");
                btnDatentyp.addActionListener(new ActionListener() {
                	public void actionPerformed(ActionEvent e) {
                		// Opens the data type dialog at this dialog's screen position; if it
                		// yields null, both the stored type and the direct input text stay
                		// unchanged.
                		datentypDesAttributs = DatentypDialog.getDatentypUeberDialog(getLocationOnScreen().x,
                				getLocationOnScreen().y, istEntwurf);
                		if (datentypDesAttributs != null) {
                			// Copies the chosen type's text into the direct input field so that
                			// the comparison at OK finds them equal and keeps this Datentyp object
                			// instead of parsing the text again.
                			datentypDirekteingabe.setTextinTextFeld(datentypDesAttributs.getDatenTypAlsString(istEntwurf));
                		}
                	}
                });
                contentPanel.add(btnDatentyp);
            }
        }
        
        panel = new JPanel();
        contentPanel.add(panel);
        GridBagLayout gbl_panel = new GridBagLayout();
        gbl_panel.columnWeights = new double[]{1.0, 1.0, 1.0, 1.0};
        gbl_panel.rowWeights = new double[]{1.0, 1.0};
        panel.setLayout(gbl_panel);
        {
            rdbtnPrivate = new JRadioButton("private");
            GridBagConstraints gbc_rdbtnPrivate = new GridBagConstraints();
            gbc_rdbtnPrivate.anchor = GridBagConstraints.WEST;
            gbc_rdbtnPrivate.insets = new Insets(0, 0, 0, 5);
            gbc_rdbtnPrivate.gridx = 0;
            gbc_rdbtnPrivate.gridy = 0;
            panel.add(rdbtnPrivate, gbc_rdbtnPrivate);
            buttonGroup_1.add(rdbtnPrivate);
            // With private preselected, one visibility button is always chosen at start; choosing
            // package adds no access bit to the modifier later.
            rdbtnPrivate.setSelected(true);
        }
        {
            rdbtnProtected = new JRadioButton("protected");
            GridBagConstraints gbc_rdbtnProtected = new GridBagConstraints();
            gbc_rdbtnProtected.anchor = GridBagConstraints.WEST;
            gbc_rdbtnProtected.insets = new Insets(0, 0, 0, 5);
            gbc_rdbtnProtected.gridx = 1;
            gbc_rdbtnProtected.gridy = 0;
            panel.add(rdbtnProtected, gbc_rdbtnProtected);
            buttonGroup_1.add(rdbtnProtected);
        }
        {
            rdbtnPublic = new JRadioButton("public");
            GridBagConstraints gbc_rdbtnPublic = new GridBagConstraints();
            gbc_rdbtnPublic.anchor = GridBagConstraints.WEST;
            gbc_rdbtnPublic.insets = new Insets(0, 0, 0, 5);
            gbc_rdbtnPublic.gridx = 2;
            gbc_rdbtnPublic.gridy = 0;
            panel.add(rdbtnPublic, gbc_rdbtnPublic);
            buttonGroup_1.add(rdbtnPublic);
        }
        {
            rdbtnPackage = new JRadioButton("package");
            GridBagConstraints gbc_rdbtnPackage = new GridBagConstraints();
            gbc_rdbtnPackage.anchor = GridBagConstraints.WEST;
            gbc_rdbtnPackage.gridx = 3;
            gbc_rdbtnPackage.gridy = 0;
            panel.add(rdbtnPackage, gbc_rdbtnPackage);
            buttonGroup_1.add(rdbtnPackage);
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
        {
            label = new JLabel(" ");
            GridBagConstraints gbc_label = new GridBagConstraints();
            gbc_label.anchor = GridBagConstraints.WEST;
            gbc_label.insets = new Insets(0, 0, 0, 5);
            gbc_label.gridx = 2;
            gbc_label.gridy = 1;
            panel.add(label, gbc_label);
        }
        {
            labelx = new JLabel(" ");
            GridBagConstraints gbc_labelx = new GridBagConstraints();
            gbc_labelx.anchor = GridBagConstraints.WEST;
            gbc_labelx.insets = new Insets(0, 0, 0, 5);
            gbc_labelx.gridx = 3;
            gbc_labelx.gridy = 1;
            panel.add(labelx, gbc_labelx);
        }
        
        panel_2 = new JPanel();
        contentPanel.add(panel_2);
        GridBagLayout gbl_panel_2 = new GridBagLayout();
        gbl_panel_2.columnWeights = new double[]{1.0, 1.0};
        gbl_panel_2.rowWeights = new double[]{1.0};
        panel_2.setLayout(gbl_panel_2);
        {
            chckbxHolemethode = new JCheckBox("Hole-Methode");
            GridBagConstraints gbc_chckbxHolemethode = new GridBagConstraints();
            gbc_chckbxHolemethode.weightx = 1.0;
            gbc_chckbxHolemethode.anchor = GridBagConstraints.WEST;
            gbc_chckbxHolemethode.insets = new Insets(0, 0, 0, 5);
            gbc_chckbxHolemethode.gridx = 0;
            gbc_chckbxHolemethode.gridy = 0;
            panel_2.add(chckbxHolemethode, gbc_chckbxHolemethode);
            {
                // Proposes a getter name from the current attribute name each time the change
                // listener runs while the box is selected.
                chckbxHolemethode.addChangeListener(new ChangeListener() {
                	public void stateChanged(ChangeEvent e) {
                		if (chckbxHolemethode.isSelected()) {
                			// wenn Textfeld f. Bezeichner Zeichen enthält, ersten davon
                			// in Großbuchstaben schreiben, Rest anhängen
                			String bez = tAttrBezeichner.getText();
                			if (bez != null && bez.length() > 0) {
                				// Capitalizes only the first character and keeps the rest; e.g.
                				// "alter" gives "Alter", and a single character "x" gives "X"
                				// because the ternary adds "".
                				bez = String.valueOf(bez.charAt(0)).toUpperCase() + 
                						(bez.length() > 1 ? bez.substring(1, bez.length()) : "");
                			}
                			else {
                				bez = "";
                			}
                			// e.g. attribute name "alter" gives "gibAlter"; an empty name gives
                			// just "gib".
                			tHoleMethode.setText("gib" + bez);
                			tHoleMethode.setEnabled(true);
                			tHoleMethode.requestFocus();
                		}
                		else {
                			// Disabling keeps the text; setAttributMitGetUndSet looks only at the
                			// checkbox, so the field's content is ignored while unchecked.
                			tHoleMethode.setEnabled(false);
                		}
                	}
                });
            }
        }
        {
            tHoleMethode = new JTextField();
            GridBagConstraints gbc_tHoleMethode = new GridBagConstraints();
            gbc_tHoleMethode.fill = GridBagConstraints.HORIZONTAL;
            gbc_tHoleMethode.weightx = 2.0;
            gbc_tHoleMethode.anchor = GridBagConstraints.WEST;	
            gbc_tHoleMethode.gridx = 1;
            gbc_tHoleMethode.gridy = 0;
            panel_2.add(tHoleMethode, gbc_tHoleMethode);
            tHoleMethode.setColumns(20);
        }
        
        panel_3 = new JPanel();
        contentPanel.add(panel_3);
        GridBagLayout gbl_panel_3 = new GridBagLayout();
        gbl_panel_3.columnWeights = new double[]{1.0, 1.0};
        gbl_panel_3.rowWeights = new double[]{1.0};
        panel_3.setLayout(gbl_panel_3);
        {
            chckbxSetzemethode = new JCheckBox("Setze-Methode");
            GridBagConstraints gbc_chckbxSetzemethode = new GridBagConstraints();
            gbc_chckbxSetzemethode.weightx = 1.0;
            gbc_chckbxSetzemethode.anchor = GridBagConstraints.WEST;
            gbc_chckbxSetzemethode.insets = new Insets(0, 0, 0, 5);
            gbc_chckbxSetzemethode.gridx = 0;
            gbc_chckbxSetzemethode.gridy = 0;
            panel_3.add(chckbxSetzemethode, gbc_chckbxSetzemethode);
            {
                chckbxSetzemethode.addChangeListener(new ChangeListener() {
                	public void stateChanged(ChangeEvent e) {
                		if (chckbxSetzemethode.isSelected()) {
                			// wenn Textfeld f. Bezeichner Zeichen enthält, ersten davon
                			// in Großbuchstaben schreiben, Rest anhängen
                			String bez = tAttrBezeichner.getText();
                			if (bez != null && bez.length() > 0) {
                				bez = String.valueOf(bez.charAt(0)).toUpperCase() + 
                						(bez.length() > 1 ? bez.substring(1, bez.length()) : "");
                			}
                			else {
                				bez = "";
                			}
                			// Same naming rule as the getter with prefix "setze"; e.g. "alter"
                			// gives "setzeAlter".
                			tSetzeMethode.setText("setze" + bez);
                			tSetzeMethode.setEnabled(true);
                			tSetzeMethode.requestFocus();
                		}
                		else {
                			tSetzeMethode.setEnabled(false);
                		}
                	}
                });
            }
        }
        {
            tSetzeMethode = new JTextField();
            GridBagConstraints gbc_tSetzeMethode = new GridBagConstraints();
            gbc_tSetzeMethode.fill = GridBagConstraints.HORIZONTAL;
            gbc_tSetzeMethode.weightx = 2.0;
            gbc_tSetzeMethode.anchor = GridBagConstraints.WEST;	
            gbc_tSetzeMethode.gridx = 1;
            gbc_tSetzeMethode.gridy = 0;
            panel_3.add(tSetzeMethode, gbc_tSetzeMethode);
            tSetzeMethode.setColumns(20);
        }
        
        {
            JPanel buttonPane = new JPanel();
            buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
            getContentPane().add(buttonPane, BorderLayout.SOUTH);
            {
                JButton okButton = new JButton("OK");
                okButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                    	// The dialog is hidden only if the whole build succeeds; on a veto it
                    	// stays open with the inputs intact so the user can correct them.
                    	try {
							setAttributMitGetUndSet();
	                        setAttributOK(true);
	                        setVisible(false);
						} catch (PropertyVetoException e1) {
							setAttributOK(false);
							// The veto message from the listener that rejected the object is shown
							// to the user as is.
							zeigeFehlermeldung(e1.getMessage());
						}
                    }
                });
                okButton.setActionCommand("OK");
                buttonPane.add(okButton);
                // Pressing Enter anywhere in the dialog triggers OK.
                getRootPane().setDefaultButton(okButton);
            }
            {
                JButton cancelButton = new JButton("Abbruch");
                cancelButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Abbruch builds nothing and fires no event; callers see attributOK as
                        // false.
                        setAttributOK(false);
                        setVisible(false);
                    }
                });
                cancelButton.setActionCommand("Cancel");
                buttonPane.add(cancelButton);
            }
        }
        
        setResizable(true);
        // Must come last: being modal, this call blocks the constructor until the dialog is
        // hidden, so all components and listeners have to exist before it.
        setVisible(true);
    }

    /** zeigt Fehlermeldungsdialog */
	protected void zeigeFehlermeldung(String message) {
		// The message box is centered on this dialog and blocks until dismissed.
		JOptionPane.showMessageDialog(this, message);
	}

	/** erzeugt das Attribut und ggf. Get- und Set-Methode
	 * 		==> neues Attribut
	 * 		==> ggf. neue Methode(n) (Get und/oder Set)
	 * @throws PropertyVetoException 
	 */
	public void setAttributMitGetUndSet() throws PropertyVetoException {
		// erzeuge ZUERST Attribut
		// modifier aus der Auswahl zusammensetzen
    	int modifier = 0;
    	// The else-if chain picks at most one access bit; package sets none. e.g. protected with
    	// static gives Modifier.PROTECTED | Modifier.STATIC = 4 | 8 = 12.
    	if (rdbtnPrivate.isSelected()) {
        	modifier |= Modifier.PRIVATE;
    	}
    	else if (rdbtnProtected.isSelected()) {
    		modifier |= Modifier.PROTECTED;
    	}
    	else if (rdbtnPublic.isSelected()) {
    		modifier |= Modifier.PUBLIC;
    	}
    	if (chckbxFinal.isSelected()) {
    		modifier |= Modifier.FINAL;
        }
    	if (chckbxStatic.isSelected()) {
    		modifier |= Modifier.STATIC;
        }
    	// Reuses the dialog-chosen type only while its text still equals the direct input; if the
    	// user edited the field afterwards, or never used the dialog, the typed text decides.
    	if (datentypDesAttributs == null || !datentypDesAttributs.getDatenTypAlsString(istEntwurf).equals(datentypDirekteingabe.getText())) {
    		// Datentyp aus der Direkteingabe übernehmen
    		datentypDesAttributs = datentypDirekteingabe.getDatentyp();
    	}
    	// The attribute name is taken from the text field exactly as typed, without trimming.
    	Attribut amk = new Attribut(klasse, tAttrBezeichner.getText(), datentypDesAttributs, modifier);
    	
        // A listener rejects the attribute by throwing PropertyVetoException; it propagates out
        // before any method is built and is handled by the OK handler.
        vetos.fireVetoableChange("neuesAttribut", 
        		null, amk);

        // Methoden Get/Set anlegen, wenn die Checkboxen aktiviert sind
    	Methode getter = null, setter = null;
        // Getter and setter are always public and never static, regardless of the attribute's own
        // modifiers.
        int gsmodifier = Modifier.PUBLIC;
        
        if (chckbxHolemethode.isSelected()) {
            // The getter returns the attribute's type and takes no parameters.
            getter = new Methode(klasse, tHoleMethode.getText(), 
            		gsmodifier, datentypDesAttributs, null, false);
        }
        
        String pbezeichner = "";
        
        if (chckbxSetzemethode.isSelected()) {
        	Parameter[] p = new Parameter[1];
        	// Parameter name is "p" plus the capitalized attribute name, e.g. "alter" gives
        	// "pAlter"; reached with an empty name, substring(0,1) throws
        	// StringIndexOutOfBoundsException.
        	pbezeichner = "p" + amk.getBezeichner().substring(0,1).toUpperCase() + amk.getBezeichner().substring(1);
        	p[0] = new Parameter(pbezeichner, datentypDesAttributs);
            setter = new Methode(klasse, tSetzeMethode.getText(), 
            		gsmodifier, new Datentyp("void"), p, false);
        }
        
        // fire ggf 2 Ereignisse
        if (getter != null) {
        	// All veto checks run before any property change, so if a getter or setter is
        	// rejected, listeners never receive "neuesAttribut" even though the attribute itself
        	// passed its check.
        	vetos.fireVetoableChange("neueMethode", 
            		null, getter);
        }
        if (setter != null) {
        	vetos.fireVetoableChange("neueMethode", 
            		null, setter);
        }
        
    	// Ereignis nach Erfolg

        changes.firePropertyChange("neuesAttribut", null, amk);
        if (getter != null) {
            // Comment and body are attached after the veto check but before the announcement, so
            // property change listeners receive the getter with its text.
            getter.setKommentar("/** @return liefert " 
                    + tAttrBezeichner.getText() + " \n*/");
            String todost = "";
            if (UMLMain.JAVA_TODO_BEI_GETSET) {
                todost = "//TODO gegebenenfalls ueberarbeiten\n    ";
            }
            // e.g. attribute "alter" gives the body "return this.alter;".
            getter.setQuelltext(todost + "return this." 
                    + tAttrBezeichner.getText() + ";");
            changes.firePropertyChange("neueMethode", null, getter);
        }
        if (setter != null) {
            setter.setKommentar("/** setzt " 
                    + tAttrBezeichner.getText() + " \n*/");
            String todost = "";
            if (UMLMain.JAVA_TODO_BEI_GETSET) {
                todost = "//TODO gegebenenfalls ueberarbeiten\n    ";
            }
            // e.g. attribute "alter" gives the body "this.alter = pAlter;", using the same
            // parameter name built for the setter's signature.
            setter.setQuelltext(todost + "this." + tAttrBezeichner.getText() 
            		+ " = " + pbezeichner + ";");
            changes.firePropertyChange("neueMethode", null, setter);
        }
		
	}

	/** nur listener registrieren, der dann feuert
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener l) {
		// Routes listeners to the dialog's own changes support, which is the one
		// setAttributMitGetUndSet fires on; the constructor's registration of the controller
		// therefore ends up here.
		changes.addPropertyChangeListener(l);
	}
	
	@Override
	public void removePropertyChangeListener(PropertyChangeListener l) {
		// Removes the listener only from changes, the same support it was added to above.
		changes.removePropertyChangeListener(l);
	}

    /**
     * ruft addVetoableChangeListener von vetos auf  
     */
    public void addVetoableChangeListener(VetoableChangeListener l) {
        // Listeners added here receive the "neuesAttribut" and "neueMethode" veto checks and may
        // reject them by throwing PropertyVetoException.
        vetos.addVetoableChangeListener(l);
    }
	
    public void removeVetoableChangeListener(VetoableChangeListener l) {
		vetos.removeVetoableChangeListener(l);
	}

	/**
	 * Meant to be read after the constructor has returned, since the modal dialog blocks until OK
	 * or Abbruch.
	 */
	public boolean isAttributOK() {
        return attributOK;
    }

    public void setAttributOK(boolean attributOK) {
        this.attributOK = attributOK;
    }
    
}
