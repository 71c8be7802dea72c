/*
 * A modal Swing dialog in which the user defines a Datentyp in one of two ways: as a typed string
 * handed to Parser.erzeugeDatentyp, or from parts (base type, array flag and dimension, collection
 * flag with element type). getDatentypUeberDialog builds the dialog, blocks in setVisible(true)
 * until a handler hides it, reads datentyp only when datentypOK is set, and disposes it. A
 * base-type name that is neither primitive nor a class in the model is announced to the
 * ZentralController through vetoable and property change events; a veto keeps the dialog open. The
 * element type of a collection is picked through a nested instance of this same dialog.
 */
package view.dialoge;

import controller.UMLMain;
import controller.ZentralController;

import java.awt.BorderLayout;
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

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import model.Datentyp;

/**
 * Handlers share the fields datentyp, datentypOK, felddimension and sammlungstyp; each OK path
 * clears datentypOK first and sets it only after building a result, and every path that closes the
 * dialog goes through setVisible(false).
 */
public class DatentypEntwurfsdiagrammDialog extends JDialog {

  /**
   * Because the constructor calls setModal(true), setVisible(true) does not return until a handler
   * hides the window or the user closes it. JDialog's default close operation only hides the
   * window, so closing it also returns here with datentypOK false, and the method returns null.
   */
  public static Datentyp getDatentypUeberDialog(int x, int y) {
    DatentypEntwurfsdiagrammDialog kad = new DatentypEntwurfsdiagrammDialog(x, y);
    kad.setVisible(true);
    Datentyp auswahl = null;
    if (kad.isDatentypOK()) {
      auswahl = kad.datentyp;
    }
    // The dialog is disposed only after its result has been read; a new instance is built for each
    // call.
    kad.dispose();
    return auswahl;
  }

  public boolean isDatentypOK() {
    return datentypOK;
  }

  private final JPanel contentPanel = new JPanel();
  private JTextField tGrundTyp;
  private JTextField tDimension;
  private JTextField tSammlungstyp;
  private JPanel buttonPane;
  private JLabel lblNewLabel;
  private JButton btnHilfe;
  private JButton okButton;
  private JButton cancelButton;
  private JCheckBox chckbxIstFeld;
  private JCheckBox chckbxDatenansammlung;
  /**
   * Stays 0 unless the array box was checked during an OK attempt; it keeps the last parsed value
   * between attempts and is passed to the Datentyp constructor in every case.
   */
  protected int felddimension = 0;
  /**
   * Element type of a collection, chosen through the nested dialog; the OK handler rejects a
   * checked collection box while this is still null.
   */
  protected Datentyp sammlungstyp = null;
  protected Datentyp datentyp = null;
  /**
   * Set to true only just before one of the two OK handlers hides the dialog.
   */
  protected boolean datentypOK = false;
  private JButton btnDatentypDerDatensammlung;
  private JButton btnAusListe;
  JLabel lblDirekteingabeDesDatentyps;

  public Datentyp getDatentyp() {
    return datentyp;
  }

  /**
   * Opens the dialog at 100,100 on its own; DISPOSE_ON_CLOSE frees it when it is closed, and any
   * exception is printed.
   */
  public static void main(String[] args) {
    try {
      DatentypEntwurfsdiagrammDialog dialog = new DatentypEntwurfsdiagrammDialog(100, 100);
      dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      dialog.setVisible(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * x and y are screen coordinates; the window opens 10 pixels right of and below them at a fixed
   * size of 531 by 390.
   */
  public DatentypEntwurfsdiagrammDialog(int x, int y) {
    setTitle("Datentypeingabe");
    setResizable(Dialogeinstellungen.RESIZABLE);
    setModal(true);
    setBounds(x + 10, y + 10, 531, 390);
    ZentralController zk = UMLMain.getUML().getZentralController();
    // These calls go to the overridden add methods below, so the controller receives the events
    // that setKlasse and setInterneKlasse fire.
    addPropertyChangeListener(zk);
    addVetoableChangeListener(zk);
    getContentPane().setLayout(new BorderLayout());
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    getContentPane().add(contentPanel, BorderLayout.CENTER);
    GridBagLayout gbl_contentPanel = new GridBagLayout();
    // Seven columns: the left-hand inputs span columns 0 to 3, the buttons on the right span 4 to
    // 6, and column 5 has weight 0 and holds only a spacer label.
    gbl_contentPanel.columnWeights = new double[] { 1.0, 1.0, 1.0, 1.0, .2,  0.0, 0.8 };
    gbl_contentPanel.rowWeights = new double[] { 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0 };
    contentPanel.setLayout(gbl_contentPanel);
    {
      lblDirekteingabeDesDatentyps = new JLabel("Direkteingabe des Datentyps");
      lblDirekteingabeDesDatentyps.setFont(new Font("Tahoma", Font.BOLD, 16));
      GridBagConstraints gbc_lblDirekteingabeDesDatentyps = new GridBagConstraints();
      gbc_lblDirekteingabeDesDatentyps.anchor = GridBagConstraints.WEST;
      gbc_lblDirekteingabeDesDatentyps.fill = GridBagConstraints.BOTH;
      gbc_lblDirekteingabeDesDatentyps.insets = new Insets(0, 0, 5, 0);
      gbc_lblDirekteingabeDesDatentyps.gridwidth = 7;
      gbc_lblDirekteingabeDesDatentyps.gridx = 0;
      gbc_lblDirekteingabeDesDatentyps.gridy = 0;
      contentPanel.add(lblDirekteingabeDesDatentyps, gbc_lblDirekteingabeDesDatentyps);
    }
   
    {
      // Holds the full type string for direct input, the form shown in the help text.
      tDirekt = new JTextField();
      GridBagConstraints gbc_tDirekt = new GridBagConstraints();
      gbc_tDirekt.fill = GridBagConstraints.BOTH;
      gbc_tDirekt.insets = new Insets(0, 0, 5, 5);
      gbc_tDirekt.gridwidth = 4;
      gbc_tDirekt.gridx = 0;
      gbc_tDirekt.gridy = 1;
      contentPanel.add(tDirekt, gbc_tDirekt);
      tDirekt.setColumns(10);
    }
    {
      JButton btnOk = new JButton("OK");
      btnOk.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        	// Cleared first, so a parse error leaves the flag false even if an earlier attempt
        	// succeeded.
        	datentypOK = false;
          try {
            // On ParserFehler the error text is shown and the dialog stays open; datentyp keeps
            // its earlier value but is not returned, because the flag is false.
            datentyp = Parser.erzeugeDatentyp(tDirekt.getText(),true);
            datentypOK = true;
            setVisible(false);
          } catch (ParserFehler pf) {
         
            JOptionPane.showMessageDialog(DatentypEntwurfsdiagrammDialog.this,	pf.getError());
          }
        }
      });
      GridBagConstraints gbc_btnOk = new GridBagConstraints();
      gbc_btnOk.fill = GridBagConstraints.BOTH;
      gbc_btnOk.insets = new Insets(0, 0, 5, 0);
      gbc_btnOk.gridwidth = 3;
      gbc_btnOk.gridx = 4;
      gbc_btnOk.gridy = 1;
      contentPanel.add(btnOk, gbc_btnOk);
    }
    {
      JSeparator separator = new JSeparator();
      GridBagConstraints gbc_separator = new GridBagConstraints();
      gbc_separator.anchor = GridBagConstraints.NORTH;
      gbc_separator.fill = GridBagConstraints.HORIZONTAL;
      gbc_separator.insets = new Insets(0, 0, 5, 0);
      gbc_separator.gridwidth = 7;
      gbc_separator.gridx = 0;
      gbc_separator.gridy = 2;
      contentPanel.add(separator, gbc_separator);
    }
    {
      lblNewLabel_2 = new JLabel("Interaktive Eingabe des Datentyps");
      lblNewLabel_2.setHorizontalAlignment(SwingConstants.LEFT);
      lblNewLabel_2.setFont(new Font("Tahoma", Font.BOLD, 16));
      GridBagConstraints gbc_lblNewLabel_2 = new GridBagConstraints();
      gbc_lblNewLabel_2.gridwidth = 7;
      gbc_lblNewLabel_2.anchor = GridBagConstraints.WEST;
      gbc_lblNewLabel_2.insets = new Insets(0, 0, 5, 5);
      gbc_lblNewLabel_2.gridx = 0;
      gbc_lblNewLabel_2.gridy = 3;
      contentPanel.add(lblNewLabel_2, gbc_lblNewLabel_2);
    }
    {
      JLabel lblGrundtyp = new JLabel("Grundtyp");
      GridBagConstraints gbc_lblGrundtyp = new GridBagConstraints();
      gbc_lblGrundtyp.fill = GridBagConstraints.VERTICAL;
      gbc_lblGrundtyp.anchor = GridBagConstraints.NORTHWEST;
      gbc_lblGrundtyp.insets = new Insets(0, 0, 5, 5);
      gbc_lblGrundtyp.gridx = 0;
      gbc_lblGrundtyp.gridy = 4;
      contentPanel.add(lblGrundtyp, gbc_lblGrundtyp);
    }
   
    {
      btnAusListe = new JButton("Aus Liste wählen");
      btnAusListe.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The chooser opens 10 pixels to the right of this dialog's screen position; a null
          // result (nothing chosen) leaves the base-type field unchanged.
          Typ gewaehlt = TypenAuswahlDialog.getTypUeberAuswahlDialog(getLocationOnScreen().x+10,getLocationOnScreen().y,true);
          if(gewaehlt != null) {
            // A primitive choice is written in the form returned by
            // Datentyp.primitivImplementationNachEntwurf; otherwise the class's long name is
            // written, the same form the OK handler looks up with getKlasseUeberLangname.
            if(gewaehlt.getPrimitiverTyp() != null){
          	 tGrundTyp.setText(Datentyp.primitivImplementationNachEntwurf(gewaehlt.getPrimitiverTyp()));
        }
        else {
          tGrundTyp.setText(gewaehlt.getKlasse().getLangname());	
        }
          }
         
        }
      });
      {
        tGrundTyp = new JTextField();
        GridBagConstraints gbc_tGrundTyp = new GridBagConstraints();
        gbc_tGrundTyp.anchor = GridBagConstraints.EAST;
        gbc_tGrundTyp.fill = GridBagConstraints.BOTH;
        gbc_tGrundTyp.insets = new Insets(0, 0, 5, 5);
        gbc_tGrundTyp.gridwidth = 3;
        gbc_tGrundTyp.gridx = 1;
        gbc_tGrundTyp.gridy = 4;
        contentPanel.add(tGrundTyp, gbc_tGrundTyp);
        tGrundTyp.setColumns(10);
      }
      {
        GridBagConstraints gbc_btnAusListe = new GridBagConstraints();
        gbc_btnAusListe.gridwidth = 3;
        gbc_btnAusListe.fill = GridBagConstraints.BOTH;
        gbc_btnAusListe.insets = new Insets(0, 0, 5, 0);
        gbc_btnAusListe.gridx = 4;
        gbc_btnAusListe.gridy = 4;
        contentPanel.add(btnAusListe, gbc_btnAusListe);
      }
    }
    {
      chckbxIstFeld = new JCheckBox("Datentyp ist ein Feld");
      GridBagConstraints gbc_chckbxIstFeld = new GridBagConstraints();
      gbc_chckbxIstFeld.gridwidth = 2;
      gbc_chckbxIstFeld.fill = GridBagConstraints.BOTH;
      gbc_chckbxIstFeld.insets = new Insets(0, 0, 5, 5);
      gbc_chckbxIstFeld.gridx = 0;
      gbc_chckbxIstFeld.gridy = 5;
      contentPanel.add(chckbxIstFeld, gbc_chckbxIstFeld);
    }
    {
      btnDatentypDerDatensammlung = new JButton("Datentyp der Ansammlungsobjekte festlegen");
      // Stays disabled until the collection checkbox is checked; its handler is attached below.
      btnDatentypDerDatensammlung.setEnabled(false);
      btnDatentypDerDatensammlung.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // This opens a nested instance of the same dialog. If that dialog is cancelled, the
          // earlier choice and the text field are kept.
          Datentyp gewaehlt = getDatentypUeberDialog(getBounds().x, getBounds().y);
          if (gewaehlt != null) {
        	  sammlungstyp = gewaehlt;
        	  tSammlungstyp.setText(sammlungstyp.getDatenTypAlsString(true));
          }
        }
      });
    }
    {
      {
        chckbxDatenansammlung = new JCheckBox("Grundtyp ist eine Datenansammlung");
      }
    	chckbxDatenansammlung.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        	
          // When checked, the base type becomes the fixed, read-only text "Datenansammlung", the
          // list chooser is disabled and the element-type button is enabled. Unchecking empties
          // the base-type field and reverses the three switches, but it does not clear
          // sammlungstyp.
          boolean sel = chckbxDatenansammlung.isSelected();
          btnDatentypDerDatensammlung.setEnabled(sel);
          btnAusListe.setEnabled(!sel);
          tGrundTyp.setText( sel ? "Datenansammlung" : "");
          tGrundTyp.setEditable(!sel);
        }
      });
    	{
    		JLabel lblFelddimension = new JLabel("Felddimension:");
    		GridBagConstraints gbc_lblFelddimension = new GridBagConstraints();
    		gbc_lblFelddimension.fill = GridBagConstraints.HORIZONTAL;
    		gbc_lblFelddimension.insets = new Insets(0, 0, 5, 5);
    		gbc_lblFelddimension.gridx = 3;
    		gbc_lblFelddimension.gridy = 5;
    		contentPanel.add(lblFelddimension, gbc_lblFelddimension);
    	}
    	{
    		tDimension = new JTextField();
    		// The default dimension of 1 is read only when the array box is checked.
    		tDimension.setText("1");
    		GridBagConstraints gbc_tDimension = new GridBagConstraints();
    		gbc_tDimension.gridwidth = 3;
    		gbc_tDimension.fill = GridBagConstraints.BOTH;
    		gbc_tDimension.insets = new Insets(0, 0, 5, 0);
    		gbc_tDimension.gridx = 4;
    		gbc_tDimension.gridy = 5;
    		contentPanel.add(tDimension, gbc_tDimension);
    		tDimension.setColumns(10);
    	}
    	{
    		GridBagConstraints gbc_chckbxDatenansammlung = new GridBagConstraints();
    		gbc_chckbxDatenansammlung.anchor = GridBagConstraints.WEST;
    		gbc_chckbxDatenansammlung.fill = GridBagConstraints.BOTH;
    		gbc_chckbxDatenansammlung.insets = new Insets(0, 0, 5, 5);
    		gbc_chckbxDatenansammlung.gridwidth = 4;
    		gbc_chckbxDatenansammlung.gridx = 0;
    		gbc_chckbxDatenansammlung.gridy = 6;
    		contentPanel.add(chckbxDatenansammlung, gbc_chckbxDatenansammlung);
    	}
    	// A blank label that gives the zero-weight column 5 a width.
    	lblNewLabel_1 = new JLabel("     ");
    	{
    		GridBagConstraints gbc_lblNewLabel_1 = new GridBagConstraints();
    		gbc_lblNewLabel_1.insets = new Insets(0, 0, 5, 5);
    		gbc_lblNewLabel_1.gridx = 5;
    		gbc_lblNewLabel_1.gridy = 6;
    		contentPanel.add(lblNewLabel_1, gbc_lblNewLabel_1);
    	}
      GridBagConstraints gbc_btnDatentypDerDatensammlung = new GridBagConstraints();
      gbc_btnDatentypDerDatensammlung.fill = GridBagConstraints.BOTH;
      gbc_btnDatentypDerDatensammlung.insets = new Insets(0, 0, 5, 0);
      gbc_btnDatentypDerDatensammlung.gridwidth = 7;
      gbc_btnDatentypDerDatensammlung.gridx = 0;
      gbc_btnDatentypDerDatensammlung.gridy = 7;
      contentPanel.add(btnDatentypDerDatensammlung, gbc_btnDatentypDerDatensammlung);
    }
    {
      JLabel lblDatentypAlsString = new JLabel("Sammlungstyp als String");
      GridBagConstraints gbc_lblDatentypAlsString = new GridBagConstraints();
      gbc_lblDatentypAlsString.gridwidth = 2;
      gbc_lblDatentypAlsString.fill = GridBagConstraints.HORIZONTAL;
      gbc_lblDatentypAlsString.insets = new Insets(0, 0, 0, 5);
      gbc_lblDatentypAlsString.gridx = 0;
      gbc_lblDatentypAlsString.gridy = 8;
      contentPanel.add(lblDatentypAlsString, gbc_lblDatentypAlsString);
    }
    {
      tSammlungstyp = new JTextField();
      tSammlungstyp.setEditable(false);
      GridBagConstraints gbc_tSammlungstyp = new GridBagConstraints();
      gbc_tSammlungstyp.gridwidth = 2;
      gbc_tSammlungstyp.fill = GridBagConstraints.BOTH;
      gbc_tSammlungstyp.insets = new Insets(0, 0, 0, 5);
      gbc_tSammlungstyp.gridx = 2;
      gbc_tSammlungstyp.gridy = 8;
      contentPanel.add(tSammlungstyp, gbc_tSammlungstyp);
      tSammlungstyp.setColumns(10);
    }
    {
      okButton = new JButton("OK");
      GridBagConstraints gbc_okButton = new GridBagConstraints();
      gbc_okButton.gridwidth = 3;
      gbc_okButton.fill = GridBagConstraints.BOTH;
      gbc_okButton.gridx = 4;
      gbc_okButton.gridy = 8;
      contentPanel.add(okButton, gbc_okButton);
      okButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        
          // erzeugt Datentyp als Ergebnis
         datentypOK = false;
         
         // A base type in implementation form is first rewritten with
         // primitivImplementationNachEntwurf, so the primitive check on the next condition accepts
         // it and no class event is fired for it.
         if(Datentyp.istPrimitiv(tGrundTyp.getText())) {
        	tGrundTyp.setText(Datentyp.primitivImplementationNachEntwurf(tGrundTyp.getText())); 
         }
          if(!Datentyp.istPrimitiverEntwurfstyp(tGrundTyp.getText())) {
        	  // Only names that are neither primitive nor found by long name in the model lead to
        	  // events. The text "Datenansammlung" fires the plain "neueKlasse" change. Any other
        	  // name goes through setKlasse, where a veto shows its message and returns with the
        	  // dialog still open.
        	  if(UMLMain.getUML().getModell().getKlasseUeberLangname(tGrundTyp.getText()) == null) {
        		  if(tGrundTyp.getText().equals("Datenansammlung")) {
        			  setInterneKlasse("Datenansammlung");
        		  }
              else {
            	  try {
				setKlasse(tGrundTyp.getText());
            	  } catch(PropertyVetoException e1) {
            		  zeigeFehlermeldung(e1.getMessage());
            		  return;
            	  } 
        	  }
        	  }
          } 
         // These checks run after the class events above have already been fired. For example, "2"
         // gives felddimension 2, while "0", "-1" or "abc" show the message and return, leaving
         // datentypOK false.
         if(chckbxIstFeld.isSelected()){
        	 try {
        	 felddimension = Integer.parseInt(tDimension.getText());
        	 } catch(Exception jnfe) {
        		 zeigeFehlermeldung("Felddimension muss eine ganze Zahl größer Null sein");
        		 return;
        	 }
        	 if (felddimension < 1) {
        		 zeigeFehlermeldung("Felddimension muss eine ganze Zahl größer Null sein");
        		 return;
        	 }
        	 
         }
          // A collection needs its element type first; the user must pick it with the element-type
          // button.
          if(chckbxDatenansammlung.isSelected()) {
           if(sammlungstyp == null) {
        	  zeigeFehlermeldung("Der Typ für die Ansammlungsobjekte muss noch festgelegt werden");
        	  return;
           }
          }
          // A primitive base type is written back in implementation form with
          // primitivEntwurfNachImplementation before construction, so both the field and the new
          // Datentyp use that form.
          if(Datentyp.istPrimitiverEntwurfstyp(tGrundTyp.getText())) {
         	tGrundTyp.setText(Datentyp.primitivEntwurfNachImplementation(tGrundTyp.getText()));
          }
          // The collection checkbox state is passed as both the fourth and the fifth argument;
          // felddimension and sammlungstyp are passed as they stand, even when their boxes are
          // unchecked.
          datentyp = new Datentyp(tGrundTyp.getText(),chckbxIstFeld.isSelected(),felddimension,chckbxDatenansammlung.isSelected(),chckbxDatenansammlung.isSelected(),sammlungstyp);
         datentypOK = true;
         
           setVisible(false);
        }
      });
      okButton.setActionCommand("OK");
      // Pressing Enter triggers this lower OK button for the part-based input, not the OK button
      // next to the direct-input field.
      getRootPane().setDefaultButton(okButton);
    }
    {
      buttonPane = new JPanel();
      buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
      getContentPane().add(buttonPane, BorderLayout.SOUTH);
      {
        btnHilfe = new JButton("Hilfe");
        btnHilfe.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // The message starts with <HTML>, so JOptionPane renders it as HTML; that is why the
            // angle brackets of the example are written as &lt; and &gt;.
            JOptionPane.showMessageDialog(DatentypEntwurfsdiagrammDialog.this,
                "<HTML> Sie haben zwei Möglichkeiten den Datentyp einzugeben:<br>"
                    + "direkt als Zeichenkette oder durch Auswahl und Festlegung seiner Bestandteile<br>"
                    + "Beispiel: Direkteingabe eines zweidimensionalen int-Feldes: int[][]<br>"
                    + "Beispiel: Direkteingabe einer Liste mit generischem Datentyp: java.util.ArrayList&lt;String&gt;."
                    + "<br>Generische Typen (Datenansammlungen) werden in spitze Klammern eingeschlossen."
                    + "<br>Vorgehensweise bei Festlegung über die einzelnen Bestandteile:<br>"
                    + "Legen Sie den Grundtyp fest. Das kann<br>"
                    + "ein primtiver Typ (int, double..) oder eine Klasse sein.<br>"
                    + "Die Festlegung erfolgt entweder durch Eingabe des Typbezeichners<br>"
                    + "- bei Klassen sind zusätzliche Paketangaben erforderlich:<br>"
                    + "<i>java.lang.Object</i> - oder durch Auswahl aus einer Liste,<br>"
                    + "die die bisher im Modell vorhandenen Klassen berücksichtigt."
                    + "<br>Legen Sie anschließend fest, ob der Datentyp ein Feld ist und <br>"
                    + "ob er eine Datensammlung ist. "
                    + "</HTML>");
          }
        });
        buttonPane.add(btnHilfe);
      }
      {
        cancelButton = new JButton("Abbruch");
        cancelButton.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
        	// Only hides the dialog; with the flag false, getDatentypUeberDialog returns null.
        	datentypOK = false;
        	setVisible(false);
          }
        });
        cancelButton.setActionCommand("Cancel");
        buttonPane.add(cancelButton);
      }
    }
  }
  /**
   * The message box is modal and centred on this dialog; every caller returns right after it, so
   * the dialog stays open for correction.
   */
  protected void zeigeFehlermeldung(String message) {
	  JOptionPane.showMessageDialog(this,message);
	}
  /**
   * This class uses its own support objects. The add and remove methods below do not call the
   * inherited versions, so listeners registered through them receive only the events fired through
   * these two objects.
   */
  private PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
  private JTextField tDirekt;
  private JLabel lblNewLabel_1;
  private JLabel lblNewLabel_2;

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
   * The veto round runs first. If any vetoable listener throws PropertyVetoException, the property
   * change is never fired and the exception reaches the OK handler. The old value is null, so both
   * events are delivered even when the same name is sent again.
   */
  public void setKlasse(String klassenlangname) throws PropertyVetoException {
    vetos.fireVetoableChange("neueExterneKlasse", null, klassenlangname);
    changes.firePropertyChange("neueExterneKlasse", null, klassenlangname);
  }

  /**
   * Fires only a plain property change named "neueKlasse", with no veto round, so listeners cannot
   * reject it.
   */
  public void setInterneKlasse(String klassenlangname) {
    changes.firePropertyChange("neueKlasse", null, klassenlangname);

  }
}
