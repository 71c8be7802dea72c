/*
 * Lets the user define the attribute that realizes an association from a given class to a target
 * class, in a modal dialog that opens itself during construction. The type field is locked to the
 * target class name, so the user enters only the identifier, the visibility and the static/final
 * flags. On OK the entries become a modifier bit set and an Attribut. setAttributFuerAssoziation
 * then lets listeners veto it, asks for multiplicities in a second dialog and fires a change event
 * with the finished attribute. Callers read isAttributOK after the constructor returns to learn
 * whether an attribute was accepted.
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
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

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
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import model.Attribut;
import model.Datentyp;
import model.Klasse;

public class AssoziationAttributEingabe extends JDialog {

    private final JPanel contentPanel = new JPanel();
    private JTextField tAttrBezeichner;
    private JTextField tAttrTyp;
    private final ButtonGroup buttonGroup = new ButtonGroup();
    protected int felddimension;
    private JRadioButton rdbtnPrivate;
    private AbstractButton rdbtnProtected;
    private JRadioButton rdbtnPublic;
    private JCheckBox chckbxStatic;
    private JCheckBox chckbxFinal;
    /**
     * Result flag read by callers after the modal dialog closes; true only after OK produced an
     * attribute that passed the veto step, and reset to false on cancel or on any failed attempt.
     */
    private boolean attributOK = false;
    /**
     * Owning class handed to the new Attribut; its identifier is shown as the source side in the
     * multiplicity dialog.
     */
    private Klasse klasse;
    /**
     * Target class name; it fills the read-only type field and is passed to the multiplicity
     * dialog.
     */
    private String zielKlasseBezeichner;

    /**
     * Create the dialog.
     * 
     * @param x
     *            X-Position
     * @param y
     *            Y-Position
     * @param klasse
     *            Klasse, zu der das Attribut gehört.
     * @param zielklasseBezeichner
     *            Zielklasse des Attributs.
     */

    public AssoziationAttributEingabe(int x, int y,
            Klasse klasse, String zielklasseBezeichner) {

        // Modality is set before the final setVisible(true), so the constructor blocks until OK or
        // Abbruch hides the dialog; the caller then reads isAttributOK on the returned object.
        setModal(true);
        this.klasse = klasse;
        zielKlasseBezeichner = zielklasseBezeichner;
        // The central controller is registered as both veto and change listener through the
        // overridden add methods below, so it receives the neuesAttribut events fired by
        // setAttributFuerAssoziation. Registration has to happen before setVisible(true), because
        // those events are fired while the constructor is still blocked.
        ZentralController zc = UMLMain.getUML().getZentralController();
        addPropertyChangeListener(zc);
        addVetoableChangeListener(zc);

        setTitle("Attributeingabe f\u00FCr Assoziation");
        setBounds(x, y, 457, 275);
        setResizable(true);
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        {
            // One stretching column with three weighted rows: the text fields go into row 0 and
            // the modifier choices into row 2, while row 1 stays empty.
            GridBagLayout gbl_contentPanel = new GridBagLayout();
            gbl_contentPanel.columnWeights = new double[] { 1.0 };
            gbl_contentPanel.rowWeights = new double[] { 1.0, 1.0, 1.0 };
            contentPanel.setLayout(gbl_contentPanel);
            {
                panel_1 = new JPanel();
                GridBagConstraints gbc_panel_1 = new GridBagConstraints();
                gbc_panel_1.fill = GridBagConstraints.HORIZONTAL;
                gbc_panel_1.insets = new Insets(0, 0, 5, 0);
                gbc_panel_1.gridx = 0;
                gbc_panel_1.gridy = 0;
                contentPanel.add(panel_1, gbc_panel_1);
                GridBagLayout gbl_panel_1 = new GridBagLayout();
                gbl_panel_1.columnWeights = new double[] { 0.0, 0.0, 0.0 };
                gbl_panel_1.rowWeights = new double[] { 0.0, 0.0 };
                panel_1.setLayout(gbl_panel_1);
                {
                    JLabel lblBezeichner = new JLabel("Bezeichner");
                    lblBezeichner
                            .setHorizontalAlignment(SwingConstants.LEFT);
                    GridBagConstraints gbc_lblBezeichner = new GridBagConstraints();
                    gbc_lblBezeichner.anchor = GridBagConstraints.WEST;
                    gbc_lblBezeichner.weightx = 1.0;
                    gbc_lblBezeichner.fill = GridBagConstraints.HORIZONTAL;
                    gbc_lblBezeichner.insets = new Insets(0, 0, 5, 5);
                    gbc_lblBezeichner.gridx = 0;
                    gbc_lblBezeichner.gridy = 0;
                    panel_1.add(lblBezeichner, gbc_lblBezeichner);
                }
                {
                    tAttrBezeichner = new JTextField();
                    GridBagConstraints gbc_tAttrBezeichner = new GridBagConstraints();
                    gbc_tAttrBezeichner.gridwidth = 2;
                    gbc_tAttrBezeichner.insets = new Insets(0, 0, 5, 0);
                    gbc_tAttrBezeichner.weightx = 2.0;
                    gbc_tAttrBezeichner.fill = GridBagConstraints.HORIZONTAL;
                    gbc_tAttrBezeichner.anchor = GridBagConstraints.WEST;
                    gbc_tAttrBezeichner.gridx = 1;
                    gbc_tAttrBezeichner.gridy = 0;
                    panel_1.add(tAttrBezeichner, gbc_tAttrBezeichner);
                    tAttrBezeichner.setColumns(10);
                }
                {
                    JLabel lblTyp = new JLabel("Typ mit Paketnamen");
                    GridBagConstraints gbc_lblTyp = new GridBagConstraints();
                    gbc_lblTyp.weightx = 1.0;
                    gbc_lblTyp.fill = GridBagConstraints.HORIZONTAL;
                    gbc_lblTyp.anchor = GridBagConstraints.WEST;
                    gbc_lblTyp.insets = new Insets(0, 0, 0, 5);
                    gbc_lblTyp.gridx = 0;
                    gbc_lblTyp.gridy = 1;
                    panel_1.add(lblTyp, gbc_lblTyp);
                    lblTyp.setToolTipText("z.B. java.awt.Color");
                }
                {
                    // The type field is read-only and prefilled with the target class name, so the
                    // parsed data type always names the association's target; the label tooltip
                    // asks for a package-qualified name.
                    tAttrTyp = new JTextField();
                    GridBagConstraints gbc_tAttrTyp = new GridBagConstraints();
                    gbc_tAttrTyp.gridwidth = 2;
                    gbc_tAttrTyp.fill = GridBagConstraints.HORIZONTAL;
                    gbc_tAttrTyp.weightx = 2.0;
                    gbc_tAttrTyp.anchor = GridBagConstraints.WEST;
                    gbc_tAttrTyp.gridx = 1;
                    gbc_tAttrTyp.gridy = 1;
                    panel_1.add(tAttrTyp, gbc_tAttrTyp);
                    tAttrTyp.setEditable(false);
                    tAttrTyp.setText(zielklasseBezeichner);
                    tAttrTyp.setColumns(10);
                }
            }
            {
                panel = new JPanel();
                GridBagConstraints gbc_panel = new GridBagConstraints();
                gbc_panel.anchor = GridBagConstraints.WEST;
                gbc_panel.fill = GridBagConstraints.BOTH;
                gbc_panel.gridx = 0;
                gbc_panel.gridy = 2;
                contentPanel.add(panel, gbc_panel);
                GridBagLayout gbl_panel = new GridBagLayout();
                gbl_panel.columnWeights = new double[] { 1.0, 1.0, 1.0 };
                gbl_panel.rowWeights = new double[] { 1.0, 1.0 };
                panel.setLayout(gbl_panel);
                {
                    rdbtnPrivate = new JRadioButton("private");
                    GridBagConstraints gbc_rdbtnPrivate = new GridBagConstraints();
                    gbc_rdbtnPrivate.fill = GridBagConstraints.BOTH;
                    gbc_rdbtnPrivate.anchor = GridBagConstraints.WEST;
                    gbc_rdbtnPrivate.insets = new Insets(0, 0, 5, 5);
                    gbc_rdbtnPrivate.gridx = 0;
                    gbc_rdbtnPrivate.gridy = 0;
                    panel.add(rdbtnPrivate, gbc_rdbtnPrivate);
                    // private is preselected and all three visibility buttons share buttonGroup,
                    // so one visibility stays selected at all times and the OK handler always
                    // finds one of them.
                    rdbtnPrivate.setSelected(true);
                    buttonGroup.add(rdbtnPrivate);
                }
                {
                    rdbtnProtected = new JRadioButton("protected");
                    GridBagConstraints gbc_rdbtnProtected = new GridBagConstraints();
                    gbc_rdbtnProtected.fill = GridBagConstraints.BOTH;
                    gbc_rdbtnProtected.anchor = GridBagConstraints.WEST;
                    gbc_rdbtnProtected.insets = new Insets(0, 0, 5, 5);
                    gbc_rdbtnProtected.gridx = 1;
                    gbc_rdbtnProtected.gridy = 0;
                    panel.add(rdbtnProtected, gbc_rdbtnProtected);
                    buttonGroup.add(rdbtnProtected);
                }
                {
                    rdbtnPublic = new JRadioButton("public");
                    GridBagConstraints gbc_rdbtnPublic = new GridBagConstraints();
                    gbc_rdbtnPublic.fill = GridBagConstraints.BOTH;
                    gbc_rdbtnPublic.anchor = GridBagConstraints.WEST;
                    gbc_rdbtnPublic.insets = new Insets(0, 0, 5, 0);
                    gbc_rdbtnPublic.gridx = 2;
                    gbc_rdbtnPublic.gridy = 0;
                    panel.add(rdbtnPublic, gbc_rdbtnPublic);
                    buttonGroup.add(rdbtnPublic);
                }
                {
                    // static and final are plain check boxes outside the group, so either or both
                    // can be combined with any visibility.
                    chckbxStatic = new JCheckBox("static");
                    GridBagConstraints gbc_chckbxStatic = new GridBagConstraints();
                    gbc_chckbxStatic.anchor = GridBagConstraints.NORTHWEST;
                    gbc_chckbxStatic.insets = new Insets(0, 0, 0, 5);
                    gbc_chckbxStatic.gridx = 0;
                    gbc_chckbxStatic.gridy = 1;
                    panel.add(chckbxStatic, gbc_chckbxStatic);
                }
                {
                    chckbxFinal = new JCheckBox("final");
                    GridBagConstraints gbc_chckbxFinal = new GridBagConstraints();
                    gbc_chckbxFinal.insets = new Insets(0, 0, 0, 5);
                    gbc_chckbxFinal.anchor = GridBagConstraints.NORTHWEST;
                    gbc_chckbxFinal.gridx = 1;
                    gbc_chckbxFinal.gridy = 1;
                    panel.add(chckbxFinal, gbc_chckbxFinal);
                }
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

                        // Builds a java.lang.reflect.Modifier bit set from one visibility bit plus
                        // optional final and static bits, e.g. private with static gives 2 | 8 =
                        // 10, and public with final gives 1 | 16 = 17.
                        int modifier = 0;
                        if (rdbtnPrivate.isSelected()) {
                            modifier |= java.lang.reflect.Modifier.PRIVATE;
                        } else if (rdbtnProtected.isSelected()) {
                            modifier |= java.lang.reflect.Modifier.PROTECTED;
                        } else if (rdbtnPublic.isSelected()) {
                            modifier |= java.lang.reflect.Modifier.PUBLIC;
                        }
                        if (chckbxFinal.isSelected()) {
                            modifier |= java.lang.reflect.Modifier.FINAL;
                        }

                        if (chckbxStatic.isSelected()) {
                            modifier |= java.lang.reflect.Modifier.STATIC;
                        }

                        // Parsing, construction and the veto step share one try block, so a
                        // ParserFehler or PropertyVetoException leaves attributOK false, shows the
                        // message and keeps the dialog open for correction instead of closing it.
                        Datentyp dt = null;
                        try {
                            dt = Parser.erzeugeDatentyp(tAttrTyp.getText(),
                                    false);
                            Attribut neuatt = new Attribut(klasse,
                                    tAttrBezeichner.getText(), dt, modifier);

                            // Runs the veto check and the nested multiplicity dialog before the
                            // flag is set; if a listener vetoes, the next two lines are skipped.
                            setAttributFuerAssoziation(neuatt);
                            setAttributOK(true);
                            // Hiding instead of disposing ends the blocking constructor while the
                            // object stays readable for isAttributOK.
                            setVisible(false);

                        } catch (ParserFehler e2) {
                            setAttributOK(false);
                            zeigeFehlermeldung(e2.getMessage());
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
                    public void actionPerformed(ActionEvent e) {
                        // Cancel marks the result as not OK, even after an earlier OK attempt that
                        // failed; hiding releases the blocked constructor.
                        setAttributOK(false);
                        setVisible(false);
                    }
                });
                cancelButton.setActionCommand("Cancel");
                buttonPane.add(cancelButton);
            }
        }
        // Must stay the last statement: on a modal dialog this call blocks until the dialog is
        // hidden, so every component and listener has to exist before it.
        setVisible(true);
    }

    /**
     * Shows parser or veto failure messages on top of this dialog, which stays open behind the
     * message box.
     */
    protected void zeigeFehlermeldung(String message) {
        JOptionPane.showMessageDialog(this, message);
    }

    /**
     * These instance field initializers run before the constructor body, so both support objects
     * already exist when the constructor registers the controller.
     */
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
    /**
     * Multiplicity bounds last applied to the attribute, taken either from the multiplicity dialog
     * or from the default 1..1.
     */
    private String kardmin;
    private String kardmax;
    private JPanel panel;
    private JPanel panel_1;
    private JPanel panel_2;

    /**
     * Completes an attribute in a fixed order: listeners may veto first, then the user picks
     * multiplicities, and only then is the finished attribute announced. A veto throws
     * PropertyVetoException before the multiplicity dialog opens and propagates to the OK handler.
     */
    public void setAttributFuerAssoziation(Attribut attributFuerAssoziation)
            throws PropertyVetoException {
        // Old value null with a non-null new value makes the support notify every vetoable
        // listener; a veto ends the method here.
        vetos.fireVetoableChange("neuesAttribut", null, attributFuerAssoziation);

        // open multiplicity dialog
        MultiplizitaetenDialog kd = new MultiplizitaetenDialog(this,
                klasse.getBezeichner(), zielKlasseBezeichner,
                attributFuerAssoziation.getMultmin(),
                attributFuerAssoziation.getMultmax());
        // The multiplicity dialog is owned by this dialog and prefilled with the attribute's
        // current minimum and maximum.
        kd.setVisible(true);
        if (kd.isMultiplizitaetenOK()) {
            kardmin = kd.getMultipmin();
            kardmax = kd.getMultipmax();
        } else {
            // If the multiplicity dialog was not confirmed, the association falls back to 1..1
            // instead of keeping the attribute's previous bounds.
            kardmin = "1";
            kardmax = "1";
        }
        // Bounds are written before the change event, so listeners receive the attribute with its
        // final multiplicities; unlike the veto step, listeners cannot stop this event.
        attributFuerAssoziation.setKardinalitaeten(kardmin, kardmax);
        changes.firePropertyChange("neuesAttribut", null,
                attributFuerAssoziation);
    }

    /**
     * Overrides the component's method, so listeners are held in changes instead of Swing's own
     * property support and receive the neuesAttribut events fired by this class.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changes.removePropertyChangeListener(l);
    }

    /**
     * Listeners added here can reject a new attribute by throwing PropertyVetoException during the
     * veto step.
     */
    public void addVetoableChangeListener(VetoableChangeListener l) {
        vetos.addVetoableChangeListener(l);
    }

    public void removeVetoableChangeListener(VetoableChangeListener l) {
        vetos.removeVetoableChangeListener(l);
    }

    /**
     * Meaningful only once the modal constructor has returned; false after cancel, after closing
     * the window, or when no OK attempt succeeded.
     */
    public boolean isAttributOK() {
        return attributOK;
    }

    public void setAttributOK(boolean attributOK) {
        this.attributOK = attributOK;
    }
}
