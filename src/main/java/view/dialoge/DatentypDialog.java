/*
 * Shows a modal dialog in which a data type is either typed as one string, parsed by
 * Parser.erzeugeDatentyp, or built from parts: a base type, an array flag with a dimension, and a
 * generic collection type picked through a nested dialog of the same kind. Callers use the static
 * getDatentypUeberDialog, which opens the dialog, blocks until an OK or cancel handler hides it,
 * reads datentyp only if datentypOK is true, and then disposes it. A base type that is neither
 * primitive nor a class of the model is announced through setKlasse. Its listeners, among them the
 * central controller registered in the constructor, may veto it and so stop the OK.
 */
package view.dialoge;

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

import org.eclipse.wb.swing.FocusTraversalOnArray;

public class DatentypDialog extends JDialog {
	/**
	 * Erzeugt einen DatentypDialog, der nach der Eingabe des Datentyps geschlossen wird. 
	 * Parameter x und y geben die Bildschirmposition an, an der der Dialog erscheinen soll.
	 * @param x Bildschirmkoordinate
	 * @param y Bildschirmkoordinate
	 * @param istEntwurfsdiagramm true, wenn der Dialog fuer ein Entwurfsdiagramm aufgerufen wird
	 * @return der eingegebene Datentyp
	 */
	public static Datentyp getDatentypUeberDialog(int x, int y, boolean istEntwurfsdiagramm) {
		// Design diagrams get the DatentypEntwurfsdiagrammDialog variant; both branches follow the
		// same show, read, dispose sequence.
		if (istEntwurfsdiagramm) {
			
			DatentypEntwurfsdiagrammDialog kad = new DatentypEntwurfsdiagrammDialog(x, y);
			// Blocks here because the dialog is modal, and returns once a handler calls
			// setVisible(false) or the window is closed.
			kad.setVisible(true);
			Datentyp auswahl = null;
			if (kad.isDatentypOK()) auswahl = kad.datentyp;
			// der Dialog ist modal und wartet, bis er ueber setVisible(false)
			// verschwindet - danach Aufruf von dispose()
			kad.dispose();
			
			return auswahl;
			
		} else {

			DatentypDialog kad = new DatentypDialog(x, y, istEntwurfsdiagramm);
			kad.setVisible(true);
			Datentyp auswahl = null;
			// The result is read only when an OK handler raised datentypOK; cancel, or closing the
			// window through its frame, leaves the flag false and so yields null.
			if (kad.isDatentypOK()) auswahl = kad.datentyp;
			// der Dialog ist modal und wartet, bis er ueber setVisible(false)
			// verschwindet - danach Aufruf von dispose()
			kad.dispose();
			
			return auswahl;
			
		}
	}

	/**
	 * Tells whether the dialog was last hidden by a successful OK; each OK handler resets the flag
	 * to false before validating, so a failed attempt never leaves it true.
	 */
	private boolean isDatentypOK() {
		return this.datentypOK;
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
	private JCheckBox chckbxDatentypIstGenerisch;

	// Felddimension: 1 bedeutet Feld mit einer Dimension, 0 heisst, es ist kein Feld
	protected int felddimension = 0;
	/**
	 * Element type of the collection, chosen through the nested dialog; null until chosen, and OK
	 * refuses a ticked generic box while it is still null.
	 */
	protected Datentyp sammlungstyp = null;
	/**
	 * Result built by one of the two OK handlers; callers read it only when datentypOK is true.
	 */
	protected Datentyp datentyp = null;
	protected boolean datentypOK = false;
	private JButton btnDatentypDerDatensammlung;
	private JButton btnNewButton;
	/**
	 * Handed on to the nested type dialogs, so the type list and the collection type are chosen
	 * for the same diagram kind.
	 */
	private boolean entwurfstyp;


	/**
	 * Returns the last built type without checking datentypOK, so after a cancel it can be null.
	 */
	public Datentyp getDatentyp() {
		return this.datentyp;
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// The constructor fetches the controller through UMLMain.getUML(), so this standalone
			// start only works when that call returns the application; any exception is printed.
			DatentypDialog dialog = new DatentypDialog(100, 100, false);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public DatentypDialog(int x, int y, boolean istentwurfstyp) {
		setTitle("Datentypeingabe");
		setResizable(true);
		setModal(true);
		// Offsets the dialog by 10 pixels from the given point; for example x=200, y=150 places it
		// at 210,160 with a size of 529 by 408.
		setBounds(x + 10, y + 10, 529, 408);
		this.entwurfstyp = istentwurfstyp;
		
		ZentralController zk = UMLMain.getUML().getZentralController();
		// Because addPropertyChangeListener and addVetoableChangeListener are overridden below,
		// the controller lands in this dialog's own changes and vetos supports and hears only the
		// neueExterneKlasse events from setKlasse, not Swing's bound properties. Those field
		// initializers have already run by this point.
		addPropertyChangeListener(zk);
		addVetoableChangeListener(zk);
		
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// Six equally weighted columns and eight weighted rows share extra space evenly; the
		// components below reach up to column 5 and row 9, and rows past the listed weights take
		// no extra height.
		gbl_contentPanel.columnWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
		gbl_contentPanel.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
		contentPanel.setLayout(gbl_contentPanel);
		{
			JLabel lblDirekteingabeDesDatentyps = new JLabel("Direkteingabe des Datentyps");
			lblDirekteingabeDesDatentyps.setFont(new Font("Tahoma", Font.BOLD, 16));
			GridBagConstraints gbc_lblDirekteingabeDesDatentyps = new GridBagConstraints();
			gbc_lblDirekteingabeDesDatentyps.anchor = GridBagConstraints.WEST;
			gbc_lblDirekteingabeDesDatentyps.fill = GridBagConstraints.VERTICAL;
			gbc_lblDirekteingabeDesDatentyps.insets = new Insets(0, 0, 5, 5);
			gbc_lblDirekteingabeDesDatentyps.gridwidth = 3;
			gbc_lblDirekteingabeDesDatentyps.gridx = 0;
			gbc_lblDirekteingabeDesDatentyps.gridy = 0;
			contentPanel.add(lblDirekteingabeDesDatentyps, gbc_lblDirekteingabeDesDatentyps);
		}
		{
			// Direct entry field spanning columns 0 to 4, with its own OK button in column 5 of
			// the same row.
			tDirekt = new JTextField();
			GridBagConstraints gbc_tDirekt = new GridBagConstraints();
			gbc_tDirekt.fill = GridBagConstraints.BOTH;
			gbc_tDirekt.insets = new Insets(0, 0, 5, 5);
			gbc_tDirekt.gridwidth = 5;
			gbc_tDirekt.gridx = 0;
			gbc_tDirekt.gridy = 1;
			contentPanel.add(tDirekt, gbc_tDirekt);
			tDirekt.setColumns(10);
		}
		{
			JButton btnOk = new JButton("OK");
			btnOk.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					// The flag is reset first so a parse failure leaves it false; only a
					// successful parse stores the result, raises the flag and hides the dialog,
					// which releases the waiting caller. On ParserFehler its error text is shown
					// and the dialog stays open for correction.
					datentypOK = false;
					try {
						datentyp = Parser.erzeugeDatentyp(tDirekt.getText(), false);
						datentypOK = true;
						setVisible(false);
					} catch (ParserFehler pf) {
						JOptionPane.showMessageDialog(DatentypDialog.this, pf.getError());
					}
				}
			});
			GridBagConstraints gbc_btnOk = new GridBagConstraints();
			gbc_btnOk.fill = GridBagConstraints.BOTH;
			gbc_btnOk.insets = new Insets(0, 0, 5, 0);
			gbc_btnOk.gridx = 5;
			gbc_btnOk.gridy = 1;
			contentPanel.add(btnOk, gbc_btnOk);
		}
		{
			JSeparator separator = new JSeparator();
			GridBagConstraints gbc_separator = new GridBagConstraints();
			gbc_separator.anchor = GridBagConstraints.NORTH;
			gbc_separator.fill = GridBagConstraints.HORIZONTAL;
			gbc_separator.insets = new Insets(0, 0, 5, 0);
			gbc_separator.gridwidth = 6;
			gbc_separator.gridx = 0;
			gbc_separator.gridy = 2;
			contentPanel.add(separator, gbc_separator);
		}
		{
			btnDatentypDerDatensammlung = new JButton("Datentyp der Datenansammlung festlegen");
			// Disabled until the generic box is ticked; the box's listener keeps the two in step.
			btnDatentypDerDatensammlung.setEnabled(false);
			btnDatentypDerDatensammlung.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent e) {
					// Opens a nested dialog of the same kind, so collection types can themselves
					// be generic. A cancelled nested dialog yields null here, and the earlier
					// choice and the text field are then left unchanged.
					Datentyp gewaehlt = DatentypDialog.getDatentypUeberDialog(getLocationOnScreen().x, getLocationOnScreen().y, entwurfstyp);
					// The nested dialog is opened with the same design flag, so a collection type
					// can itself be generic.
					if (gewaehlt != null) {
						sammlungstyp = gewaehlt;
						tSammlungstyp.setText(sammlungstyp.getDatenTypAlsString(false));
					}
				}
			});
		}
		{
			chckbxDatentypIstGenerisch = new JCheckBox("Datentyp ist generisch");
			chckbxDatentypIstGenerisch.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Only the button follows the box; unticking leaves a chosen sammlungstyp and
					// its text in place.
					btnDatentypDerDatensammlung.setEnabled(chckbxDatentypIstGenerisch.isSelected());
				}
			});
			{
				lblInteraktiveFestlegungDes = new JLabel("Interaktive Festlegung des Datentyps");
				lblInteraktiveFestlegungDes.setFont(new Font("Tahoma", Font.BOLD, 16));
				GridBagConstraints gbc_lblInteraktiveFestlegungDes = new GridBagConstraints();
				// Spans rows 3 and 4, so the base type row starts at row 5.
				gbc_lblInteraktiveFestlegungDes.gridheight = 2;
				gbc_lblInteraktiveFestlegungDes.anchor = GridBagConstraints.WEST;
				gbc_lblInteraktiveFestlegungDes.fill = GridBagConstraints.HORIZONTAL;
				gbc_lblInteraktiveFestlegungDes.gridwidth = 5;
				gbc_lblInteraktiveFestlegungDes.insets = new Insets(0, 0, 5, 5);
				gbc_lblInteraktiveFestlegungDes.gridx = 0;
				gbc_lblInteraktiveFestlegungDes.gridy = 3;
				contentPanel.add(lblInteraktiveFestlegungDes, gbc_lblInteraktiveFestlegungDes);
			}
			{
				JLabel lblGrundtyp = new JLabel("Grundtyp");
				GridBagConstraints gbc_lblGrundtyp = new GridBagConstraints();
				gbc_lblGrundtyp.anchor = GridBagConstraints.NORTHWEST;
				gbc_lblGrundtyp.insets = new Insets(0, 0, 5, 5);
				gbc_lblGrundtyp.gridx = 0;
				gbc_lblGrundtyp.gridy = 5;
				contentPanel.add(lblGrundtyp, gbc_lblGrundtyp);
			}
			{
				tGrundTyp = new JTextField();
				GridBagConstraints gbc_tGrundTyp = new GridBagConstraints();
				gbc_tGrundTyp.fill = GridBagConstraints.BOTH;
				gbc_tGrundTyp.insets = new Insets(0, 0, 5, 5);
				gbc_tGrundTyp.gridwidth = 3;
				gbc_tGrundTyp.gridx = 1;
				gbc_tGrundTyp.gridy = 5;
				contentPanel.add(tGrundTyp, gbc_tGrundTyp);
				tGrundTyp.setColumns(10);
			}
			btnNewButton = new JButton("Aus Liste wählen");
			btnNewButton.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Opens the type list 10 pixels right of the dialog; null means nothing was
					// chosen and leaves the field unchanged.
					Typ gewaehlt = TypenAuswahlDialog.getTypUeberAuswahlDialog(getLocationOnScreen().x + 10, getLocationOnScreen().y, entwurfstyp);
					if (gewaehlt != null) {
						// A primitive choice is written as its name, converted by
						// Datentyp.primitivImplementationNachEntwurf for design diagrams; any
						// other choice is a model class and is written as its long name, which the
						// OK check then finds in the model.
						if (gewaehlt.getPrimitiverTyp() != null)
							if (entwurfstyp)
								tGrundTyp.setText(Datentyp.primitivImplementationNachEntwurf(gewaehlt.getPrimitiverTyp()));
							else
								tGrundTyp.setText(gewaehlt.getPrimitiverTyp());
						else
							tGrundTyp.setText(gewaehlt.getKlasse().getLangname());
					}
				}
			});

			GridBagConstraints gbc_btnNewButton = new GridBagConstraints();
			gbc_btnNewButton.fill = GridBagConstraints.BOTH;
			gbc_btnNewButton.insets = new Insets(0, 0, 5, 0);
			gbc_btnNewButton.gridwidth = 2;
			gbc_btnNewButton.gridx = 4;
			gbc_btnNewButton.gridy = 5;
			contentPanel.add(btnNewButton, gbc_btnNewButton);
		}
		{
			chckbxIstFeld = new JCheckBox("Datentyp ist ein Feld");
			GridBagConstraints gbc_chckbxIstFeld = new GridBagConstraints();
			gbc_chckbxIstFeld.fill = GridBagConstraints.BOTH;
			gbc_chckbxIstFeld.insets = new Insets(0, 0, 5, 5);
			gbc_chckbxIstFeld.gridwidth = 2;
			gbc_chckbxIstFeld.gridx = 0;
			gbc_chckbxIstFeld.gridy = 6;
			contentPanel.add(chckbxIstFeld, gbc_chckbxIstFeld);
		}
		{
			JLabel lblFelddimension = new JLabel("Felddimension:");
			GridBagConstraints gbc_lblFelddimension = new GridBagConstraints();
			gbc_lblFelddimension.anchor = GridBagConstraints.WEST;
			gbc_lblFelddimension.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblFelddimension.insets = new Insets(0, 0, 5, 5);
			gbc_lblFelddimension.gridx = 3;
			gbc_lblFelddimension.gridy = 6;
			contentPanel.add(lblFelddimension, gbc_lblFelddimension);
		}
		{
			tDimension = new JTextField();
			// Defaults to 1, so ticking the array box alone gives a one-dimensional array.
			tDimension.setText("1");
			GridBagConstraints gbc_tDimension = new GridBagConstraints();
			gbc_tDimension.gridwidth = 2;
			gbc_tDimension.fill = GridBagConstraints.BOTH;
			gbc_tDimension.insets = new Insets(0, 0, 5, 0);
			gbc_tDimension.gridx = 4;
			gbc_tDimension.gridy = 6;
			contentPanel.add(tDimension, gbc_tDimension);
			tDimension.setColumns(10);
		}
		{
			GridBagConstraints gbc_chckbxDatentypIstGenerisch = new GridBagConstraints();
			gbc_chckbxDatentypIstGenerisch.fill = GridBagConstraints.BOTH;
			gbc_chckbxDatentypIstGenerisch.insets = new Insets(0, 0, 5, 5);
			gbc_chckbxDatentypIstGenerisch.gridwidth = 3;
			gbc_chckbxDatentypIstGenerisch.gridx = 0;
			gbc_chckbxDatentypIstGenerisch.gridy = 7;
			contentPanel.add(chckbxDatentypIstGenerisch, gbc_chckbxDatentypIstGenerisch);
		}
		{
			GridBagConstraints gbc_btnDatentypDerDatensammlung = new GridBagConstraints();
			gbc_btnDatentypDerDatensammlung.anchor = GridBagConstraints.WEST;
			gbc_btnDatentypDerDatensammlung.fill = GridBagConstraints.BOTH;
			gbc_btnDatentypDerDatensammlung.insets = new Insets(0, 0, 5, 0);
			gbc_btnDatentypDerDatensammlung.gridwidth = 6;
			gbc_btnDatentypDerDatensammlung.gridx = 0;
			gbc_btnDatentypDerDatensammlung.gridy = 8;
			contentPanel.add(btnDatentypDerDatensammlung, gbc_btnDatentypDerDatensammlung);
		}
		{
			JLabel lblDatentypAlsString = new JLabel("Sammlungstyp als String");
			GridBagConstraints gbc_lblDatentypAlsString = new GridBagConstraints();
			gbc_lblDatentypAlsString.anchor = GridBagConstraints.NORTH;
			gbc_lblDatentypAlsString.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblDatentypAlsString.insets = new Insets(0, 0, 0, 5);
			gbc_lblDatentypAlsString.gridwidth = 2;
			gbc_lblDatentypAlsString.gridx = 0;
			gbc_lblDatentypAlsString.gridy = 9;
			contentPanel.add(lblDatentypAlsString, gbc_lblDatentypAlsString);
		}
		{
			tSammlungstyp = new JTextField();
			// Read-only: its text is set only from the nested dialog's result.
			tSammlungstyp.setEditable(false);
			GridBagConstraints gbc_tSammlungstyp = new GridBagConstraints();
			gbc_tSammlungstyp.insets = new Insets(0, 0, 0, 5);
			gbc_tSammlungstyp.fill = GridBagConstraints.BOTH;
			gbc_tSammlungstyp.gridwidth = 3;
			gbc_tSammlungstyp.gridx = 2;
			gbc_tSammlungstyp.gridy = 9;
			contentPanel.add(tSammlungstyp, gbc_tSammlungstyp);
			tSammlungstyp.setColumns(10);
		}
		{
			okButton = new JButton("OK");
			GridBagConstraints gbc_okButton = new GridBagConstraints();
			gbc_okButton.fill = GridBagConstraints.BOTH;
			gbc_okButton.gridx = 5;
			gbc_okButton.gridy = 9;
			contentPanel.add(okButton, gbc_okButton);
			okButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Cleared first so that any early return below leaves the dialog without a
					// result.
					datentypOK = false;
					// A base type that is neither primitive nor the long name of a model class is
					// offered to the listeners as a new external class; a veto shows its message
					// and keeps the dialog open. Primitives and known classes skip this step.
					if (!Datentyp.istPrimitiv(tGrundTyp.getText()) && UMLMain.getUML().getModell().getKlasseUeberLangname(tGrundTyp.getText()) == null)					
						try {
							setKlasse(tGrundTyp.getText());
						} catch (PropertyVetoException e1) {
							zeigeFehlermeldung(e1.getMessage());
							return;
						}
					// feststellen, ob Typ Feld ist
					if (chckbxIstFeld.isSelected()) {
						try {
							// Example: text 2 gives dimension 2; text abc fails to parse and 0 or
							// -1 fails the range check, each with the same message and no result.
							felddimension = Integer.parseInt(tDimension.getText());
						} catch (Exception jnfe) {
							zeigeFehlermeldung("Felddimension muss eine ganze Zahl größer Null sein");
							return;
						}
						if (felddimension < 1) {
							zeigeFehlermeldung("Felddimension muss eine ganze Zahl größer Null sein");
							return;
						}
					}
					// A ticked generic box needs a collection type, which only the nested dialog
					// can supply.
					if (chckbxDatentypIstGenerisch.isSelected() && sammlungstyp == null) {
						zeigeFehlermeldung("Der Typ für die Datensammlung muss noch festgelegt werden");
						return;
					}
					// The generic box state fills both the fourth and the fifth constructor
					// argument; felddimension is read from the field only when the array box is
					// ticked.
					datentyp = new Datentyp(tGrundTyp.getText(), chckbxIstFeld.isSelected(), felddimension, 
							chckbxDatentypIstGenerisch.isSelected(), chckbxDatentypIstGenerisch.isSelected(), 
							sammlungstyp);
					datentypOK = true;
					setVisible(false);
				}
			});
			okButton.setActionCommand("OK");
			// Enter in the text fields triggers this interactive OK, not the direct-entry OK,
			// since the fields have no action listeners of their own.
			getRootPane().setDefaultButton(okButton);
		}
		// Erst hier gibt es alle Komponenten der Fokusreihenfolge.
		setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[]{
			tGrundTyp, btnNewButton, chckbxIstFeld, tDimension, 
			chckbxDatentypIstGenerisch, btnDatentypDerDatensammlung, 
			tSammlungstyp, okButton}));
		{
			// Help and cancel sit in a right-aligned row below the input grid.
			buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				btnHilfe = new JButton("Hilfe");
				btnHilfe.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The text is HTML, so the angle brackets of the generic example are
						// written as entities to appear literally.
						JOptionPane.showMessageDialog(DatentypDialog.this, 
								"<HTML> Sie haben zwei Möglichkeiten den Datentyp einzugeben:<br>" + 
								"direkt als Zeichenkette oder durch Auswahl und Festlegung seiner Bestandteile<br>" + 
								"Beispiel: Direkteingabe eines zweidimensionalen int-Feldes: int[][]<br>" + 
								"Beispiel: Direkteingabe einer Liste mit generischem Datentyp: java.util.ArrayList&lt;String&gt;.<br>" + 
								"Generische Typen (Datensammlungen) werden in spitze Klammern eingeschlossen.<br>" + 
								"Vorgehensweise bei Festlegung über die einzelnen Bestandteile:<br>" + 
								"Legen Sie den Grundtyp fest. Das kann<br>" + 
								"ein primtiver Typ (int, double..) oder eine Klasse sein.<br>" + 
								"Die Festlegung erfolgt entweder durch Eingabe des Typbezeichners<br>" + 
								"- bei Klassen sind zusätzliche Paketangaben erforderlich:<br>" + 
								"<i>java.lang.Object</i> - oder durch Auswahl aus einer Liste,<br>" + 
								"die die bisher im Modell vorhandenen Klassen berücksichtigt.<br>" + 
								"Legen Sie anschlie&szlig;end fest, ob der Datentyp ein Feld ist und <br>" + 
								"ob er eine Datensammlung ist. </HTML>");
					}
				});
				buttonPane.add(btnHilfe);
				{
					cancelButton = new JButton("Abbruch");
					cancelButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// Cancel clears the flag so getDatentypUeberDialog returns null.
							datentypOK = false;
							setVisible(false);
						}
					});
					cancelButton.setActionCommand("Cancel");
					buttonPane.add(cancelButton);
				}
			}
		}
	}

	/**
	 * Shows the message in a modal box placed over this dialog and waits until it is acknowledged.
	 */
	protected void zeigeFehlermeldung(String message) {
		JOptionPane.showMessageDialog(this, message);
	}
	
	/**
	 * Own listener lists for the setKlasse events; the overridden add and remove methods route
	 * every listener here.
	 */
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private JTextField tDirekt;
	private JLabel lblInteraktiveFestlegungDes;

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
	 * Meldet den Langnamen einer neuen externen Klasse an die Listener
	 * ("neueExterneKlasse"). Ein Listener kann die Anmeldung ueber ein Veto ablehnen.
	 * @param klassenlangname der Langname der Klasse
	 * @throws PropertyVetoException wenn ein Listener die Klasse ablehnt
	 */
	public void setKlasse(String klassenlangname) throws PropertyVetoException {
		// The veto round runs first, so a veto throws PropertyVetoException out of this method
		// before the change event is fired; with an old value of null the change event is always
		// sent.
		vetos.fireVetoableChange("neueExterneKlasse", null, klassenlangname);
		changes.firePropertyChange("neueExterneKlasse", null, klassenlangname);
	}
}
