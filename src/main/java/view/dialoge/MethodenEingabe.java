/*
 * A modal Swing dialog that collects one method for a given class: its name, access level,
 * modifiers, its kind (constructor, void Auftrag or Anfrage with a return type), an ordered
 * parameter list, and optional comment and source text. The constructor builds the grid and wires
 * every button. The parameter list lives twice: as Parameter objects in paras and as display
 * strings in listData1, kept index for index. OK runs methodeErzeugen, which turns the inputs into
 * a Methode and passes it to setMethode; vetoable listeners can reject it there, or else it is
 * stored and announced. Once the dialog is hidden, isMethodeOK tells whether getMethode holds an
 * accepted method.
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

public class MethodenEingabe extends JDialog {
  private final JPanel contentPanel = new JPanel();
  private JTextField tMethBezeichner;
  /**
   * Groups the four visibility buttons so that exactly one stays selected, starting with public.
   */
  private final ButtonGroup buttonGroup = new ButtonGroup();
  private JList cbParameter;

  
  /**
   * Set true only after setMethode succeeds; cancel, a missing return type or a veto set it false.
   */
  private boolean methodeOK = false;
  /**
   * The class the new method belongs to; it supplies the constructor name and may be made abstract
   * by setMethode.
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
   * Dieses Attribut gibt an, ob die Eingabe des Benutzers konsistent ist. Nur
   * im positiven Fall wurde eine Methode zurückgegeben.
   */
  public boolean isMethodeOK() {
    return methodeOK;
  }

  public void setMethodeOK(boolean methodeOK) {
    this.methodeOK = methodeOK;
  }
  
  /**
   * Parameter objects in list order; index i always matches entry i of listData1, so every add,
   * move or delete updates both.
   */
  private ArrayList<Parameter> paras = new ArrayList<Parameter>();
  /**
   * Null for a constructor or before a type is chosen; the return-type button sets it, and
   * methodeErzeugen overwrites it with void for an Auftrag.
   */
  protected Datentyp rueckgabe = null;
  private JRadioButton rdbtnAuftrag;
  private JRadioButton rdbtnAnfrage;
  private JPanel panel_3;
  private JPanel panel_1;
/**
 * Passed to every sub-dialog and to each string conversion, so types and parameters appear in the
 * notation that matches the diagram kind.
 */
private boolean istEntwurf;
  /**
   * An empty string means none was entered, and setMethode then leaves the method's comment
   * untouched; quelltext below follows the same rule for source text.
   */
  private String kommentar = "";
  private String quelltext = "";
  /**
 * Create the dialog.
 * @param istEntwurfsdiagramm 
 */
public MethodenEingabe(int x, int y, Klasse kenntKlasse, boolean istEntwurfsdiagramm) {
	  setResizable(true);
	  setModal(true);
	  this.istEntwurf = istEntwurfsdiagramm;
	  klasse = kenntKlasse;
	  // The central controller is fetched through the application singleton and listens to this
	  // dialog for its whole life.
	  ZentralController zc = UMLMain.getUML().getZentralController();
	  // These two add methods are overridden below to use this dialog's own support objects, so
	  // the controller hears only the events fired through changes and vetos, not Swing's own
	  // property changes.
	  addPropertyChangeListener(zc);
	  addVetoableChangeListener(zc);
	  setTitle("Methodeneingabe");
	  // The caller picks the screen position; the starting size is fixed at 577 by 629 pixels.
	  setBounds(x,y, 577, 629);
	  contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
	  getContentPane().add(contentPanel, BorderLayout.CENTER);
	  GridBagLayout gbl_contentPanel = new GridBagLayout();
	  // Equal weights share extra space evenly over the 4 columns and 11 rows of the main grid.
	  gbl_contentPanel.columnWeights = new double[]{1.0, 1.0, 1.0, 1.0};
	  gbl_contentPanel.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
	  contentPanel.setLayout(gbl_contentPanel);
	  {
	    JLabel lblBezeichner = new JLabel("Bezeichner");
	    GridBagConstraints gbc_lblBezeichner = new GridBagConstraints();
	    gbc_lblBezeichner.anchor = GridBagConstraints.WEST;
	    gbc_lblBezeichner.fill = GridBagConstraints.HORIZONTAL;
	    gbc_lblBezeichner.insets = new Insets(0, 0, 5, 5);
	    gbc_lblBezeichner.gridx = 0;
	    gbc_lblBezeichner.gridy = 0;
	    contentPanel.add(lblBezeichner, gbc_lblBezeichner);
	  }
	  {
	    tMethBezeichner = new JTextField();
	    GridBagConstraints gbc_tMethBezeichner = new GridBagConstraints();
	    gbc_tMethBezeichner.fill = GridBagConstraints.BOTH;
	    gbc_tMethBezeichner.insets = new Insets(0, 0, 5, 0);
	    // The name field spans columns 1 to 3, right of its label.
	    gbc_tMethBezeichner.gridwidth = 3;
	    gbc_tMethBezeichner.gridx = 1;
	    gbc_tMethBezeichner.gridy = 0;
	    contentPanel.add(tMethBezeichner, gbc_tMethBezeichner);
	    tMethBezeichner.setColumns(10);
	  }
	  {
		  // Rows 1 to 4 hold three titled panels side by side: visibility, modifiers and method
		  // kind.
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
    rdbtnPublic = new JRadioButton("public");
    buttonGroup.add(rdbtnPublic);
    GridBagConstraints gbc_rdbtnPublic = new GridBagConstraints();
    gbc_rdbtnPublic.anchor = GridBagConstraints.WEST;
    gbc_rdbtnPublic.insets = new Insets(0, 0, 5, 0);
    gbc_rdbtnPublic.gridx = 0;
    gbc_rdbtnPublic.gridy = 0;
    panel.add(rdbtnPublic, gbc_rdbtnPublic);
    // Public is the default access.
    rdbtnPublic.setSelected(true);
    rdbtnPrivate = new JRadioButton("private");
    buttonGroup.add(rdbtnPrivate);
    GridBagConstraints gbc_rdbtnPrivate = new GridBagConstraints();
    gbc_rdbtnPrivate.anchor = GridBagConstraints.WEST;
    gbc_rdbtnPrivate.insets = new Insets(0, 0, 5, 0);
    gbc_rdbtnPrivate.gridx = 0;
    gbc_rdbtnPrivate.gridy = 1;
    panel.add(rdbtnPrivate, gbc_rdbtnPrivate);
    rdbtnProtected = new JRadioButton("protected");
    buttonGroup.add(rdbtnProtected);
    GridBagConstraints gbc_rdbtnProtected = new GridBagConstraints();
    gbc_rdbtnProtected.anchor = GridBagConstraints.WEST;
    gbc_rdbtnProtected.insets = new Insets(0, 0, 5, 0);
    gbc_rdbtnProtected.gridx = 0;
    gbc_rdbtnProtected.gridy = 2;
    panel.add(rdbtnProtected, gbc_rdbtnProtected);
    // Choosing package adds no access bit in methodeErzeugen, so the mask then has no public,
    // private or protected flag.
    rdbtnPackage = new JRadioButton("package");
    buttonGroup.add(rdbtnPackage);
    GridBagConstraints gbc_rdbtnPackage = new GridBagConstraints();
    gbc_rdbtnPackage.anchor = GridBagConstraints.WEST;
    gbc_rdbtnPackage.gridx = 0;
    gbc_rdbtnPackage.gridy = 3;
    panel.add(rdbtnPackage, gbc_rdbtnPackage);
  }
  {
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
    // The grid rows put abstract at the top, final in the middle and static at the bottom, which
    // differs from the order of these declarations.
    chckbxAbstract = new JCheckBox("abstract");
    GridBagConstraints gbc_chckbxAbstract = new GridBagConstraints();
    gbc_chckbxAbstract.fill = GridBagConstraints.BOTH;
    gbc_chckbxAbstract.anchor = GridBagConstraints.WEST;
    gbc_chckbxAbstract.insets = new Insets(0, 0, 5, 5);
    gbc_chckbxAbstract.gridx = 0;
    gbc_chckbxAbstract.gridy = 0;
    panel_2.add(chckbxAbstract, gbc_chckbxAbstract);
    chckbxStatic = new JCheckBox("static");
    GridBagConstraints gbc_chckbxStatic = new GridBagConstraints();
    gbc_chckbxStatic.fill = GridBagConstraints.BOTH;
    gbc_chckbxStatic.insets = new Insets(0, 0, 0, 5);
    gbc_chckbxStatic.anchor = GridBagConstraints.WEST;
    gbc_chckbxStatic.gridx = 0;
    gbc_chckbxStatic.gridy = 2;
    panel_2.add(chckbxStatic, gbc_chckbxStatic);
    chckbxFinal = new JCheckBox("final");
    GridBagConstraints gbc_chckbxFinal = new GridBagConstraints();
    gbc_chckbxFinal.fill = GridBagConstraints.BOTH;
    gbc_chckbxFinal.anchor = GridBagConstraints.WEST;
    gbc_chckbxFinal.insets = new Insets(0, 0, 5, 5);
    gbc_chckbxFinal.gridx = 0;
    gbc_chckbxFinal.gridy = 1;
    panel_2.add(chckbxFinal, gbc_chckbxFinal);
  }
  {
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
	  // panel_3 is created further down, but these listeners only touch it when clicked, which
	  // happens after the constructor has finished.
	  rdbtnKonstruktor.addActionListener(new ActionListener() {
	  	public void actionPerformed(ActionEvent e) {
	  		if (rdbtnKonstruktor.isSelected()) {
	  			panel_3.setVisible(false);
	  			tMethBezeichner.setEditable(false);
	  			// A constructor is named after its class, so the name is copied from klasse and
	  			// locked, and the return-type row is hidden.
	  			tMethBezeichner.setText(klasse.getBezeichner());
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
	  rdbtnAuftrag = new JRadioButton("Auftrag");
	  // Auftrag is the default kind, which matches panel_3 starting hidden.
	  rdbtnAuftrag.setSelected(true);
	  rdbtnAuftrag.addActionListener(new ActionListener() {
	  	public void actionPerformed(ActionEvent e) {
	  		if (rdbtnAuftrag.isSelected()) {
	  			panel_3.setVisible(false);
	  			// Unlocks the name again after a constructor choice, but keeps the class name
	  			// already in the field.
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
	  rdbtnAnfrage = new JRadioButton("Anfrage");
	  rdbtnAnfrage.addActionListener(new ActionListener() {
	  	public void actionPerformed(ActionEvent e) {
	  		if (rdbtnAnfrage.isSelected()) {
	  			// Only an Anfrage shows the return-type row.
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
  
  JButton btnQuelltext = new JButton("Quelltext");
	  btnQuelltext.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			// Opens an editor on the current text and keeps whatever it returns; the value reaches
			// the method only in setMethode.
			quelltext = EditorDialog.getTextUeberDialog(getLocationOnScreen().x,getLocationOnScreen().y,quelltext);
		}
	  });
  JButton btnKommentar = new JButton("Kommentar");
	  btnKommentar.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			kommentar = EditorDialog.getTextUeberDialog(getLocationOnScreen().x,getLocationOnScreen().y,kommentar);
		}
	  });
	  GridBagConstraints gbc_btnKommentar = new GridBagConstraints();
	  gbc_btnKommentar.anchor = GridBagConstraints.SOUTH;
	  gbc_btnKommentar.fill = GridBagConstraints.BOTH;
	  gbc_btnKommentar.insets = new Insets(0, 0, 5, 0);
	  gbc_btnKommentar.gridx = 3;
	  gbc_btnKommentar.gridy = 1;
	  contentPanel.add(btnKommentar, gbc_btnKommentar);
  GridBagConstraints gbc_btnQuelltext = new GridBagConstraints();
  gbc_btnQuelltext.anchor = GridBagConstraints.NORTH;
  gbc_btnQuelltext.fill = GridBagConstraints.BOTH;
  gbc_btnQuelltext.insets = new Insets(0, 0, 5, 0);
  gbc_btnQuelltext.gridx = 3;
  gbc_btnQuelltext.gridy = 4;
  contentPanel.add(btnQuelltext, gbc_btnQuelltext);
	  // Row 5 spans all four columns and holds the return-type button and its display field.
	  panel_3 = new JPanel();
	  panel_3.setVisible(false);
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
	    JButton btnRueTyp = new JButton("R\u00FCckgabetyp festlegen");
	    GridBagConstraints gbc_btnRueTyp = new GridBagConstraints();
	    gbc_btnRueTyp.anchor = GridBagConstraints.WEST;
	    gbc_btnRueTyp.fill = GridBagConstraints.BOTH;
	    gbc_btnRueTyp.gridx = 0;
	    gbc_btnRueTyp.gridy = 0;
	    panel_3.add(btnRueTyp, gbc_btnRueTyp);
	    {
	    	textField = new JTextField();
	    	GridBagConstraints gbc_textField = new GridBagConstraints();
	    	gbc_textField.anchor = GridBagConstraints.WEST;
	    	gbc_textField.fill = GridBagConstraints.BOTH;
	    	gbc_textField.gridx = 1;
	    	gbc_textField.gridy = 0;
	    	panel_3.add(textField, gbc_textField);
	    	// Read-only: the type can change only through the button.
	    	textField.setEditable(false);
	    	textField.setColumns(10);
	    }
	    btnRueTyp.addActionListener(new ActionListener() {
	      public void actionPerformed(ActionEvent e) {
	        // The dialog opens at this dialog's current screen position. A cancelled dialog keeps
	        // the earlier return type.
	        Datentyp gewaehlt = DatentypDialog.getDatentypUeberDialog(getLocationOnScreen().x,getLocationOnScreen().y,istEntwurf);
	        if (gewaehlt != null) {
	        	rueckgabe = gewaehlt;
	        	// Shows the chosen type as text, formatted for the current diagram kind.
	        	textField.setText(rueckgabe.getDatenTypAlsString(true, istEntwurf));
	        }
	      }
	    });
  {
    JLabel lblParameter = new JLabel("Parameter");
    lblParameter.setFont(new Font("Tahoma", Font.BOLD, 16));
    GridBagConstraints gbc_lblParameter = new GridBagConstraints();
    gbc_lblParameter.fill = GridBagConstraints.BOTH;
    gbc_lblParameter.insets = new Insets(0, 0, 5, 5);
    gbc_lblParameter.gridx = 0;
    gbc_lblParameter.gridy = 6;
    contentPanel.add(lblParameter, gbc_lblParameter);
  }
  {
	 btnNachUnten = new JButton("Nach unten");
	 btnNachUnten.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent arg0) {
		    // Nothing happens with an empty list or with no selection.
		    if (listData1.isEmpty()) {
		        return;
		      }
		      if (cbParameter.getSelectedValue() == null) {
		        return;
		      }

		      // The last entry cannot move down. For example, with 3 entries and index 1 selected,
		      // the parameter is removed at 1 and reinserted at 2 in both lists.
		      if (cbParameter.getSelectedIndex() < (listData1.size() - 1)) {
		        final int index = cbParameter.getSelectedIndex();
		        final Parameter p = paras.get(index);
		        paras.remove(index);
		        listData1.remove(index);
		        paras.add(index + 1, p);
		        listData1.add(index + 1, p.getParameterAlsString(istEntwurf));
		        // Setting the list data installs a new model, which clears the selection, so the
		        // moved entry is selected again at its new index.
		        cbParameter.setListData(listData1);
		        cbParameter.setSelectedIndex(index + 1);
		      }
		}
	});
  }
  {
	   btnNachOben = new JButton("Nach oben");
	   btnNachOben.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent arg0) {
	           if (listData1.isEmpty()) {
		            return;
		          }
		          if (cbParameter.getSelectedValue() == null) {
		            return;
		          }

		          // The first entry cannot move up; otherwise the entry swaps places with its
		          // upper neighbour in both lists, as the down button does in the other direction.
		          if (cbParameter.getSelectedIndex() > 0) {
		            final int index = cbParameter.getSelectedIndex();
		            final Parameter p = paras.get(index);
			        paras.remove(index);
		            listData1.remove(index);
	
		            paras.add(index - 1, p);
		            listData1.add(index - 1, p.getParameterAlsString(istEntwurf));
	
		            cbParameter.setListData(listData1);
		            cbParameter.setSelectedIndex(index - 1);
		          }
		}
	});
  }
    JButton btnHinzufgen = new JButton("Hinzuf\u00FCgen");
    btnHinzufgen.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
    	  // The names already in use go to the parameter dialog; when there are no parameters yet
    	  // it gets null instead of an empty array.
    	  String[] pnamen = null;
          if (paras.size() > 0) {

            pnamen = new String[paras.size()];
            for (int i = 0; i < paras.size(); i++) {
              pnamen[i] = paras.get(i).getBezeichner();
            }
          }
          // Opens the parameter dialog 10 pixels to the right of this dialog; it returns null when
          // no parameter was made, and then nothing is added.
          final Parameter par = ParameterDialog.getParameterUeberDialog(pnamen,getLocationOnScreen().x + 10,getLocationOnScreen().y,istEntwurf);
          if (par != null) {
            listData1.add(par.getParameterAlsString(istEntwurf));
            paras.add(par);
          }
        // The list is refreshed even when nothing was added.
        cbParameter.setListData(listData1);
      }
    });
    {
      JScrollPane scrollPane = new JScrollPane();
      GridBagConstraints gbc_scrollPane = new GridBagConstraints();
      gbc_scrollPane.fill = GridBagConstraints.BOTH;
      gbc_scrollPane.insets = new Insets(0, 0, 0, 5);
      gbc_scrollPane.gridheight = 4;
      gbc_scrollPane.gridwidth = 3;
      gbc_scrollPane.gridx = 0;
      gbc_scrollPane.gridy = 7;
      contentPanel.add(scrollPane, gbc_scrollPane);
      cbParameter = new JList();
      scrollPane.setViewportView(cbParameter);
      // Single selection lets the move and delete buttons work on one index.
      cbParameter.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    GridBagConstraints gbc_btnHinzufgen = new GridBagConstraints();
    gbc_btnHinzufgen.fill = GridBagConstraints.BOTH;
    gbc_btnHinzufgen.anchor = GridBagConstraints.SOUTH;
    gbc_btnHinzufgen.insets = new Insets(0, 0, 5, 0);
    gbc_btnHinzufgen.gridx = 3;
    gbc_btnHinzufgen.gridy = 7;
    contentPanel.add(btnHinzufgen, gbc_btnHinzufgen);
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
  {
	  btnLschen = new JButton("L\u00F6schen");
	  btnLschen.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent arg0) {
	      if (listData1.isEmpty()) {
		        return;
		      }
		  if (cbParameter.getSelectedValue() == null) {
	        return;
	      }
	          // Deletes only after the user confirms. Both removals use the same selected index,
	          // because changing the vector does not touch the selection model. The list is
	          // refreshed last, since a new model clears the selection.
	          if (loesche((String) cbParameter.getSelectedValue())) {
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
  }
    JPanel buttonPane = new JPanel();
    buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
    getContentPane().add(buttonPane, BorderLayout.SOUTH);
      JButton okButton = new JButton("OK");
      okButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // All checks and the veto step run inside methodeErzeugen; the dialog closes only on
            // success.
            methodeErzeugen();
          }
    
      });
      okButton.setActionCommand("OK");
      buttonPane.add(okButton);
      // Enter anywhere in the dialog triggers OK.
      getRootPane().setDefaultButton(okButton);
      JButton cancelButton = new JButton("Abbruch");
      cancelButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // Hiding a modal dialog returns control to the code that showed it, which then finds
          // methodeOK false.
          setMethodeOK(false);
          setVisible(false);
        }
      });
      cancelButton.setActionCommand("Cancel");
      buttonPane.add(cancelButton);
  // Sets the Tab order over the listed components.
  setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[]{tMethBezeichner, rdbtnPublic, rdbtnPrivate, rdbtnProtected, rdbtnPackage, chckbxAbstract, chckbxStatic, chckbxFinal, rdbtnKonstruktor, rdbtnAuftrag, rdbtnAnfrage, btnRueTyp, cbParameter, btnHinzufgen, btnNachOben, btnNachUnten, btnLschen, okButton, cancelButton}));
  }

/**
 * Aufgerufen beim Druecken des OK Knopfes.
 */
public void methodeErzeugen() {
  // Builds a java.lang.reflect.Modifier bit mask. For example, protected with static and final
  // gives 4 | 8 | 16 = 28, and private with abstract gives 2 | 1024 = 1026.
  int modifier = 0;
  if (rdbtnPrivate.isSelected()) {
    modifier |= Modifier.PRIVATE;
  } else if (rdbtnProtected.isSelected()) {
    modifier |= Modifier.PROTECTED;
    } else if (rdbtnPublic.isSelected()) {
    modifier |= Modifier.PUBLIC;}
  
  if (chckbxFinal.isSelected()) {
    modifier |= Modifier.FINAL;}
  
  if (chckbxStatic.isSelected()) {
    modifier |= Modifier.STATIC;}
  if (chckbxAbstract.isSelected()) {
    modifier |= Modifier.ABSTRACT;}

 
  // Wenn es ein Kontruktor ist, ist rueckgabetyp null
  if (rdbtnKonstruktor.isSelected()){
    // A constructor has no return type, even if one was chosen earlier.
    rueckgabe = null;
  }
  // sonst
  else{
    if (rdbtnAuftrag.isSelected()){
      // An Auftrag always returns void, replacing any type chosen before.
      rueckgabe = new Datentyp("void");
    }
    // void bleibt nach einem abgelehnten Auftrag stehen: eine Anfrage braucht einen echten Typ
    else if(rdbtnAnfrage.isSelected() && (rueckgabe == null || rueckgabe.getKurzname(false).equals("void"))){
      // The dialog stays open with a message, so the user can pick a type and press OK again.
      setMethodeOK(false);
      zeigeFehlermeldung("R\u00fcckgabetyp f\u00fcr die Anfrage fehlt");
      return;
    }
  }
  
  //Arraylist in Array wandeln
  Parameter[] parameter = null;
  if (paras.size() > 0) {
	  
  parameter = new Parameter[paras.size()];
  for (int i = 0; i < paras.size();  i++){
    parameter[i] = paras.get(i);
  }}

  // The name is taken as typed; the last argument tells Methode whether it is a constructor.
  Methode methode = new Methode(klasse, tMethBezeichner.getText(), modifier, rueckgabe, parameter, rdbtnKonstruktor.isSelected());

  // A veto from setMethode leaves the dialog open, shows the listener's message and keeps
  // methodeOK false.
  try {
    setMethode(methode);
    setMethodeOK(true);
    this.setVisible(false);
  } catch (final PropertyVetoException e1) {
    setMethodeOK(false);
    zeigeFehlermeldung(e1.getMessage());
  }

}

/**
 * Hilfsmethode zur Anzeige einer Fehlermeldung.
 * 
 * @param message
 */
protected void zeigeFehlermeldung(final String message) {
  // The message box is centred on this dialog and blocks until closed.
  JOptionPane.showMessageDialog(this, message);

}

public boolean loesche(String selected){
    // Asks with Yes and No buttons and no custom options.
    int n = JOptionPane.showOptionDialog(this,
                    selected+" l\u00f6schen?",
                    "Parameter l\u00f6schen",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,     //do not use a custom Icon
                    null,
                    JOptionPane.YES_OPTION);
    // Only Yes returns true; No or closing the box returns false and the parameter stays.
    if(n == JOptionPane.YES_OPTION)
        return true;
    else
        return false; 
}

/**
 * Display strings for the JList, in step with paras; field initializers run before the constructor
 * body, so this and the fields below exist when the constructor runs.
 */
Vector<String> listData1 = new Vector<String>();
  /**
   * Change and veto listeners are held here and not in Swing's own support objects.
   */
  private PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
  /**
   * Set only by setMethode after no listener vetoed; stays null after cancel or a rejected
   * attempt.
   */
  private Methode methode = null;
  private JRadioButton rdbtnPackage;
  private JPanel panel;
  private JPanel panel_2;
  /**
   * Groups Konstruktor, Auftrag and Anfrage so only one kind is selected at a time.
   */
  private final ButtonGroup buttonGroup_1 = new ButtonGroup();
  private JTextField textField;
  private JButton btnNachOben;
  private JButton btnNachUnten;
  private JButton btnLschen;

  /**
   * Holds a value only after a successful OK; check isMethodeOK first.
   */
  public Methode getMethode() {
    return methode;
  }

  /**
   * The veto event goes out first, so a PropertyVetoException leaves the field, the method and the
   * class untouched. Comment and source text are attached before the change event, so listeners
   * see them. An abstract method in a non-abstract class makes the class abstract, and a second
   * event reports that.
   */
  public void setMethode(Methode methode) throws PropertyVetoException {
    vetos.fireVetoableChange("neueMethode", null, methode);
    this.methode = methode;
    if (!kommentar.equals("")){
    methode.setKommentar(kommentar); }
    if (!quelltext.equals("")){
    methode.setQuelltext(quelltext);}
    changes.firePropertyChange("neueMethode", null, methode);
    if (methode.isAbstrakt() && !klasse.isAbstrakt()) {
    	klasse.setAbstrakt(true);
        changes.firePropertyChange("aendereKlassenAttributAbstrakt", null, klasse);
    }
  }

  /**
   * Listeners registered here receive only the events fired through changes in setMethode.
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {
    changes.addPropertyChangeListener(l);
  }
  public void removePropertyChangeListener(PropertyChangeListener l) {
    changes.removePropertyChangeListener(l);
  }
  /**
   * Listeners registered here may reject a new method by throwing PropertyVetoException from the
   * veto event in setMethode.
   */
  public void addVetoableChangeListener(VetoableChangeListener l) {
    vetos.addVetoableChangeListener(l);
  }
  public void removeVetoableChangeListener(VetoableChangeListener l) {
    vetos.removeVetoableChangeListener(l);
  }
}
