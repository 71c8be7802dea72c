/*
 * A modal Swing dialog collects a parameter name and a data type and hands back a Parameter, or
 * null when cancelled. The static getParameterUeberDialog picks one of two dialog classes by its
 * istEntwurf flag, shows it, reads the result once setVisible returns, and then disposes it. In
 * this dialog the type can come from two routes. The upper OK parses typed text with
 * Parser.erzeugeDatentyp. The lower OK, which is also the Enter default, builds a Datentyp from
 * the base type field, the array checkbox with its dimension, and the generic checkbox with a
 * collection type picked in a nested dialog. Both routes first test the name with Bezeichnertester
 * and against the names passed in, then write the shared fields datentyp, parameter and
 * parameterOK. A base type that is neither primitive nor a model class is announced through
 * setKlasse to the ZentralController registered in the constructor.
 */
package view.dialoge;

import controller.Bezeichnertester;
import controller.UMLMain;
import controller.ZentralController;

import java.awt.BorderLayout;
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

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import model.Datentyp;
import model.Parameter;

import org.eclipse.wb.swing.FocusTraversalOnArray;

public class ParameterDialog extends JDialog { 
	
	/**
	 * Returns the new parameter or null. When istEntwurf is true a ParameterEntwurfsdiagrammDialog
	 * is used and its result is read through its own isAuswahlOK and getParameter. Otherwise a
	 * ParameterDialog is built, and because this branch runs only when the flag is false, that
	 * dialog passes false on to the parser and to DatentypDialog. In both branches the result is
	 * read after setVisible returns and before dispose.
	 */
	public static Parameter getParameterUeberDialog(
			String[] pnamen, int x, int y, boolean istEntwurf) {
		if (istEntwurf) {
			ParameterEntwurfsdiagrammDialog kad = 
					new ParameterEntwurfsdiagrammDialog(pnamen, x, y);
			kad.setVisible(true);
			Parameter par = null;
			if (kad.isAuswahlOK()) {
				par = kad.getParameter();
			}
			kad.dispose();
			return par;
		} else {
			ParameterDialog kad = new ParameterDialog(pnamen, x, y, istEntwurf);
			kad.setVisible(true);
			Parameter par = null;
			if (kad.isAuswahlOK()) {
				par = kad.parameter;
			}
			kad.dispose();
			return par;
		}		
	}
	
	/**
	 * True only after an OK handler passed every check and built the parameter. Cancel and every
	 * failed check leave it false.
	 */
	private boolean isAuswahlOK() {	return parameterOK; }

	private final JPanel contentPanel = new JPanel();
	private JTextField tGrundTyp;
	private JTextField tDimension;
	private JTextField tSammlungstyp;
	private JPanel buttonPane;
	private JButton btnHilfe;
	private JButton okButton;
	private JButton cancelButton;
	private JCheckBox chckbxIstFeld;
	private JCheckBox chckbxDatentypIstGenerisch;
	/**
	 * Read from tDimension only when the array box is ticked. Otherwise it keeps its earlier
	 * value, 0 at first, and is still passed to the Datentyp constructor.
	 */
	protected int felddimension = 0;
	/**
	 * Stays null until the collection-type button returns a non-null choice. The lower OK refuses
	 * a ticked generic box while it is null.
	 */
	protected Datentyp sammlungstyp = null;
	protected Datentyp datentyp = null;
	/**
	 * Each OK handler resets this to false first and sets it to true only as its last step before
	 * hiding the dialog.
	 */
	protected boolean parameterOK = false;
	/**
	 * Names that are already taken. A null or empty array skips the duplicate check.
	 */
	private String[] parnamen = null;
	private Parameter parameter = null;
	public Parameter getParameter() { return parameter; }
	private JTextField tDirekt;
	/**
	 * Set once in the constructor and passed to the parser and to DatentypDialog.
	 */
	protected boolean istEntwurf;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Preview entry point. It passes null names, so no duplicate check applies, and it still
		// needs UMLMain.getUML() to be available, because the constructor asks it for the
		// controller.
		try {
			ParameterDialog dialog = new ParameterDialog(null, 100, 100, true);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Create the dialog.
	 */
	public ParameterDialog(String[] parnamen, int x, int y, boolean isEntwurf) {
		setTitle("Parametereingabe");
		setResizable(true);
		// Being modal makes setVisible(true) in getParameterUeberDialog block until an OK or
		// Abbruch handler calls setVisible(false).
		setModal(true);
		istEntwurf = isEntwurf;
		this.parnamen = parnamen;
		// Places the dialog at the caller's x and y with a fixed starting size of 528 by 444.
		setBounds(x, y, 528, 444);
		ZentralController zk = UMLMain.getUML().getZentralController();
		// Both add methods are overridden below. The controller therefore lands in this class's
		// own change and veto support objects, the ones setKlasse fires on. Field initializers run
		// before this body, so those objects already exist here.
		this.addPropertyChangeListener(zk);
		this.addVetoableChangeListener(zk);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		// In the WEST region the form keeps its preferred width, and the all-zero weights below
		// stop cells from stretching when the dialog is resized.
		getContentPane().add(contentPanel, BorderLayout.WEST);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// Six columns (gridx 0 to 5) and eleven rows (gridy 0 to 10) match the constraints used
		// below.
		gbl_contentPanel.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
		gbl_contentPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
		contentPanel.setLayout(gbl_contentPanel);
				
		// Upper OK for the direct-entry route. It is placed beside tDirekt in row 3.
		JButton btnOk = new JButton("OK");
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				parameterOK = false;
				if(!Bezeichnertester.bezeichnerOK(textField.getText())) {
					zeigeFehlermeldung("Parameterbezeichner ist unzulässig");
					return;
				}
				// The duplicate test is an exact, case-sensitive String.equals against every given
				// name.
				if(parnamen!=null && parnamen.length > 0){
					for (String pn : parnamen) {
						if(pn.equals(textField.getText())){
							zeigeFehlermeldung("Parameterbezeichner ist bereits vorhanden");
							return;
						}
					}
				}				
				try {
					// If parsing throws ParserFehler, no assignment happens. The error text is
					// shown, parameterOK stays false, and the dialog stays open for another try.
					datentyp = Parser.erzeugeDatentyp(tDirekt.getText(), istEntwurf);
					parameter = new Parameter(textField.getText(), datentyp);
					parameterOK = true;
					setVisible(false);
				} catch (ParserFehler pf) {
					JOptionPane.showMessageDialog(ParameterDialog.this, pf.getError());
				}
			}
		});
		
		JLabel lblParameterbezeichner = new JLabel("Bezeichner");
		lblParameterbezeichner.setFont(new Font("Tahoma", Font.PLAIN, 16));
		GridBagConstraints gbc_lblParameterbezeichner = new GridBagConstraints();
		gbc_lblParameterbezeichner.gridwidth = 2;
		gbc_lblParameterbezeichner.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblParameterbezeichner.insets = new Insets(0, 0, 5, 5);
		gbc_lblParameterbezeichner.gridx = 0;
		gbc_lblParameterbezeichner.gridy = 0;
		contentPanel.add(lblParameterbezeichner, gbc_lblParameterbezeichner);
		
		// The name field is declared further down. The handlers above read it only when clicked,
		// after this assignment has run.
		textField = new JTextField();
		GridBagConstraints gbc_textField = new GridBagConstraints();
		gbc_textField.fill = GridBagConstraints.BOTH;
		gbc_textField.insets = new Insets(0, 0, 5, 0);
		gbc_textField.gridwidth = 4;
		gbc_textField.gridx = 2;
		gbc_textField.gridy = 0;
		contentPanel.add(textField, gbc_textField);
		textField.setColumns(10);
		
		JSeparator separator1 = new JSeparator();
		GridBagConstraints gbc_separator1 = new GridBagConstraints();
		gbc_separator1.anchor = GridBagConstraints.NORTH;
		gbc_separator1.fill = GridBagConstraints.HORIZONTAL;
		gbc_separator1.insets = new Insets(0, 0, 5, 0);
		gbc_separator1.gridwidth = 6;
		gbc_separator1.gridx = 0;
		gbc_separator1.gridy = 1;
		contentPanel.add(separator1, gbc_separator1);
		
		JLabel lblDirekteingabeDesDatentyps = new JLabel("Direkteingabe des Datentyps");
		lblDirekteingabeDesDatentyps.setFont(new Font("Tahoma", Font.BOLD, 16));
		GridBagConstraints gbc_lblDirekteingabeDesDatentyps = new GridBagConstraints();
		gbc_lblDirekteingabeDesDatentyps.anchor = GridBagConstraints.WEST;
		gbc_lblDirekteingabeDesDatentyps.fill = GridBagConstraints.VERTICAL;
		gbc_lblDirekteingabeDesDatentyps.insets = new Insets(0, 0, 5, 5);
		gbc_lblDirekteingabeDesDatentyps.gridwidth = 3;
		gbc_lblDirekteingabeDesDatentyps.gridx = 0;
		gbc_lblDirekteingabeDesDatentyps.gridy = 2;
		contentPanel.add(lblDirekteingabeDesDatentyps, gbc_lblDirekteingabeDesDatentyps);
		
		tDirekt = new JTextField();
		GridBagConstraints gbc_tDirekt = new GridBagConstraints();
		gbc_tDirekt.fill = GridBagConstraints.BOTH;
		gbc_tDirekt.insets = new Insets(0, 0, 5, 5);
		gbc_tDirekt.gridwidth = 5;
		gbc_tDirekt.gridx = 0;
		gbc_tDirekt.gridy = 3;
		contentPanel.add(tDirekt, gbc_tDirekt);
		tDirekt.setColumns(10);
		GridBagConstraints gbc_btnOk = new GridBagConstraints();
		gbc_btnOk.fill = GridBagConstraints.BOTH;
		gbc_btnOk.insets = new Insets(0, 0, 5, 0);
		gbc_btnOk.gridx = 5;
		gbc_btnOk.gridy = 3;
		contentPanel.add(btnOk, gbc_btnOk);
		
		JSeparator separator = new JSeparator();
		GridBagConstraints gbc_separator = new GridBagConstraints();
		gbc_separator.anchor = GridBagConstraints.NORTH;
		gbc_separator.fill = GridBagConstraints.HORIZONTAL;
		gbc_separator.insets = new Insets(0, 0, 5, 0);
		gbc_separator.gridwidth = 6;
		gbc_separator.gridx = 0;
		gbc_separator.gridy = 4;
		contentPanel.add(separator, gbc_separator);
		
		JLabel lblInteraktiveFestlegungDes = new JLabel("Interaktive Festlegung des Datentyps");
		lblInteraktiveFestlegungDes.setFont(new Font("Tahoma", Font.BOLD, 16));
		GridBagConstraints gbc_lblInteraktiveFestlegungDes = new GridBagConstraints();
		gbc_lblInteraktiveFestlegungDes.fill = GridBagConstraints.BOTH;
		gbc_lblInteraktiveFestlegungDes.insets = new Insets(0, 0, 5, 5);
		gbc_lblInteraktiveFestlegungDes.gridwidth = 5;
		gbc_lblInteraktiveFestlegungDes.gridx = 0;
		gbc_lblInteraktiveFestlegungDes.gridy = 5;
		contentPanel.add(lblInteraktiveFestlegungDes, gbc_lblInteraktiveFestlegungDes);
		
		JButton btnAusListe = new JButton("Aus Liste wählen");
		btnAusListe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// getLocationOnScreen needs the dialog to be showing, which holds whenever this
				// button can be clicked. The picker opens 10 pixels to the right of the dialog.
				Typ gewaehlt = TypenAuswahlDialog.getTypUeberAuswahlDialog(
						ParameterDialog.this.getLocationOnScreen().x + 10,
						ParameterDialog.this.getLocationOnScreen().y,false);
				if (gewaehlt != null){
					// A primitive choice fills in its name, otherwise the class's long name is
					// used. A null result, such as a cancelled picker, leaves the field unchanged.
					if(gewaehlt.getPrimitiverTyp() != null){
						tGrundTyp.setText(gewaehlt.getPrimitiverTyp());
					} else tGrundTyp.setText(gewaehlt.getKlasse().getLangname());
				}
			}
		});
		
		tGrundTyp = new JTextField();		
		GridBagConstraints gbc_tGrundTyp = new GridBagConstraints();
		gbc_tGrundTyp.anchor = GridBagConstraints.WEST;
		gbc_tGrundTyp.fill = GridBagConstraints.HORIZONTAL;
		gbc_tGrundTyp.insets = new Insets(0, 0, 5, 5);
		gbc_tGrundTyp.gridwidth = 3;
		gbc_tGrundTyp.gridx = 1;
		gbc_tGrundTyp.gridy = 6;
		contentPanel.add(tGrundTyp, gbc_tGrundTyp);
		tGrundTyp.setColumns(10);
		
		JLabel lblGrundtyp = new JLabel("Grundtyp");
		GridBagConstraints gbc_lblGrundtyp = new GridBagConstraints();
		gbc_lblGrundtyp.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblGrundtyp.anchor = GridBagConstraints.WEST;
		gbc_lblGrundtyp.insets = new Insets(0, 0, 5, 5);
		gbc_lblGrundtyp.gridx = 0;
		gbc_lblGrundtyp.gridy = 6;
		contentPanel.add(lblGrundtyp, gbc_lblGrundtyp);
		GridBagConstraints gbc_btnAusListe = new GridBagConstraints();
		gbc_btnAusListe.fill = GridBagConstraints.BOTH;
		gbc_btnAusListe.insets = new Insets(0, 0, 5, 0);
		gbc_btnAusListe.gridwidth = 2;
		gbc_btnAusListe.gridx = 4;
		gbc_btnAusListe.gridy = 6;
		contentPanel.add(btnAusListe, gbc_btnAusListe);
		
		chckbxIstFeld = new JCheckBox("Datentyp ist ein Feld");
		GridBagConstraints gbc_chckbxIstFeld = new GridBagConstraints();
		gbc_chckbxIstFeld.anchor = GridBagConstraints.WEST;
		gbc_chckbxIstFeld.fill = GridBagConstraints.VERTICAL;
		gbc_chckbxIstFeld.insets = new Insets(0, 0, 5, 5);
		gbc_chckbxIstFeld.gridwidth = 2;
		gbc_chckbxIstFeld.gridx = 0;
		gbc_chckbxIstFeld.gridy = 7;
		contentPanel.add(chckbxIstFeld, gbc_chckbxIstFeld);
		
		JLabel lblFelddimension = new JLabel("Felddimension:");
		GridBagConstraints gbc_lblFelddimension = new GridBagConstraints();
		gbc_lblFelddimension.anchor = GridBagConstraints.WEST;
		gbc_lblFelddimension.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblFelddimension.insets = new Insets(0, 0, 5, 5);
		gbc_lblFelddimension.gridx = 3;
		gbc_lblFelddimension.gridy = 7;
		contentPanel.add(lblFelddimension, gbc_lblFelddimension);
		
		tDimension = new JTextField();
		// Defaults to 1, so ticking the array box alone yields a one-dimensional array.
		tDimension.setText("1");
		GridBagConstraints gbc_tDimension = new GridBagConstraints();
		gbc_tDimension.gridwidth = 2;
		gbc_tDimension.fill = GridBagConstraints.BOTH;
		gbc_tDimension.insets = new Insets(0, 0, 5, 0);
		gbc_tDimension.gridx = 4;
		gbc_tDimension.gridy = 7;
		contentPanel.add(tDimension, gbc_tDimension);
		tDimension.setColumns(10);
		
		chckbxDatentypIstGenerisch = new JCheckBox("Datentyp ist generisch");
		GridBagConstraints gbc_chckbxDatentypIstGenerisch = new GridBagConstraints();
		gbc_chckbxDatentypIstGenerisch.fill = GridBagConstraints.BOTH;
		gbc_chckbxDatentypIstGenerisch.insets = new Insets(0, 0, 5, 5);
		gbc_chckbxDatentypIstGenerisch.gridwidth = 4;
		gbc_chckbxDatentypIstGenerisch.gridx = 0;
		gbc_chckbxDatentypIstGenerisch.gridy = 8;
		contentPanel.add(chckbxDatentypIstGenerisch, gbc_chckbxDatentypIstGenerisch);
		
		JButton btnDatentypDerDatensammlung = new JButton("Datentyp der Datenansammlung festlegen");
		btnDatentypDerDatensammlung.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The chosen type is stored for the lower OK, which requires it when the generic
				// box is ticked. A cancelled dialog keeps the earlier choice.
				Datentyp gewaehlt = DatentypDialog.getDatentypUeberDialog(ParameterDialog.this.getLocationOnScreen().x,
																			ParameterDialog.this.getLocationOnScreen().y,
																			istEntwurf);
				if (gewaehlt != null) {
					sammlungstyp = gewaehlt;
					tSammlungstyp.setText(sammlungstyp.getDatenTypAlsString(false));
				}
			}
		});
		GridBagConstraints gbc_btnDatentypDerDatensammlung = new GridBagConstraints();
		gbc_btnDatentypDerDatensammlung.fill = GridBagConstraints.BOTH;
		gbc_btnDatentypDerDatensammlung.insets = new Insets(0, 0, 5, 5);
		gbc_btnDatentypDerDatensammlung.gridwidth = 6;
		gbc_btnDatentypDerDatensammlung.gridx = 0;
		gbc_btnDatentypDerDatensammlung.gridy = 9;
		contentPanel.add(btnDatentypDerDatensammlung, gbc_btnDatentypDerDatensammlung);
		
		JLabel lblDatentypAlsString = new JLabel("Sammlungstyp als String");
		GridBagConstraints gbc_lblDatentypAlsString = new GridBagConstraints();
		gbc_lblDatentypAlsString.anchor = GridBagConstraints.NORTHEAST;
		gbc_lblDatentypAlsString.insets = new Insets(0, 0, 0, 5);
		gbc_lblDatentypAlsString.gridwidth = 2;
		gbc_lblDatentypAlsString.gridx = 0;
		gbc_lblDatentypAlsString.gridy = 10;
		contentPanel.add(lblDatentypAlsString, gbc_lblDatentypAlsString);
		
		tSammlungstyp = new JTextField();
		// Read-only. Only the collection-type button writes its text, as the string form of
		// sammlungstyp.
		tSammlungstyp.setEditable(false);
		GridBagConstraints gbc_tSammlungstyp = new GridBagConstraints();
		gbc_tSammlungstyp.fill = GridBagConstraints.BOTH;
		gbc_tSammlungstyp.insets = new Insets(0, 0, 0, 5);
		gbc_tSammlungstyp.gridwidth = 3;
		gbc_tSammlungstyp.gridx = 2;
		gbc_tSammlungstyp.gridy = 10;
		contentPanel.add(tSammlungstyp, gbc_tSammlungstyp);
		tSammlungstyp.setColumns(10);
		{
			// Lower OK for the component route. It is also made the default button, so Enter
			// triggers this one and not the upper OK.
			okButton = new JButton("OK");
			GridBagConstraints gbc_okButton = new GridBagConstraints();
			gbc_okButton.fill = GridBagConstraints.BOTH;
			gbc_okButton.gridx = 5;
			gbc_okButton.gridy = 10;
			contentPanel.add(okButton, gbc_okButton);
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					parameterOK = false;
					if(!Bezeichnertester.bezeichnerOK(textField.getText())) {
						zeigeFehlermeldung("Parameterbezeichner ist unzulässig");
						return;
					}
					if(parnamen!=null && parnamen.length > 0){
						for (String pn : parnamen) {
							if(pn.equals(textField.getText())){
								zeigeFehlermeldung("Parameterbezeichner ist bereits vorhanden");
								return;
							}
						}
					}
					// A non-primitive base type that the model does not know by its long name, for
					// example java.lang.Object, is passed to setKlasse. A veto shows the exception
					// message and keeps the dialog open. Without a veto the change event has been
					// fired and the checks go on.
					if(!Datentyp.istPrimitiv(tGrundTyp.getText())){
					   if (UMLMain.getUML().getModell().getKlasseUeberLangname(
								tGrundTyp.getText()) == null) {
						  try {
							setKlasse(tGrundTyp.getText());
						} catch (PropertyVetoException e1) {
							zeigeFehlermeldung(e1.getMessage());
							return;
						} 
					}}
					// The dimension is parsed only when the box is ticked. "3" gives 3. "0" and
					// "-2" fail the lower-bound check, and "abc" throws NumberFormatException,
					// which the catch turns into the same message.
					if(chckbxIstFeld.isSelected()){
						try {
							felddimension = Integer.parseInt(tDimension.getText());
						} catch(Exception jnfe) {
							zeigeFehlermeldung("Felddimension muss eine ganze Zahl größer Null sein");
							return;
							}
							if (felddimension<1) {
								zeigeFehlermeldung("Felddimension muss eine ganze Zahl größer Null sein");
								return;
							}
						}
					if(chckbxDatentypIstGenerisch.isSelected() && sammlungstyp==null){ 
						zeigeFehlermeldung("Der Typ für die Datensammlung muss noch festgelegt werden");
						return;
					}
					// The generic checkbox state fills both boolean arguments after the dimension.
					// sammlungstyp is passed as it stands, even when the box is unticked.
					datentyp = new Datentyp(tGrundTyp.getText(),chckbxIstFeld.isSelected(),felddimension,
							chckbxDatentypIstGenerisch.isSelected(), chckbxDatentypIstGenerisch.isSelected(), sammlungstyp);
					parameter = new Parameter(textField.getText(), datentyp);
					parameterOK = true;
					setVisible(false);
				}
			});
			okButton.setActionCommand("OK");
			getRootPane().setDefaultButton(okButton);
		}
		
		buttonPane = new JPanel();
		// Help and Abbruch sit right-aligned in a bar below the form.
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		btnHilfe = new JButton("Hilfe");
		btnHilfe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

// JOptionPane renders the text as HTML because it starts with the html tag, so the angle brackets
// of the generic example are escaped as &lt; and &gt;.
JOptionPane.showMessageDialog(ParameterDialog.this,"<HTML> Sie haben zwei Möglichkeiten den Datentyp einzugeben:<br>" 
						+ "direkt als Zeichenkette oder durch Auswahl und Festlegung seiner Bestandteile<br>" 						
						+ "Beispiel: Direkteingabe eines zweidimensionalen int-Feldes: int[][]<br>"
						+ "Beispiel: Direkteingabe einer Liste mit generischem Datentyp: java.util.ArrayList&lt;String&gt;.<br>"
						+ "Generische Typen (Datensammlungen) werden in spitze Klammern eingeschlossen.<br>"
						+ "Vorgehensweise bei Festlegung über die einzelnen Bestandteile:<br>" 
						+ "Legen Sie den Grundtyp fest. Das kann<br>" 
						+ "ein primtiver Typ (int, double..) oder eine Klasse sein.<br>" 
						+ "Die Festlegung erfolgt entweder durch Eingabe des Typbezeichners<br>" 
						+ "- bei Klassen sind zusätzliche Paketangaben erforderlich:<br><i>java.lang.Object</i> - oder durch Auswahl aus einer Liste,<br>"
						+ "die die bisher im Modell vorhandenen Klassen berücksichtigt.<br>"
						+ "Legen Sie anschließend fest, ob der Datentyp ein Feld ist und <br>ob er eine Datensammlung ist. </HTML>");
			}
		});
		buttonPane.add(btnHilfe);
		
		cancelButton = new JButton("Abbruch");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Cancelling only hides the dialog; getParameterUeberDialog then sees the flag
				// false and returns null.
				parameterOK = false;
				setVisible(false);
			}
		});
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);
		// Tab moves focus through the components in the order of this array.
		setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[]{getContentPane(), contentPanel, lblGrundtyp, tGrundTyp, btnAusListe, chckbxIstFeld, tDimension, lblFelddimension, chckbxDatentypIstGenerisch, btnDatentypDerDatensammlung, tSammlungstyp, lblDatentypAlsString, lblParameterbezeichner, textField, separator1, okButton}));
	}

	/**
	 * Shows a modal message box over this dialog. Every caller returns right after it, so the
	 * dialog stays open with parameterOK false.
	 */
	protected void zeigeFehlermeldung(String message) {
		JOptionPane.showMessageDialog(this,message);
		
	}
	
	/**
	 * Own listener lists, separate from those Component keeps. Only setKlasse fires through them.
	 */
	private PropertyChangeSupport changes =
	    new PropertyChangeSupport(this);
	private VetoableChangeSupport vetos =
	    new VetoableChangeSupport(this);
	private JTextField textField;
	
	/**
	 * Listeners added here receive events from setKlasse only. They do not receive the component's
	 * built-in property events, because those go through the superclass's own listener list, which
	 * this override bypasses.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
	  changes.addPropertyChangeListener(l);
	}
	 
	public void removePropertyChangeListener(PropertyChangeListener l) {
	  changes.removePropertyChangeListener(l);
	}
	
	/**
	 * Vetoable listeners registered here can stop setKlasse before its property change is sent.
	 */
	public void addVetoableChangeListener(VetoableChangeListener l) {
	  vetos.addVetoableChangeListener(l);
	}
	 
	public void removeVetoableChangeListener(VetoableChangeListener l) {
	  vetos.removeVetoableChangeListener(l);
	}
	
	/**
	 * The veto runs first. If any vetoable listener throws PropertyVetoException, the exception
	 * propagates to the caller and the property change is never fired. The old value is always
	 * null.
	 */
	public void setKlasse(String klassenlangname) throws PropertyVetoException {
		vetos.fireVetoableChange("neueExterneKlasse", null, klassenlangname);
		changes.firePropertyChange("neueExterneKlasse", null, klassenlangname);
	}
}
