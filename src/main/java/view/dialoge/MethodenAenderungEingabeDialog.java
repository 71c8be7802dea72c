/*
 * Edits an existing UML method in a modal Swing dialog, where the owning class is the method's
 * owner. The constructor fills every control from the passed method and wires the button handlers.
 * The parameters live in two parallel lists, paras with the objects and listData1 with their
 * display strings, and every add, move and delete handler changes both at the same index. On OK,
 * methodeErzeugen builds a new Methode from the controls and hands it to setMethode. setMethode
 * first asks the vetoable listeners to approve the change, then copies the values into the
 * original and fires property events. The central controller is registered as both kinds of
 * listener.
 */
package view.dialoge;

import controller.UMLMain;
import controller.ZentralController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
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
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import model.Datentyp;
import model.Klasse;
import model.Methode;
import model.Parameter;

import org.eclipse.wb.swing.FocusTraversalOnArray;

/**
 * Callers construct it, show it, and after the modal show returns they read isMethodeOK to learn
 * whether the original method was changed. Abbruch and a failed OK leave the original untouched.
 */
public class MethodenAenderungEingabeDialog extends JDialog
{
    /**
     * Holds the form in a four-column, eleven-row grid; the OK and Abbruch buttons sit in a
     * separate strip at the bottom of the content pane.
     */
    private final JPanel contentPanel = new JPanel();
    private JTextField tMethBezeichner;
    /**
     * Makes the four visibility buttons mutually exclusive, so exactly one of public, private,
     * protected and package ends up selected once the constructor has run.
     */
    private final ButtonGroup buttonGroup = new ButtonGroup();
    /**
     * Shows the display strings from listData1; row i corresponds to paras.get(i).
     */
    private JList cbParameter;
    /**
     * Stays false until setMethode completes without a veto; cancel and every failed OK path set
     * it back to false.
     */
    private boolean methodeOK = false;
    /**
     * Owner of the edited method, used as the owner of the new Methode, as the forced name of a
     * constructor, and as the target of abstract propagation.
     */
    private Klasse klasse; 
    private JRadioButton rdbtnKonstruktor;
    private JCheckBox chckbxStatic;
    private JCheckBox chckbxFinal;
    private JRadioButton rdbtnPrivate;
    private JRadioButton rdbtnProtected;
    private JRadioButton rdbtnPublic;
    private JCheckBox chckbxAbstract;
    
    
    /**
     * Meaningful only after the modal dialog has closed: true means the original method now holds
     * the edited values.
     */
    public boolean isMethodeOK()
    {
        return this.methodeOK;
    }
    public void setMethodeOK(final boolean methodeOK)
    {
        this.methodeOK = methodeOK;
    }
    /**
     * Parameter objects in display order, passed as the parameter array of the new method on OK.
     */
    private ArrayList<Parameter> paras = new ArrayList<Parameter>();
    /**
     * Starts as the edited method's return type and is replaced only when the type dialog returns
     * a non-null type. methodeErzeugen overwrites it with null for a constructor and with void for
     * an Auftrag before the new method is built.
     */
    protected Datentyp rueckgabe = null;
    private JRadioButton rdbtnAuftrag;
    private JRadioButton rdbtnAnfrage;
    private JPanel panel_3;
    private JPanel panel_1;
    /**
     * Passed unchanged to the parameter and type dialogs and to every string rendering of
     * parameters and types.
     */
    private boolean isEntwurf;
    /**
     * An empty string means the comment was not edited, so the original's comment is shown in the
     * editor and kept on OK; the same rule holds for quelltext.
     */
    private String kommentar = "";
    private String quelltext = "";

    /**
     * Reads the visibility from the method's modifier bits and the method kind from its
     * constructor flag and return type. It pre-selects the matching controls and loads the
     * existing parameters into both lists. The fields declared further down, such as listData1 and
     * buttonGroup_1, are initialized before this body runs, so they are usable here.
     */
    public MethodenAenderungEingabeDialog(final int x, final int y,final Methode alt, final boolean istEntwurf)
    {
    	setResizable(true);
    	setModal(true);
    	rueckgabe = alt.getRueckgabe();
    	klasse = alt.getBesitzer();
    	isEntwurf = istEntwurf;
    	// Registering the central controller for both kinds of events lets it veto the change in
    	// setMethode and then receive the resulting updates.
    	ZentralController zc = UMLMain.getUML().getZentralController();
        this.addPropertyChangeListener(zc);
    	this.addVetoableChangeListener(zc);
    	setTitle("Methodenbearbeitung");
        setBounds(x, y, 606, 635);
        this.contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        this.getContentPane().add(this.contentPanel, BorderLayout.CENTER);
        // Row 0 holds the name, rows 1 to 4 hold the visibility, modifier and method-kind panels
        // with Kommentar and Quelltext in column 3, and row 5 holds the return-type strip. Row 6
        // is the parameter label, and rows 7 to 10 hold the list across three columns with its
        // buttons in column 3.
        final GridBagLayout gbl_contentPanel = new GridBagLayout();
        gbl_contentPanel.columnWeights = new double[]
        { 1.0, 1.0, 1.0, 1.0  };
        gbl_contentPanel.rowWeights = new double[]
        { 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0 };
        this.contentPanel.setLayout(gbl_contentPanel);
        
        final JButton btnHinzufgen = new JButton("Hinzufügen");
        btnHinzufgen.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                // Collects the names of the current parameters so the parameter dialog receives
                // them; with no parameters it receives null instead of an empty array.
                String[] pnamen = null;
                if (paras.size() > 0)
                {
                    pnamen = new String[paras.size()];
                    for (int i = 0; i < paras.size(); i++)
                    {
                        pnamen[i] = paras.get(i).getBezeichner();
                    }
                }
               // Opens the dialog 10 pixels to the right of this dialog's screen position.
               Parameter par = ParameterDialog.getParameterUeberDialog(pnamen, getLocationOnScreen().x + 10, getLocationOnScreen().y,isEntwurf);
                // A null result adds nothing, which keeps paras and listData1 the same length.
                if (par != null)
                {
                    listData1.add(par.getParameterAlsString(isEntwurf));
                    paras.add(par);
                }
                    // Runs even when nothing was added; it re-hands the vector to the list so that
                    // new entries become visible.
                    cbParameter.setListData(listData1);
            }
        });
                final JButton btnKommentar = new JButton("Kommentar");
                btnKommentar.addActionListener(new ActionListener() {
                	public void actionPerformed(ActionEvent arg0) {
                		// While kommentar is still empty the editor opens with the original
                		// comment, and after an edit it reopens with the edited text. An edit that
                		// leaves the text empty is therefore treated like no edit, both here and
                		// on OK.
                		if(kommentar.equals("")){
                			 kommentar = EditorDialog.getTextUeberDialog(getLocationOnScreen().x, getLocationOnScreen().y, alt.getKommentar());
                		}else{
                			kommentar = EditorDialog.getTextUeberDialog(getLocationOnScreen().x, getLocationOnScreen().y, kommentar);
                		}
                		
                		
                	}
                });
        final JLabel lblBezeichner = new JLabel("Bezeichner");
        GridBagConstraints gbc_lblBezeichner = new GridBagConstraints();
        gbc_lblBezeichner.anchor = GridBagConstraints.WEST;
        gbc_lblBezeichner.fill = GridBagConstraints.HORIZONTAL;
        gbc_lblBezeichner.insets = new Insets(0, 0, 5, 5);
        gbc_lblBezeichner.gridx = 0;
        gbc_lblBezeichner.gridy = 0;
        this.contentPanel.add(lblBezeichner, gbc_lblBezeichner);
        
        this.tMethBezeichner = new JTextField();
        GridBagConstraints gbc_tMethBezeichner = new GridBagConstraints();
        gbc_tMethBezeichner.fill = GridBagConstraints.BOTH;
        gbc_tMethBezeichner.insets = new Insets(0, 0, 5, 0);
        gbc_tMethBezeichner.gridwidth = 3;
        gbc_tMethBezeichner.gridx = 1;
        gbc_tMethBezeichner.gridy = 0;
        this.contentPanel.add(this.tMethBezeichner, gbc_tMethBezeichner);
        this.tMethBezeichner.setColumns(10);
        this.tMethBezeichner.setText(alt.getBezeichner());
        
        panel = new JPanel();
        panel.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Sichtbarkeit", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
        GridBagConstraints gbc_panel = new GridBagConstraints();
        gbc_panel.fill = GridBagConstraints.BOTH;
        gbc_panel.insets = new Insets(0, 0, 5, 5);
        gbc_panel.gridheight = 4;
        gbc_panel.gridx = 0;
        gbc_panel.gridy = 1;
        contentPanel.add(panel, gbc_panel);
        GridBagLayout gbl_panel = new GridBagLayout();
        gbl_panel.columnWeights = new double[]{1.0};
        gbl_panel.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0};
        panel.setLayout(gbl_panel);
        {
        	rdbtnPublic = new JRadioButton("public");
        	buttonGroup.add(rdbtnPublic);
        	GridBagConstraints gbc_rdbtnPublic = new GridBagConstraints();
        	gbc_rdbtnPublic.anchor = GridBagConstraints.WEST;
        	gbc_rdbtnPublic.insets = new Insets(0, 0, 5, 0);
        	gbc_rdbtnPublic.gridx = 0;
        	gbc_rdbtnPublic.gridy = 0;
        	panel.add(rdbtnPublic, gbc_rdbtnPublic);
        	// Each visibility button is selected from the matching java.lang.reflect.Modifier test
        	// on the stored bits, so at most one of the first three matches.
        	rdbtnPublic.setSelected(Modifier.isPublic(alt.getModifier()));
        }
        {
        	rdbtnPrivate = new JRadioButton("private");
        	
        	buttonGroup.add(rdbtnPrivate);
        	GridBagConstraints gbc_rdbtnPrivate = new GridBagConstraints();
        	gbc_rdbtnPrivate.anchor = GridBagConstraints.WEST;
        	gbc_rdbtnPrivate.insets = new Insets(0, 0, 5, 0);
        	gbc_rdbtnPrivate.gridx = 0;
        	gbc_rdbtnPrivate.gridy = 1;
        	panel.add(rdbtnPrivate, gbc_rdbtnPrivate);
        	rdbtnPrivate.setSelected(Modifier.isPrivate(alt.getModifier()));
        }
        {
        	rdbtnProtected = new JRadioButton("protected");
        	buttonGroup.add(rdbtnProtected);
        	GridBagConstraints gbc_rdbtnProtected = new GridBagConstraints();
        	gbc_rdbtnProtected.anchor = GridBagConstraints.WEST;
        	gbc_rdbtnProtected.insets = new Insets(0, 0, 5, 0);
        	gbc_rdbtnProtected.gridx = 0;
        	gbc_rdbtnProtected.gridy = 2;
        	panel.add(rdbtnProtected, gbc_rdbtnProtected);
        	rdbtnProtected.setSelected(Modifier.isProtected(alt.getModifier()));
        }
        {
        	rdbtnPackage = new JRadioButton("package");
        	buttonGroup.add(rdbtnPackage);
        	GridBagConstraints gbc_rdbtnPackage = new GridBagConstraints();
        	gbc_rdbtnPackage.anchor = GridBagConstraints.WEST;
        	gbc_rdbtnPackage.gridx = 0;
        	gbc_rdbtnPackage.gridy = 3;
        	panel.add(rdbtnPackage, gbc_rdbtnPackage);
        	// Package is chosen when none of the three visibility bits is set; for example, a
        	// modifier of 8 (only STATIC) selects package.
        	rdbtnPackage.setSelected(!Modifier.isPublic(alt.getModifier()) && !Modifier.isPrivate(alt.getModifier()) && !Modifier.isProtected(alt.getModifier()));
        }
        
        panel_2 = new JPanel();
        panel_2.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Modifikatoren", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
        GridBagConstraints gbc_panel_2 = new GridBagConstraints();
        gbc_panel_2.fill = GridBagConstraints.BOTH;
        gbc_panel_2.insets = new Insets(0, 0, 5, 5);
        gbc_panel_2.gridheight = 4;
        gbc_panel_2.gridx = 1;
        gbc_panel_2.gridy = 1;
        contentPanel.add(panel_2, gbc_panel_2);
        GridBagLayout gbl_panel_2 = new GridBagLayout();
        gbl_panel_2.columnWeights = new double[]{1.0};
        gbl_panel_2.rowWeights = new double[]{1.0, 1.0, 1.0};
        panel_2.setLayout(gbl_panel_2);
        
        chckbxAbstract = new JCheckBox("abstract");
        GridBagConstraints gbc_chckbxAbstract = new GridBagConstraints();
        gbc_chckbxAbstract.fill = GridBagConstraints.BOTH;
        gbc_chckbxAbstract.anchor = GridBagConstraints.WEST;
        gbc_chckbxAbstract.insets = new Insets(0, 0, 5, 5);
        gbc_chckbxAbstract.gridx = 0;
        gbc_chckbxAbstract.gridy = 0;
        panel_2.add(chckbxAbstract, gbc_chckbxAbstract);
        chckbxAbstract.setSelected(alt.isAbstrakt());
        {
        	chckbxFinal = new JCheckBox("final");
        	GridBagConstraints gbc_chckbxFinal = new GridBagConstraints();
        	gbc_chckbxFinal.fill = GridBagConstraints.BOTH;
        	gbc_chckbxFinal.anchor = GridBagConstraints.WEST;
        	gbc_chckbxFinal.insets = new Insets(0, 0, 5, 5);
        	gbc_chckbxFinal.gridx = 0;
        	gbc_chckbxFinal.gridy = 1;
        	panel_2.add(chckbxFinal, gbc_chckbxFinal);
        	chckbxFinal.setSelected(alt.isIstfinal());
        }
        {
        	chckbxStatic = new JCheckBox("static");
        	GridBagConstraints gbc_chckbxStatic = new GridBagConstraints();
        	gbc_chckbxStatic.fill = GridBagConstraints.BOTH;
        	gbc_chckbxStatic.insets = new Insets(0, 0, 0, 5);
        	gbc_chckbxStatic.anchor = GridBagConstraints.WEST;
        	gbc_chckbxStatic.gridx = 0;
        	gbc_chckbxStatic.gridy = 2;
        	panel_2.add(chckbxStatic, gbc_chckbxStatic);
        	chckbxStatic.setSelected(alt.isIststatisch());
        }
        panel_1 = new JPanel();
        GridBagConstraints gbc_panel_1 = new GridBagConstraints();
        gbc_panel_1.fill = GridBagConstraints.BOTH;
        gbc_panel_1.insets = new Insets(0, 0, 5, 5);
        gbc_panel_1.gridheight = 4;
        gbc_panel_1.gridx = 2;
        gbc_panel_1.gridy = 1;
        contentPanel.add(panel_1, gbc_panel_1);
        panel_1.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Methodentyp", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
        GridBagLayout gbl_panel_1 = new GridBagLayout();
        gbl_panel_1.columnWeights = new double[]{1.0};
        gbl_panel_1.rowWeights = new double[]{1.0, 1.0, 1.0};
        panel_1.setLayout(gbl_panel_1);
        
        rdbtnKonstruktor = new JRadioButton("Konstruktor");
       	// The handler below runs only on a user click. It hides the return-type strip and replaces
       	// the name with the class name, which it makes read-only. The Auftrag and Anfrage handlers
       	// make the name editable again.
       	rdbtnKonstruktor.setSelected(alt.isIstKonstruktor());
       	rdbtnKonstruktor.addActionListener(new ActionListener() {
       		public void actionPerformed(ActionEvent e) {
       			if (rdbtnKonstruktor.isSelected()){
       				panel_3.setVisible(false);
       				tMethBezeichner.setText(klasse.getBezeichner());
       				tMethBezeichner.setEditable(false);
       			}
       		}
       	});
       	buttonGroup_1.add(rdbtnKonstruktor);
       	GridBagConstraints gbc_rdbtnKonstruktor = new GridBagConstraints();
       	gbc_rdbtnKonstruktor.anchor = GridBagConstraints.WEST;
       	gbc_rdbtnKonstruktor.insets = new Insets(0, 0, 5, 5);
       	gbc_rdbtnKonstruktor.gridx = 0;
       	gbc_rdbtnKonstruktor.gridy = 0;
       	panel_1.add(rdbtnKonstruktor, gbc_rdbtnKonstruktor);

        {
        	rdbtnAuftrag = new JRadioButton("Auftrag");
        	// The constructor test comes first and short-circuits, so the return type of a
        	// constructor, which methodeErzeugen stores as null, is never asked for its short
        	// name.
        	rdbtnAuftrag.setSelected(!alt.isIstKonstruktor() && alt.getRueckgabe().getKurzname(false).equals("void"));
        	rdbtnAuftrag.addActionListener(new ActionListener() {
        		public void actionPerformed(ActionEvent e) {
        			if (rdbtnAuftrag.isSelected()){
        				panel_3.setVisible(false);
        				tMethBezeichner.setEditable(true);
        			}
        		}
        	});
        	buttonGroup_1.add(rdbtnAuftrag);
        	GridBagConstraints gbc_rdbtnAuftrag = new GridBagConstraints();
        	gbc_rdbtnAuftrag.anchor = GridBagConstraints.WEST;
        	gbc_rdbtnAuftrag.insets = new Insets(0, 0, 5, 5);
        	gbc_rdbtnAuftrag.gridx = 0;
        	gbc_rdbtnAuftrag.gridy = 1;
        	panel_1.add(rdbtnAuftrag, gbc_rdbtnAuftrag);
        }
        {
        	rdbtnAnfrage = new JRadioButton("Anfrage");
        	// Anfrage is selected for any non-constructor whose return type is not void, so
        	// exactly one of the three kinds starts selected.
        	rdbtnAnfrage.setSelected(!alt.isIstKonstruktor() && !alt.getRueckgabe().getKurzname(false).equals("void"));
        	rdbtnAnfrage.addActionListener(new ActionListener() {
        		public void actionPerformed(ActionEvent e) {
        			if (rdbtnAnfrage.isSelected()){
        				panel_3.setVisible(true);
        				tMethBezeichner.setEditable(true);
        			}
        		}
        	});
        	buttonGroup_1.add(rdbtnAnfrage);
        	GridBagConstraints gbc_rdbtnAnfrage = new GridBagConstraints();
        	gbc_rdbtnAnfrage.insets = new Insets(0, 0, 0, 5);
        	gbc_rdbtnAnfrage.anchor = GridBagConstraints.WEST;
        	gbc_rdbtnAnfrage.gridx = 0;
        	gbc_rdbtnAnfrage.gridy = 2;
        	panel_1.add(rdbtnAnfrage, gbc_rdbtnAnfrage);
        }
        GridBagConstraints gbc_btnKommentar = new GridBagConstraints();
        gbc_btnKommentar.anchor = GridBagConstraints.SOUTH;
        gbc_btnKommentar.fill = GridBagConstraints.BOTH;
        gbc_btnKommentar.insets = new Insets(0, 0, 5, 0);
        gbc_btnKommentar.gridx = 3;
        gbc_btnKommentar.gridy = 1;
        this.contentPanel.add(btnKommentar, gbc_btnKommentar);
        JButton btnQuelltext = new JButton("Quelltext");
        btnQuelltext.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent arg0) {
        		// Follows the same rule as the Kommentar button: empty means unedited, so the
        		// editor opens with the original source text.
        		if(quelltext.equals("")){
        			quelltext = EditorDialog.getTextUeberDialog(getLocationOnScreen().x, getLocationOnScreen().y, alt.getQuelltext());

        		}else{
        			quelltext = EditorDialog.getTextUeberDialog(getLocationOnScreen().x, getLocationOnScreen().y, quelltext);

        		}
        	}
        });
        GridBagConstraints gbc_btnQuelltext = new GridBagConstraints();
        gbc_btnQuelltext.anchor = GridBagConstraints.NORTH;
        gbc_btnQuelltext.fill = GridBagConstraints.BOTH;
        gbc_btnQuelltext.insets = new Insets(0, 0, 5, 0);
        gbc_btnQuelltext.gridx = 3;
        gbc_btnQuelltext.gridy = 4;
        contentPanel.add(btnQuelltext, gbc_btnQuelltext);
        
        // The kind handlers above refer to panel_3, which is created only here; they run on clicks
        // after construction, so they always see it set. Its initial visibility follows the
        // pre-selected kind: it is shown only for an Anfrage.
        panel_3 = new JPanel();
        panel_3.setVisible(rdbtnAnfrage.isSelected());
        GridBagConstraints gbc_panel_3 = new GridBagConstraints();
        gbc_panel_3.fill = GridBagConstraints.BOTH;
        gbc_panel_3.insets = new Insets(0, 0, 5, 0);
        gbc_panel_3.gridwidth = 4;
        gbc_panel_3.gridx = 0;
        gbc_panel_3.gridy = 5;
        contentPanel.add(panel_3, gbc_panel_3);
        GridBagLayout gbl_panel_3 = new GridBagLayout();
        gbl_panel_3.columnWeights = new double[]{0.0, 1.0};
        gbl_panel_3.rowWeights = new double[]{1.0};
        panel_3.setLayout(gbl_panel_3);
        
        textField = new JTextField();
        GridBagConstraints gbc_textField = new GridBagConstraints();
        gbc_textField.anchor = GridBagConstraints.WEST;
        gbc_textField.fill = GridBagConstraints.BOTH;
        gbc_textField.gridx = 1;
        gbc_textField.gridy = 0;
        panel_3.add(textField, gbc_textField);
        // The field only displays the chosen type, so the return type can be changed only through
        // the button beside it.
        textField.setEditable(false);
        textField.setColumns(10);
        JButton btnRueTyp = new JButton("Rückgabetyp festlegen");
        GridBagConstraints gbc_btnRueTyp = new GridBagConstraints();
        gbc_btnRueTyp.anchor = GridBagConstraints.WEST;
        gbc_btnRueTyp.fill = GridBagConstraints.BOTH;
        gbc_btnRueTyp.gridx = 0;
        gbc_btnRueTyp.gridy = 0;
        panel_3.add(btnRueTyp, gbc_btnRueTyp);
        btnRueTyp.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		// A null result from the type dialog leaves both rueckgabe and the displayed text
        		// unchanged.
        		Datentyp neurueckgabe = DatentypDialog.getDatentypUeberDialog(getLocationOnScreen().x, getLocationOnScreen().y, isEntwurf);
        		if(neurueckgabe != null){
        			rueckgabe = neurueckgabe;
        			textField.setText(rueckgabe.getDatenTypAlsString(true, isEntwurf));
        		}
        	}
        });
        
        final JLabel lblParameter = new JLabel("Parameter");
        lblParameter.setFont(new Font("Tahoma", Font.BOLD, 16));
        GridBagConstraints gbc_lblParameter = new GridBagConstraints();
        gbc_lblParameter.fill = GridBagConstraints.BOTH;
        gbc_lblParameter.insets = new Insets(0, 0, 5, 5);
        gbc_lblParameter.gridx = 0;
        gbc_lblParameter.gridy = 6;
        this.contentPanel.add(lblParameter, gbc_lblParameter);
        
        final JScrollPane scrollPane = new JScrollPane();
        GridBagConstraints gbc_scrollPane = new GridBagConstraints();
        gbc_scrollPane.fill = GridBagConstraints.BOTH;
        gbc_scrollPane.insets = new Insets(0, 0, 0, 5);
        gbc_scrollPane.gridheight = 4;
        gbc_scrollPane.gridwidth = 3;
        gbc_scrollPane.gridx = 0;
        gbc_scrollPane.gridy = 7;
        this.contentPanel.add(scrollPane, gbc_scrollPane);
        
        this.cbParameter = new JList();
        this.cbParameter.setListData(this.listData1);
        scrollPane.setViewportView(this.cbParameter);
        this.cbParameter.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        GridBagConstraints gbc_btnHinzufgen = new GridBagConstraints();
        gbc_btnHinzufgen.fill = GridBagConstraints.BOTH;
        gbc_btnHinzufgen.anchor = GridBagConstraints.SOUTH;
        gbc_btnHinzufgen.insets = new Insets(0, 0, 5, 0);
        gbc_btnHinzufgen.gridx = 3;
        gbc_btnHinzufgen.gridy = 7;
        this.contentPanel.add(btnHinzufgen, gbc_btnHinzufgen);
        
        this.btnNachUnten = new JButton("Nach unten");
        this.btnNachUnten.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                // Moving down needs a non-empty list, a selection, and a selection above the last
                // row. For example, with three parameters and row 1 selected, the entry moves to
                // row 2 and stays selected there; with row 2 selected nothing happens.
                if ( listData1.isEmpty())
                {
                    return;
                }
                if ( cbParameter.getSelectedValue() == null)
                {
                    return;
                }
                if ( cbParameter.getSelectedIndex() < listData1.size() - 1)
                {
                    int index = cbParameter.getSelectedIndex();
                    Parameter p = paras.get(index);
                    paras.remove(index);
                    listData1.remove(index);
                    paras.add(index + 1, p);
                    // The display string is rebuilt from the parameter rather than moved, so paras
                    // and listData1 stay aligned at the new index.
                    listData1.add(index + 1, p.getParameterAlsString(isEntwurf));
                    cbParameter.setListData(listData1);
                    cbParameter.setSelectedIndex(index + 1);
                }
            }
        });
        this.btnNachOben = new JButton("Nach oben");
        this.btnNachOben.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                if ( listData1.isEmpty())
                {
                    return;
                }
                if ( cbParameter.getSelectedValue() == null)
                {
                    return;
                }
                // Row 0 cannot move up. Otherwise the entry swaps places with the one above it in
                // both lists, and the selection follows it to index - 1.
                if (cbParameter.getSelectedIndex() > 0)
                {
                    int index = cbParameter.getSelectedIndex();
                    Parameter p = paras.get(index);
                    paras.remove(index);
                    listData1.remove(index);
                    paras.add(index - 1, p);
                    listData1.add(index - 1, p.getParameterAlsString(isEntwurf));
                    cbParameter.setListData(listData1);
                    cbParameter.setSelectedIndex(index - 1);
                }
            }
        });
        GridBagConstraints gbc_btnNachOben = new GridBagConstraints();
        gbc_btnNachOben.fill = GridBagConstraints.BOTH;
        gbc_btnNachOben.insets = new Insets(0, 0, 5, 0);
        gbc_btnNachOben.gridx = 3;
        gbc_btnNachOben.gridy = 8;
        contentPanel.add(btnNachOben, gbc_btnNachOben);
        GridBagConstraints gbc_btnNachUnten = new GridBagConstraints();
        gbc_btnNachUnten.fill = GridBagConstraints.BOTH;
        gbc_btnNachUnten.insets = new Insets(0, 0, 5, 0);
        gbc_btnNachUnten.gridx = 3;
        gbc_btnNachUnten.gridy = 9;
        contentPanel.add(btnNachUnten, gbc_btnNachUnten);
        
        btnLschen = new JButton("Löschen");
        btnLschen.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		if ( listData1.isEmpty())
        		{
        			return;
        		}
        		if ( cbParameter.getSelectedValue() == null)
        		{
        			return;
        		}
        		// Removes only after the user confirms in loesche, taking the same selected index
        		// from both lists so they stay parallel.
        		if(loesche((String)cbParameter.getSelectedValue())){
        			listData1.remove(cbParameter.getSelectedIndex());
        			paras.remove(cbParameter.getSelectedIndex());
        			cbParameter.setListData(listData1);
        		}
        	}
        });
        GridBagConstraints gbc_btnLschen = new GridBagConstraints();
        gbc_btnLschen.fill = GridBagConstraints.BOTH;
        gbc_btnLschen.gridx = 3;
        gbc_btnLschen.gridy = 10;
        contentPanel.add(btnLschen, gbc_btnLschen);
        // A null parameter array from the original method is treated as no parameters. Each entry
        // goes into both lists in the same order.
        if (alt.getParameter() != null)
        {
            for (final Parameter par : alt.getParameter())
            {
                    this.listData1.add(par.getParameterAlsString(istEntwurf));
                    this.paras.add(par);
            }
        }
        // The return type is shown only for an Anfrage, matching the visibility of the return-type
        // strip.
        if(rdbtnAnfrage.isSelected()){
        	this.textField.setText(alt.getRueckgabe().getDatenTypAlsString(true, istEntwurf));
        }
        final JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
        this.getContentPane().add(buttonPane, BorderLayout.SOUTH);
        final JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                // methodeErzeugen closes the dialog only on success; a missing return type or a
                // veto keeps the dialog open for correction.
                methodeErzeugen(alt);
            }
        });
        okButton.setActionCommand("OK");
        buttonPane.add(okButton);
        // Makes Enter trigger OK.
        this.getRootPane().setDefaultButton(okButton);
        final JButton cancelButton = new JButton("Abbruch");
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent e)
            {
                // Closing here does not touch the original method, and setVisible(false) releases
                // the caller blocked on the modal dialog.
                setMethodeOK(false);
                setVisible(false);
            }
        });
        cancelButton.setActionCommand("Cancel");
        buttonPane.add(cancelButton);
        // Tab order follows this array: name, visibility, modifiers, method kind, return-type
        // button, parameter list and its buttons, then OK and Abbruch.
        this.setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[]
        { this.tMethBezeichner, rdbtnPublic, rdbtnPrivate, rdbtnProtected, rdbtnPackage, chckbxAbstract, chckbxStatic, chckbxFinal, rdbtnKonstruktor, rdbtnAuftrag, rdbtnAnfrage, btnRueTyp, this.cbParameter, btnHinzufgen, btnNachOben, btnNachUnten, btnLschen, okButton, cancelButton }));
    
    }

    /**
     * Turns the controls into a new Methode and passes it to setMethode together with the
     * original. The result is reported through methodeOK and the dialog's visibility rather than
     * by a return value.
     */
    public void methodeErzeugen(Methode alt)
    {
       // Builds the standard java.lang.reflect.Modifier bit set. For example, private, final and
       // static give 2 | 16 | 8 = 26. Package adds no visibility bit, which matches the way the
       // constructor recognizes package.
       int modifier = 0;
       if (rdbtnPrivate.isSelected()){
    	   modifier |= Modifier.PRIVATE;
       }else if (rdbtnProtected.isSelected()){
    	   modifier |= Modifier.PROTECTED;
       }else if (rdbtnPublic.isSelected()){
    	   modifier |= Modifier.PUBLIC;
       }
       if(chckbxFinal.isSelected()){
    	   modifier |= Modifier.FINAL;
       }
       if(chckbxStatic.isSelected()){
    	   modifier |= Modifier.STATIC;
       }

       if(chckbxAbstract.isSelected()){
    	   modifier |= Modifier.ABSTRACT;
       }
       
       // A constructor stores no return type, and Auftrag always stores void. Anfrage keeps the
       // current rueckgabe, which starts as the existing method's type and changes only through
       // the type dialog; void (from a command or a vetoed Auftrag) counts as missing.
       if(rdbtnKonstruktor.isSelected()){
    	   this.rueckgabe = null;
       }else if (rdbtnAuftrag.isSelected()){
    	   this.rueckgabe = new Datentyp("void");
       }else if (rdbtnAnfrage.isSelected() && (rueckgabe == null || rueckgabe.getKurzname(false).equals("void"))){
    	   this.setMethodeOK(false);
           zeigeFehlermeldung("Rückgabetyp für die Anfrage fehlt");
           return;    	   
       }
        // With no parameters the array stays null rather than empty, the same case the constructor
        // accepts from the original method.
        Parameter[] parameter = null;
        if (this.paras.size() > 0)
        {
            parameter = new Parameter[this.paras.size()];
            for (int i = 0; i < this.paras.size(); i++)
            {
                parameter[i] = this.paras.get(i);
            }
        }
        // The name is taken as typed; for a constructor chosen by a click it is the class name.
        Methode methode = new Methode(klasse, tMethBezeichner.getText(), modifier, rueckgabe, parameter, rdbtnKonstruktor.isSelected());
        // Without an edited comment or source text the existing one is kept
        methode.setKommentar(this.kommentar.equals("") ? alt.getKommentar() : this.kommentar);
        methode.setQuelltext(this.quelltext.equals("") ? alt.getQuelltext() : this.quelltext);
       try
       {
		// If a listener vetoes, setMethode throws before changing anything, so the catch below
		// leaves the original as it was.
		this.setMethode(alt,methode);
		   this.setMethodeOK(true);
           setVisible(false);
       } catch (PropertyVetoException e1)
       {
		   this.setMethodeOK(false);
           zeigeFehlermeldung(e1.getMessage());
       }
    }

    protected void zeigeFehlermeldung(final String message)
    {
        JOptionPane.showMessageDialog(this, message);
    }

    /**
     * Returns true only when the user chooses Yes; No and closing the dialog both return false.
     */
    public boolean loesche(String selected){
    	int n = JOptionPane .showOptionDialog(this, selected + " löschen?",
        "Parameter löschen", JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE, null, null, JOptionPane.YES_OPTION);
        if (n == JOptionPane.YES_OPTION) {
          return true;
        }
        return false;
    }

    /**
     * Display strings for the parameter list, index-aligned with paras.
     */
    Vector<String> listData1 = new Vector<String>();
    /**
     * Both support objects name the dialog as the event source.
     */
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
    private Methode methode = null;
    private JRadioButton rdbtnPackage;
    private JPanel panel;
    private JPanel panel_2;
    private final ButtonGroup buttonGroup_1 = new ButtonGroup();
    private JTextField textField;
    private JButton btnNachOben;
    private JButton btnNachUnten;
    private JButton btnLschen;

    public Methode getMethode()
    {
        return this.methode;
    }

    /**
     * The veto is fired first, with the original as old value and the new method as new value, so
     * a rejected change throws before any setter runs. The values are then copied field by field
     * into the original object, so callers keep their reference to the same object. Passing null
     * as the old value makes the "aendereMethode" event fire every time, because
     * PropertyChangeSupport skips an event only when old and new are equal and non-null.
     */
    public void setMethode(final Methode alt,final Methode methode) throws PropertyVetoException 
    {
        this.vetos.fireVetoableChange("aendereMethode", alt, methode);
        alt.setBezeichner(methode.getBezeichner());
    	alt.setIstAbstrakt(methode.isAbstrakt());
    	alt.setIstfinal(methode.isIstfinal());
    	alt.setIstKonstruktor(methode.isIstKonstruktor());
    	alt.setIststatisch(methode.isIststatisch());
    	alt.setKommentar(methode.getKommentar());
    	alt.setQuelltext(methode.getQuelltext());
    	alt.setModifier(methode.getModifier());
    	alt.setParameter(methode.getParameter());
    	alt.setRueckgabe(methode.getRueckgabe());
        this.changes.firePropertyChange("aendereMethode", null, alt);
        // An abstract method makes its class abstract and sends a second event for the class. This
        // method never turns the class's abstract flag off again.
        if (methode.isAbstrakt() && !klasse.isAbstrakt()){
        	klasse.setAbstrakt(true);
            this.changes.firePropertyChange("aendereKlassenAttributAbstrakt", null, klasse);
        }
    }

    /**
     * Sends listeners to this dialog's own support object rather than to the component's built-in
     * one. As a result, events fired by setMethode reach the listeners added here, while events
     * fired through the component's own firePropertyChange do not.
     */
    @Override
    public void addPropertyChangeListener(final PropertyChangeListener l)
    {
        this.changes.addPropertyChangeListener(l);
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener l)
    {
        this.changes.removePropertyChangeListener(l);
    }

    /**
     * These listeners are asked in setMethode before anything changes, and any of them can stop
     * the change by throwing PropertyVetoException.
     */
    public void addVetoableChangeListener(final VetoableChangeListener l)
    {
        this.vetos.addVetoableChangeListener(l);
    }

    public void removeVetoableChangeListener(final VetoableChangeListener l)
    {
        this.vetos.removeVetoableChangeListener(l);
    }
}
