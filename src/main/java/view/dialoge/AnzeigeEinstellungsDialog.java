/*
 * Modal Swing dialog for editing a set of class display settings (KlassenanzeigeEinstellungenData)
 * through checkboxes and a font button; it returns either an edited copy or the untouched
 * original. The static helpers build the dialog, place it and call setVisible(true). Because the
 * dialog is modal, that call blocks until OK, Abbruch or the window frame hides it; the helpers
 * then read the result and dispose the dialog. The constructor works on a copy held in
 * tempanzeigeEinstellungen. Most checkboxes are written into that copy only when OK is pressed,
 * while the UML-notation checkbox and the font button write into it at once. The dataOK flag
 * decides whether getAnzeigeEinstellungenData returns the copy or the original reference, and a
 * boolean constructor flag chooses the per-class layout, which has an extra button that loads the
 * global settings through setzeEinstellungen, or the global layout without it.
 */
package view.dialoge;

import controller.UMLMain;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import view.KlassenanzeigeEinstellungenData;

/**
 * The modal blocking of JDialog.setVisible drives the whole read-back protocol; the static helpers
 * use each instance once, read its result and dispose it.
 */
public class AnzeigeEinstellungsDialog extends JDialog {

	
	/**
	 * Centre area of the content pane; it gets a BorderLayout and receives the single GridBag
	 * panel that holds every option row.
	 */
	private final JPanel contentPanel = new JPanel();
	/**
	 * Working copy obtained through kopie(); every edit lands here, and setzeEinstellungen
	 * replaces it with a fresh copy of the settings it loads.
	 */
	private KlassenanzeigeEinstellungenData tempanzeigeEinstellungen;
	/**
	 * Reference passed to the constructor; this class calls no setter on it, and it is returned as
	 * is whenever the dialog ends without OK.
	 */
	private KlassenanzeigeEinstellungenData original;
	private JCheckBox chckbxAlleAttributeAnzeigen;
	private JCheckBox chckbxPublicMethodenAnzeigen;
	private JCheckBox chckbxPrivateMethodenAnzeigen;
	private JCheckBox chckbxProtectedMethodenAnzeigen;
	private JCheckBox chckbxPackageMethodenAnzeigen;
	private JCheckBox chckbxRueckgabetypAnzeigen;
	private JCheckBox chckbxParameterAnzeigen;
	private JCheckBox chckbxParNamenAnzeigen;
	private JCheckBox chckbxSichtbarkeitDurchSymbole;
	private JCheckBox chckbxAuftrgeUndAnfragen;
	private JCheckBox chckbxUmlnotationbezeichnerTyp;
	private JCheckBox chckbxModifierStaticAnzeigen;
	private JCheckBox chckbxModifierFinalAnzeigen;
	private JCheckBox chckbxKonstruktorenDurchVorangestelltes;
	private JCheckBox chckbxAbstrakteMethodenKursiv;
	private JCheckBox chckbxDatentypenMitPaketnamen;
	private JLabel lblNewLabel;
	/**
	 * Set to true only by the OK handler; it stays false (the field default) on Abbruch and when
	 * the window frame closes the dialog, since JDialog hides by default, so those paths return
	 * original.
	 */
	private boolean dataOK;
	private JButton btnGlobaleEinstellungenKopieren;
	private JLabel lblKlassennamenanzeige;
	private JCheckBox chckbxPaketangabenAnzeigenWenn;
	private JCheckBox chckbxKonstruktorenAnzeigen;
	private JCheckBox chckbxMultiplizittenAnzeigen;
	private JButton btnAlleMethodenVerbergen;
	private JButton btnAlleMethodenAnzeigen;
	private JCheckBox chckbxSichtbarkeitseigenschaftenInEntwurfsdiagrammen;
	
	
	/**
	 * 
	 * @param original
	 * @return Die Einstellungen, wie sie im Dialog gewählt wurden oder original bei Abbruch
	 */
	public static KlassenanzeigeEinstellungenData getAnzeigeEinstellungenDataUeberDialog(KlassenanzeigeEinstellungenData original, int x, int y){
		// The false argument selects the per-class layout, which includes the button for copying
		// the global settings and therefore has 28 grid rows.
		AnzeigeEinstellungsDialog aad=new AnzeigeEinstellungsDialog(original, false);
		aad.setLocation(x, y);
		// Blocks here because the constructor made the dialog modal; control comes back only after
		// OK, Abbruch or the window frame hides the dialog.
		aad.setVisible(true);
		// Read after setVisible returns, when a button handler or the close action has already
		// settled dataOK.
		KlassenanzeigeEinstellungenData data=aad.getAnzeigeEinstellungenData();
		// Releases the window; the returned settings object is not one of the dialog's components
		// and stays usable.
		aad.dispose();
		return data;
	}
	
	/**
	 * 
	 * @param original
	 * @return Die Einstellungen, wie sie im Dialog gewählt wurden oder original bei Abbruch
	 */
	public static KlassenanzeigeEinstellungenData getGlobaleAnzeigeEinstellungenDataUeberDialog(KlassenanzeigeEinstellungenData original, int x, int y){
		// The true argument selects the global layout: no button for copying global settings, so
		// Parameter and Parameternamen move up one row and the grid has 27 rows.
		AnzeigeEinstellungsDialog aad=new AnzeigeEinstellungsDialog(original, true);
		aad.setLocation(x, y);
		aad.setVisible(true);
		KlassenanzeigeEinstellungenData data=aad.getAnzeigeEinstellungenData();
		aad.dispose();
		return data;
	}
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// Starts the dialog on its own with default-constructed settings, in the per-class
			// layout.
			AnzeigeEinstellungsDialog dialog = new AnzeigeEinstellungsDialog(new KlassenanzeigeEinstellungenData(),false);
			// DISPOSE_ON_CLOSE replaces the JDialog default of hiding, so closing the window
			// releases it; nothing reads the result here.
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public AnzeigeEinstellungsDialog(KlassenanzeigeEinstellungenData vorgabeEinstellungen, boolean globaldialog) {
		// Works on a copy so that edits made before OK, including the immediate writes from the
		// UML-notation checkbox and the font button, do not reach the caller's object. A null
		// argument fails here with a NullPointerException before any component is built.
		tempanzeigeEinstellungen=vorgabeEinstellungen.kopie();
		original=vorgabeEinstellungen;
		setTitle("Dialog f\u00FCr Anzeigeeinstellungen");
		setResizable(true);
		// Modality is what makes setVisible(true) in the static helpers wait for the user's
		// choice.
		setModal(true);
		// The position 100,100 is overwritten by setLocation in the static helpers; the height
		// leaves room for the single tall column of rows.
		setBounds(100, 100, 647, 981);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(new BorderLayout(0, 0));
		
		JPanel panel = new JPanel();
		contentPanel.add(panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		// One column with weight 1.0, so every row component stretches to the full dialog width.
		gbl_panel.columnWeights = new double[]{1.0};
		// Each weight array holds one entry per grid row. Rows 0 to 24 are fixed. The per-class
		// dialog puts the copy button, Parameter and Parameternamen at rows 25, 26 and 27, giving
		// 28 entries, while the global dialog puts Parameter and Parameternamen at 25 and 26,
		// giving 27. Equal weights spread extra height evenly over all rows, so adding a row means
		// updating both arrays.
		if (!globaldialog){
			gbl_panel.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 
												1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 
												1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
		}else{
			gbl_panel.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 
					1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 
					1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0};
		}
		panel.setLayout(gbl_panel);
		
		// Section heading in row 0; every row below also uses fill BOTH and a 5-pixel bottom
		// inset, except the final Parameternamen row.
		lblNewLabel = new JLabel("Allgemeine Einstellungen");
		lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 16));
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.fill = GridBagConstraints.BOTH;
		gbc_lblNewLabel.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel.gridx = 0;
		gbc_lblNewLabel.gridy = 0;
		panel.add(lblNewLabel, gbc_lblNewLabel);
		
		chckbxUmlnotationbezeichnerTyp = new JCheckBox("UML-Notation ('Bezeichner: Typ') an Stelle der Java-Notation");
		// Unlike the other checkboxes, this one writes into the working copy as soon as it is
		// clicked, and the OK handler does not set UML notation again. Its value reaches the
		// result only through this listener or through setzeEinstellungen replacing the copy.
		chckbxUmlnotationbezeichnerTyp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				tempanzeigeEinstellungen.setUmlNotation(chckbxUmlnotationbezeichnerTyp.isSelected());
			}
		});
		JButton btnSchriftFestlegen = new JButton("Schrift festlegen");
		btnSchriftFestlegen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens the font dialog 30 pixels right of and below this dialog's corner,
				// starting from the working copy's current standard font.
				Font neu = FontAuswahlDialog.getFontUeberDialog(tempanzeigeEinstellungen.getStandardfont(), getX()+30, getY()+30);
				// Compared by reference: a null result leaves the font unchanged, and only a
				// different Font object is stored. The change goes into the working copy at once,
				// independent of OK, but is still dropped on Abbruch because original is returned
				// then.
				if (neu != null && neu != tempanzeigeEinstellungen.getStandardfont()){
					tempanzeigeEinstellungen.setStandardfont(neu);
				}
			}
		});
		GridBagConstraints gbc_btnSchriftFestlegen = new GridBagConstraints();
		gbc_btnSchriftFestlegen.fill = GridBagConstraints.BOTH;
		gbc_btnSchriftFestlegen.insets = new Insets(0, 0, 5, 0);
		gbc_btnSchriftFestlegen.gridx = 0;
		gbc_btnSchriftFestlegen.gridy = 1;
		panel.add(btnSchriftFestlegen, gbc_btnSchriftFestlegen);
		

		// The initial state comes from the working copy; setSelected does not fire the
		// ActionListener added above, so this line writes nothing back.
		chckbxUmlnotationbezeichnerTyp.setSelected(tempanzeigeEinstellungen.isUmlNotation());
		GridBagConstraints gbc_chckbxUmlnotationbezeichnerTyp = new GridBagConstraints();
		gbc_chckbxUmlnotationbezeichnerTyp.fill = GridBagConstraints.BOTH;
		gbc_chckbxUmlnotationbezeichnerTyp.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxUmlnotationbezeichnerTyp.gridx = 0;
		gbc_chckbxUmlnotationbezeichnerTyp.gridy = 2;
		panel.add(chckbxUmlnotationbezeichnerTyp, gbc_chckbxUmlnotationbezeichnerTyp);
		
		// From here on each checkbox is only initialised from the working copy; its state is
		// copied back into the copy in the OK handler.
		chckbxSichtbarkeitseigenschaftenInEntwurfsdiagrammen = 
									new JCheckBox("Sichtbarkeitseigenschaften in Entwurfsdiagrammen anzeigen");
		chckbxSichtbarkeitseigenschaftenInEntwurfsdiagrammen.setSelected(
				tempanzeigeEinstellungen.isSichtbarkeitImEntwurfsdiagrammZeigen());
		GridBagConstraints gbc_chckbxSichtbarkeitseigenschaftenInEntwurfsdiagrammen= 
										new GridBagConstraints();
		
		gbc_chckbxSichtbarkeitseigenschaftenInEntwurfsdiagrammen.fill = GridBagConstraints.BOTH;
		gbc_chckbxSichtbarkeitseigenschaftenInEntwurfsdiagrammen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxSichtbarkeitseigenschaftenInEntwurfsdiagrammen.gridx = 0;
		gbc_chckbxSichtbarkeitseigenschaftenInEntwurfsdiagrammen.gridy = 3;
		panel.add(chckbxSichtbarkeitseigenschaftenInEntwurfsdiagrammen, gbc_chckbxSichtbarkeitseigenschaftenInEntwurfsdiagrammen);

		
		
		chckbxSichtbarkeitDurchSymbole = new JCheckBox("Sichtbarkeit durch Symbole(+,-,#) anzeigen und nicht durch Schlüsselwörter");
		chckbxSichtbarkeitDurchSymbole.setSelected(tempanzeigeEinstellungen.isSymboleFuerSichtbarkeit());
		GridBagConstraints gbc_chckbxSichtbarkeitDurchSymbole = new GridBagConstraints();
		gbc_chckbxSichtbarkeitDurchSymbole.fill = GridBagConstraints.BOTH;
		gbc_chckbxSichtbarkeitDurchSymbole.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxSichtbarkeitDurchSymbole.gridx = 0;
		gbc_chckbxSichtbarkeitDurchSymbole.gridy = 4;
		panel.add(chckbxSichtbarkeitDurchSymbole, gbc_chckbxSichtbarkeitDurchSymbole);
		
		chckbxDatentypenMitPaketnamen = new JCheckBox("Datentypen mit Paketnamen anzeigen");
		chckbxDatentypenMitPaketnamen.setSelected(tempanzeigeEinstellungen.isDatenTypenMitPaketnamen());
		GridBagConstraints gbc_chckbxDatentypenMitPaketnamen = new GridBagConstraints();
		gbc_chckbxDatentypenMitPaketnamen.fill = GridBagConstraints.BOTH;
		gbc_chckbxDatentypenMitPaketnamen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxDatentypenMitPaketnamen.gridx = 0;
		gbc_chckbxDatentypenMitPaketnamen.gridy = 5;
		panel.add(chckbxDatentypenMitPaketnamen, gbc_chckbxDatentypenMitPaketnamen);
		
		chckbxModifierStaticAnzeigen = new JCheckBox("Modifier static anzeigen");
		chckbxModifierStaticAnzeigen.setSelected(tempanzeigeEinstellungen.isStaticAnzeigen());
		GridBagConstraints gbc_chckbxModifierStaticAnzeigen = new GridBagConstraints();
		gbc_chckbxModifierStaticAnzeigen.fill = GridBagConstraints.BOTH;
		gbc_chckbxModifierStaticAnzeigen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxModifierStaticAnzeigen.gridx = 0;
		gbc_chckbxModifierStaticAnzeigen.gridy = 6;
		panel.add(chckbxModifierStaticAnzeigen, gbc_chckbxModifierStaticAnzeigen);
		
		chckbxModifierFinalAnzeigen = new JCheckBox("Modifier final anzeigen");
		chckbxModifierFinalAnzeigen.setSelected(tempanzeigeEinstellungen.isFinalAnzeigen());
		GridBagConstraints gbc_chckbxModifierFinalAnzeigen = new GridBagConstraints();
		gbc_chckbxModifierFinalAnzeigen.fill = GridBagConstraints.BOTH;
		gbc_chckbxModifierFinalAnzeigen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxModifierFinalAnzeigen.gridx = 0;
		gbc_chckbxModifierFinalAnzeigen.gridy = 7;
		panel.add(chckbxModifierFinalAnzeigen, gbc_chckbxModifierFinalAnzeigen);
		
		// Second section heading in row 8, followed by the option about package names shown next
		// to class names.
		lblKlassennamenanzeige = new JLabel("Klassennamenanzeige");
		lblKlassennamenanzeige.setFont(new Font("Tahoma", Font.BOLD, 16));
		GridBagConstraints gbc_lblKlassennamenanzeige = new GridBagConstraints();
		gbc_lblKlassennamenanzeige.fill = GridBagConstraints.BOTH;
		gbc_lblKlassennamenanzeige.insets = new Insets(0, 0, 5, 0);
		gbc_lblKlassennamenanzeige.gridx = 0;
		gbc_lblKlassennamenanzeige.gridy = 8;
		panel.add(lblKlassennamenanzeige, gbc_lblKlassennamenanzeige);
		
		chckbxPaketangabenAnzeigenWenn = new JCheckBox("Paketangaben anzeigen, wenn Klasse nicht zum aktuellen Paket gehört");
		chckbxPaketangabenAnzeigenWenn.setSelected(tempanzeigeEinstellungen.isPaketnamenAnKlassenNamen());
		GridBagConstraints gbc_chckbxPaketangabenAnzeigenWenn = new GridBagConstraints();
		gbc_chckbxPaketangabenAnzeigenWenn.fill = GridBagConstraints.BOTH;
		gbc_chckbxPaketangabenAnzeigenWenn.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxPaketangabenAnzeigenWenn.gridx = 0;
		gbc_chckbxPaketangabenAnzeigenWenn.gridy = 9;
		panel.add(chckbxPaketangabenAnzeigenWenn, gbc_chckbxPaketangabenAnzeigenWenn);

		
		
		// Attribute section heading in row 10; left alignment matters only because fill BOTH
		// widens the label to the column.
		JLabel lblAttributanzeige = new JLabel("Attributanzeige");
		lblAttributanzeige.setHorizontalAlignment(SwingConstants.LEFT);
		lblAttributanzeige.setFont(new Font("Tahoma", Font.BOLD, 16));
		GridBagConstraints gbc_lblAttributanzeige = new GridBagConstraints();
		gbc_lblAttributanzeige.fill = GridBagConstraints.BOTH;
		gbc_lblAttributanzeige.insets = new Insets(0, 0, 5, 0);
		gbc_lblAttributanzeige.gridx = 0;
		gbc_lblAttributanzeige.gridy = 10;
		panel.add(lblAttributanzeige, gbc_lblAttributanzeige);
		
		chckbxAlleAttributeAnzeigen = new JCheckBox("Attribute anzeigen");
		chckbxAlleAttributeAnzeigen.setSelected(tempanzeigeEinstellungen.isAlleAttributeAnzeigen());
		GridBagConstraints gbc_chckbxAlleAttributeAnzeigen = new GridBagConstraints();
		gbc_chckbxAlleAttributeAnzeigen.fill = GridBagConstraints.BOTH;
		gbc_chckbxAlleAttributeAnzeigen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxAlleAttributeAnzeigen.gridx = 0;
		gbc_chckbxAlleAttributeAnzeigen.gridy = 11;
		panel.add(chckbxAlleAttributeAnzeigen, gbc_chckbxAlleAttributeAnzeigen);
		
		chckbxMultiplizittenAnzeigen = new JCheckBox("Multiplizitäten anzeigen");
		chckbxMultiplizittenAnzeigen.setSelected(tempanzeigeEinstellungen.isMultiplizitaetenAnzeigen());
		GridBagConstraints gbc_chckbxMultiplizittenAnzeigen = new GridBagConstraints();
		gbc_chckbxMultiplizittenAnzeigen.fill = GridBagConstraints.BOTH;
		gbc_chckbxMultiplizittenAnzeigen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxMultiplizittenAnzeigen.gridx = 0;
		gbc_chckbxMultiplizittenAnzeigen.gridy = 12;
		panel.add(chckbxMultiplizittenAnzeigen, gbc_chckbxMultiplizittenAnzeigen);
		
		// Method section heading in row 13; the two bulk buttons and all method-related checkboxes
		// follow in rows 14 to 24.
		JLabel lblMethodenanzeige = new JLabel("Methodenanzeige");
		lblMethodenanzeige.setHorizontalAlignment(SwingConstants.LEFT);
		lblMethodenanzeige.setFont(new Font("Tahoma", Font.BOLD, 16));
		GridBagConstraints gbc_lblMethodenanzeige = new GridBagConstraints();
		gbc_lblMethodenanzeige.fill = GridBagConstraints.BOTH;
		gbc_lblMethodenanzeige.insets = new Insets(0, 0, 5, 0);
		gbc_lblMethodenanzeige.gridx = 0;
		gbc_lblMethodenanzeige.gridy = 13;
		panel.add(lblMethodenanzeige, gbc_lblMethodenanzeige);
		
		// Both bulk buttons only change checkbox states; the working copy follows only when OK is
		// pressed, and Abbruch discards the change.
		btnAlleMethodenVerbergen = new JButton("Alle Methoden verbergen");
		btnAlleMethodenVerbergen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bearbeiteAlleMethodenVerbergen();
			}
		});
		GridBagConstraints gbc_btnAlleMethodenVerbergen = new GridBagConstraints();
		gbc_btnAlleMethodenVerbergen.fill = GridBagConstraints.BOTH;
		gbc_btnAlleMethodenVerbergen.insets = new Insets(0, 0, 5, 0);
		gbc_btnAlleMethodenVerbergen.gridx = 0;
		gbc_btnAlleMethodenVerbergen.gridy = 14;
		panel.add(btnAlleMethodenVerbergen, gbc_btnAlleMethodenVerbergen);
		
		btnAlleMethodenAnzeigen = new JButton("Alle Methoden anzeigen");
		btnAlleMethodenAnzeigen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bearbeiteAlleMethodenZeigen();
			}
		});
		GridBagConstraints gbc_btnAlleMethodenAnzeigen = new GridBagConstraints();
		gbc_btnAlleMethodenAnzeigen.fill = GridBagConstraints.BOTH;
		gbc_btnAlleMethodenAnzeigen.insets = new Insets(0, 0, 5, 0);
		gbc_btnAlleMethodenAnzeigen.gridx = 0;
		gbc_btnAlleMethodenAnzeigen.gridy = 15;
		panel.add(btnAlleMethodenAnzeigen, gbc_btnAlleMethodenAnzeigen);
		
		// Konstruktoren anzeigen belongs to the group switched by both bulk buttons, together with
		// the four visibility checkboxes below.
		chckbxKonstruktorenAnzeigen = new JCheckBox("Konstruktoren anzeigen");
		chckbxKonstruktorenAnzeigen.setSelected(tempanzeigeEinstellungen.isKonstruktorenAnzeigen());
		GridBagConstraints gbc_chckbxKonstruktorenAnzeigen = new GridBagConstraints();
		gbc_chckbxKonstruktorenAnzeigen.fill = GridBagConstraints.BOTH;
		gbc_chckbxKonstruktorenAnzeigen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxKonstruktorenAnzeigen.gridx = 0;
		gbc_chckbxKonstruktorenAnzeigen.gridy = 16;
		panel.add(chckbxKonstruktorenAnzeigen, gbc_chckbxKonstruktorenAnzeigen);
		
		chckbxPublicMethodenAnzeigen = new JCheckBox("Public Methoden anzeigen");
		chckbxPublicMethodenAnzeigen.setSelected(tempanzeigeEinstellungen.isPublicMethodenAnzeigen());
		GridBagConstraints gbc_chckbxPublicMethodenAnzeigen = new GridBagConstraints();
		gbc_chckbxPublicMethodenAnzeigen.fill = GridBagConstraints.BOTH;
		gbc_chckbxPublicMethodenAnzeigen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxPublicMethodenAnzeigen.gridx = 0;
		gbc_chckbxPublicMethodenAnzeigen.gridy = 17;
		panel.add(chckbxPublicMethodenAnzeigen, gbc_chckbxPublicMethodenAnzeigen);
		
		
		chckbxPrivateMethodenAnzeigen = new JCheckBox("Private Methoden anzeigen");
		chckbxPrivateMethodenAnzeigen.setSelected(tempanzeigeEinstellungen.isPrivateMethodenAnzeigen());
		GridBagConstraints gbc_chckbxPrivateMethodenAnzeigen = new GridBagConstraints();
		gbc_chckbxPrivateMethodenAnzeigen.fill = GridBagConstraints.BOTH;
		gbc_chckbxPrivateMethodenAnzeigen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxPrivateMethodenAnzeigen.gridx = 0;
		gbc_chckbxPrivateMethodenAnzeigen.gridy = 18;
		panel.add(chckbxPrivateMethodenAnzeigen, gbc_chckbxPrivateMethodenAnzeigen);
		
		chckbxProtectedMethodenAnzeigen = new JCheckBox("Protected Methoden anzeigen");
		chckbxProtectedMethodenAnzeigen.setSelected(tempanzeigeEinstellungen.isProtectedMethodenAnzeigen());
		GridBagConstraints gbc_chckbxProtectedMethodenAnzeigen = new GridBagConstraints();
		gbc_chckbxProtectedMethodenAnzeigen.fill = GridBagConstraints.BOTH;
		gbc_chckbxProtectedMethodenAnzeigen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxProtectedMethodenAnzeigen.gridx = 0;
		gbc_chckbxProtectedMethodenAnzeigen.gridy = 19;
		panel.add(chckbxProtectedMethodenAnzeigen, gbc_chckbxProtectedMethodenAnzeigen);
		
		chckbxPackageMethodenAnzeigen = new JCheckBox("Package Methoden anzeigen");
		chckbxPackageMethodenAnzeigen.setSelected(tempanzeigeEinstellungen.isPackageMethodenAnzeigen());
		GridBagConstraints gbc_chckbxPackageMethodenAnzeigen = new GridBagConstraints();
		gbc_chckbxPackageMethodenAnzeigen.fill = GridBagConstraints.BOTH;
		gbc_chckbxPackageMethodenAnzeigen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxPackageMethodenAnzeigen.gridx = 0;
		gbc_chckbxPackageMethodenAnzeigen.gridy = 20;
		panel.add(chckbxPackageMethodenAnzeigen, gbc_chckbxPackageMethodenAnzeigen);
		
		chckbxAbstrakteMethodenKursiv = new JCheckBox("Abstrakte Methoden kursiv darstellen");
		chckbxAbstrakteMethodenKursiv.setSelected(tempanzeigeEinstellungen.isAbstrakteMethodenKursiv());
		GridBagConstraints gbc_chckbxAbstrakteMethodenKursiv = new GridBagConstraints();
		gbc_chckbxAbstrakteMethodenKursiv.fill = GridBagConstraints.BOTH;
		gbc_chckbxAbstrakteMethodenKursiv.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxAbstrakteMethodenKursiv.gridx = 0;
		gbc_chckbxAbstrakteMethodenKursiv.gridy = 21;
		panel.add(chckbxAbstrakteMethodenKursiv, gbc_chckbxAbstrakteMethodenKursiv);
		
		chckbxRueckgabetypAnzeigen = new JCheckBox("Rückgabetyp anzeigen");
		chckbxRueckgabetypAnzeigen.setSelected(tempanzeigeEinstellungen.isRueckgabetypAnzeigen());
		GridBagConstraints gbc_chckbxRueckgabetypAnzeigen = new GridBagConstraints();
		gbc_chckbxRueckgabetypAnzeigen.fill = GridBagConstraints.BOTH;
		gbc_chckbxRueckgabetypAnzeigen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxRueckgabetypAnzeigen.gridx = 0;
		gbc_chckbxRueckgabetypAnzeigen.gridy = 22;
		panel.add(chckbxRueckgabetypAnzeigen, gbc_chckbxRueckgabetypAnzeigen);
		
		
		
		// The label text holds two spaces before the quoted symbols.
		chckbxAuftrgeUndAnfragen = new JCheckBox("Aufträge und Anfragen über  '!' und '?' kennzeichnen");
		chckbxAuftrgeUndAnfragen.setSelected(tempanzeigeEinstellungen.isAuftraegeUndAnfragenDurchSymbole());
		GridBagConstraints gbc_chckbxAuftrgeUndAnfragen = new GridBagConstraints();
		gbc_chckbxAuftrgeUndAnfragen.fill = GridBagConstraints.BOTH;
		gbc_chckbxAuftrgeUndAnfragen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxAuftrgeUndAnfragen.gridx = 0;
		gbc_chckbxAuftrgeUndAnfragen.gridy = 23;
		panel.add(chckbxAuftrgeUndAnfragen, gbc_chckbxAuftrgeUndAnfragen);
		
		chckbxKonstruktorenDurchVorangestelltes = new JCheckBox("Konstruktoren durch vorangestelltes 'C' kennzeichnen");
		chckbxKonstruktorenDurchVorangestelltes.setSelected(tempanzeigeEinstellungen.isKonstruktorDurchC());
		GridBagConstraints gbc_chckbxKonstruktorenDurchVorangestelltes = new GridBagConstraints();
		gbc_chckbxKonstruktorenDurchVorangestelltes.fill = GridBagConstraints.BOTH;
		gbc_chckbxKonstruktorenDurchVorangestelltes.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxKonstruktorenDurchVorangestelltes.gridx = 0;
		gbc_chckbxKonstruktorenDurchVorangestelltes.gridy = 24;
		panel.add(chckbxKonstruktorenDurchVorangestelltes, gbc_chckbxKonstruktorenDurchVorangestelltes);
		
		// Rows from 25 on depend on the dialog kind, so a running counter replaces fixed gridy
		// values; each use post-increments it, for example 25, 26, 27 in the per-class dialog.
		int gridy = 25;
		// Only the per-class dialog gets this button; in the global dialog the counter is still 25
		// when Parameter is placed.
		if (!globaldialog){
			btnGlobaleEinstellungenKopieren = new JButton("Globale Einstellungen kopieren");
			btnGlobaleEinstellungenKopieren.addActionListener(new ActionListener() {
				/**
				 * Kopiert die im Hauptfenster, also global gesetzten Anzeigeeinstellungen in die Dialoginstanz
				 */
				public void actionPerformed(ActionEvent e) {
					// Fetches the current global settings from the application's main object and
					// loads them into every checkbox and a fresh working copy. The dialog stays
					// open, and nothing is returned until OK.
					setzeEinstellungen(UMLMain.getUML().getModellAnzeige().getGlobaleEinstellungen());
				}
			});
			GridBagConstraints gbc_btnGlobaleEinstellungenKopieren = new GridBagConstraints();
			gbc_btnGlobaleEinstellungenKopieren.fill = GridBagConstraints.BOTH;
			gbc_btnGlobaleEinstellungenKopieren.insets = new Insets(0, 0, 5, 0);
			gbc_btnGlobaleEinstellungenKopieren.gridx = 0;
			// Takes row 25 and advances the counter to 26.
			gbc_btnGlobaleEinstellungenKopieren.gridy = gridy++;
			panel.add(btnGlobaleEinstellungenKopieren, gbc_btnGlobaleEinstellungenKopieren);
		}

	
		
		chckbxParameterAnzeigen = new JCheckBox("Parameter anzeigen");
		// Keeps Parameternamen enabled only while Parameter is selected. The listener refers to a
		// checkbox created further down, which works because it runs only on user clicks, after
		// construction has finished.
		chckbxParameterAnzeigen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e){
				chckbxParNamenAnzeigen.setEnabled(chckbxParameterAnzeigen.isSelected());
			}
		});

		// setSelected does not fire the listener above, so chckbxParNamenAnzeigen, still null at
		// this point, is not touched.
		chckbxParameterAnzeigen.setSelected(tempanzeigeEinstellungen.isParameterAnzeigen());
		GridBagConstraints gbc_chckbxParameterAnzeigen = new GridBagConstraints();
		gbc_chckbxParameterAnzeigen.fill = GridBagConstraints.BOTH;
		gbc_chckbxParameterAnzeigen.insets = new Insets(0, 0, 5, 0);
		gbc_chckbxParameterAnzeigen.gridx = 0;
		gbc_chckbxParameterAnzeigen.gridy = gridy++;
		panel.add(chckbxParameterAnzeigen, gbc_chckbxParameterAnzeigen);
		
		chckbxParNamenAnzeigen = new JCheckBox("Parameternamen anzeigen");
		// The enabled state mirrors the Parameter checkbox once at start; later it changes through
		// the listener above or through setzeEinstellungen.
		chckbxParNamenAnzeigen.setEnabled(chckbxParameterAnzeigen.isSelected());
		chckbxParNamenAnzeigen.setSelected(tempanzeigeEinstellungen.isParameterNamenAnzeigen());
		GridBagConstraints gbc_chckbxParNamenAnzeigen = new GridBagConstraints();
		gbc_chckbxParNamenAnzeigen.fill = GridBagConstraints.BOTH;
		// No insets on this last row, unlike every row above, so nothing pads the bottom of the
		// grid.
		gbc_chckbxParNamenAnzeigen.gridx = 0;
		gbc_chckbxParNamenAnzeigen.gridy = gridy++;
		panel.add(chckbxParNamenAnzeigen, gbc_chckbxParNamenAnzeigen);
			
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		// The OK and Abbruch buttons sit right-aligned below the option grid, outside
		// contentPanel.
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		{
			JButton okButton = new JButton("OK");
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Copies every checkbox except UML notation into the working copy; UML
					// notation and the font are already there from their immediate handlers.
					tempanzeigeEinstellungen.setSichtbarkeitImEntwurfsdiagrammZeigen(
															chckbxSichtbarkeitseigenschaftenInEntwurfsdiagrammen.isSelected());
					tempanzeigeEinstellungen.setSymboleFuerSichtbarkeit(chckbxSichtbarkeitDurchSymbole.isSelected());
					tempanzeigeEinstellungen.setDatenTypenMitPaketnamen(chckbxDatentypenMitPaketnamen.isSelected());
					tempanzeigeEinstellungen.setStaticAnzeigen(chckbxModifierStaticAnzeigen.isSelected());
					tempanzeigeEinstellungen.setFinalAnzeigen(chckbxModifierFinalAnzeigen.isSelected());
					tempanzeigeEinstellungen.setPaketnamenAnKlassenNamen(chckbxPaketangabenAnzeigenWenn.isSelected());
					tempanzeigeEinstellungen.setAlleAttributeAnzeigen(chckbxAlleAttributeAnzeigen.isSelected());
					tempanzeigeEinstellungen.setMultiplizitaetenAnzeigen(chckbxMultiplizittenAnzeigen.isSelected());
					tempanzeigeEinstellungen.setPublicMethodenAnzeigen(chckbxPublicMethodenAnzeigen.isSelected());
					tempanzeigeEinstellungen.setKonstruktorenAnzeigen(chckbxKonstruktorenAnzeigen.isSelected());
					tempanzeigeEinstellungen.setPrivateMethodenAnzeigen(chckbxPrivateMethodenAnzeigen.isSelected());
					tempanzeigeEinstellungen.setProtectedMethodenAnzeigen(chckbxProtectedMethodenAnzeigen.isSelected());
					tempanzeigeEinstellungen.setPackageMethodenAnzeigen(chckbxPackageMethodenAnzeigen.isSelected());
					tempanzeigeEinstellungen.setRueckgabetypAnzeigen(chckbxRueckgabetypAnzeigen.isSelected());
					tempanzeigeEinstellungen.setAbstrakteMethodenKursiv(chckbxAbstrakteMethodenKursiv.isSelected());
					tempanzeigeEinstellungen.setParameterAnzeigen(chckbxParameterAnzeigen.isSelected());
					tempanzeigeEinstellungen.setAuftraegeUndAnfragenDurchSymbole(chckbxAuftrgeUndAnfragen.isSelected());
					tempanzeigeEinstellungen.setKonstruktorDurchC(chckbxKonstruktorenDurchVorangestelltes.isSelected());
					// A disabled Parameternamen box still contributes its selected state, so the
					// stored name flag is kept even while parameters are hidden.
					tempanzeigeEinstellungen.setParameterNamenAnzeigen(chckbxParNamenAnzeigen.isSelected());
					
					// Set before hiding, so the caller waiting on the modal setVisible sees the
					// flag once that call returns.
					dataOK=true;
					setVisible(false);
				}
			});
			okButton.setActionCommand("OK");
			buttonPane.add(okButton);
			// Makes Enter trigger OK, so pressing Enter also commits every checkbox into the
			// working copy.
			getRootPane().setDefaultButton(okButton);
		}
		{
			JButton cancelButton = new JButton("Abbruch");
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Explicitly false, so the caller gets original even though the working copy
					// may already hold an immediate UML-notation or font change.
					dataOK=false;
					setVisible(false);
				}
			});
			cancelButton.setActionCommand("Cancel");
			buttonPane.add(cancelButton);
		}
	}

	/**
	 * Selects the four visibility checkboxes and Konstruktoren anzeigen. Other method options such
	 * as return type, abstract italics or parameters are left as they are, and the working copy
	 * follows only on OK.
	 */
	protected void bearbeiteAlleMethodenZeigen() {
		chckbxPublicMethodenAnzeigen.setSelected(true);
		chckbxPrivateMethodenAnzeigen.setSelected(true);
		chckbxProtectedMethodenAnzeigen.setSelected(true);
		chckbxPackageMethodenAnzeigen.setSelected(true);
		chckbxKonstruktorenAnzeigen.setSelected(true);
		
		
	}

	/**
	 * Counterpart of bearbeiteAlleMethodenZeigen: clears the same five checkboxes and nothing
	 * else.
	 */
	protected void bearbeiteAlleMethodenVerbergen() {
		chckbxPublicMethodenAnzeigen.setSelected(false);
		chckbxPrivateMethodenAnzeigen.setSelected(false);
		chckbxProtectedMethodenAnzeigen.setSelected(false);
		chckbxPackageMethodenAnzeigen.setSelected(false);
		chckbxKonstruktorenAnzeigen.setSelected(false);
	}

	/**
	 * Setzt alle Einstellungen, so wie sie in dem übergebenen Objekt gespeichert sind
	 * @param vorgabe
	 */
	public void setzeEinstellungen(KlassenanzeigeEinstellungenData vorgabe){
		// None of these setSelected calls fires an ActionListener, so the UML-notation flag and
		// the font end up coming from the new copy taken at the end, not from listener writes.
		chckbxUmlnotationbezeichnerTyp.setSelected(vorgabe.isUmlNotation());
		chckbxSichtbarkeitseigenschaftenInEntwurfsdiagrammen.setSelected(vorgabe.isSichtbarkeitImEntwurfsdiagrammZeigen());
		chckbxSichtbarkeitDurchSymbole.setSelected(vorgabe.isSymboleFuerSichtbarkeit());
		chckbxDatentypenMitPaketnamen.setSelected(vorgabe.isDatenTypenMitPaketnamen());
		chckbxModifierStaticAnzeigen.setSelected(vorgabe.isStaticAnzeigen());
		chckbxModifierFinalAnzeigen.setSelected(vorgabe.isFinalAnzeigen());
		
		chckbxAlleAttributeAnzeigen.setSelected(vorgabe.isAlleAttributeAnzeigen());
		chckbxMultiplizittenAnzeigen.setSelected(vorgabe.isMultiplizitaetenAnzeigen());
		chckbxPublicMethodenAnzeigen.setSelected(vorgabe.isPublicMethodenAnzeigen());
		chckbxPrivateMethodenAnzeigen.setSelected(vorgabe.isPrivateMethodenAnzeigen());
		chckbxProtectedMethodenAnzeigen.setSelected(vorgabe.isProtectedMethodenAnzeigen());
		chckbxPackageMethodenAnzeigen.setSelected(vorgabe.isPackageMethodenAnzeigen());
		chckbxAbstrakteMethodenKursiv.setSelected(vorgabe.isAbstrakteMethodenKursiv());
		chckbxRueckgabetypAnzeigen.setSelected(vorgabe.isRueckgabetypAnzeigen());
		chckbxAuftrgeUndAnfragen.setSelected(vorgabe.isAuftraegeUndAnfragenDurchSymbole());
		chckbxKonstruktorenDurchVorangestelltes.setSelected(vorgabe.isKonstruktorDurchC());
		chckbxParameterAnzeigen.setSelected(vorgabe.isParameterAnzeigen());
		chckbxParNamenAnzeigen.setSelected(vorgabe.isParameterNamenAnzeigen());
		// The enabled state has to be set by hand, because setSelected on Parameter just above did
		// not run its listener; Parameternamen keeps its stored value while disabled.
		chckbxParNamenAnzeigen.setEnabled(vorgabe.isParameterAnzeigen());
		
		chckbxPaketangabenAnzeigenWenn.setSelected(vorgabe.isPaketnamenAnKlassenNamen());
		// After the checkboxes, the working copy is replaced by a fresh copy of vorgabe, so a
		// later OK writes the checkbox states on top of vorgabe's font and UML notation.
		chckbxKonstruktorenAnzeigen.setSelected(vorgabe.isKonstruktorenAnzeigen());
		
		// erzeugt eine Kopie und setzt diese als temporäre Einstellungen
		tempanzeigeEinstellungen = vorgabe.kopie();
	}
	
	/**
	 * Returns the working copy itself after OK and the constructor's original reference otherwise.
	 * The static helpers call it only after the modal setVisible has returned.
	 */
	public KlassenanzeigeEinstellungenData getAnzeigeEinstellungenData(){
		if (dataOK)
			return tempanzeigeEinstellungen;
		else
			return original;
	}
}
