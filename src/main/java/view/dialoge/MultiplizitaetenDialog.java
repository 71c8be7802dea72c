/*
 * Shows a modal dialog that asks for the lowest and highest number of objects that class start
 * uses from class ziel. The constructor builds the grid form with both text fields pre-filled and
 * wires the buttons. OK validates both fields, stores their raw text in multipmin and multipmax,
 * sets the OK flag and hides the dialog. Cancel clears the flag and hides it. Because the dialog
 * is modal, a caller's setVisible(true) returns only after hiding, and the caller then reads
 * isMultiplizitaetenOK and the getters.
 */
package view.dialoge;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class MultiplizitaetenDialog extends JDialog {
	private final JPanel contentPanel = new JPanel();
	/**
	 * Field for the minimum, in grid column 1. Its text reaches multipmin only when OK validation
	 * gets that far.
	 */
	private JTextField textField;
	/**
	 * Field for the maximum, in grid column 3.
	 */
	private JTextField textField_1;
	private String start; // Name der Ausgangsklasse; für Info-Text
	private String ziel;  // Name der Zielklasse; für Info-Text
	private String multipmin; // Minimalmultiplizität als String
	private String multipmax; // Maximalmultiplizität als String
	private boolean multiplizitaetenOK; // Wurde der Dialog mit OK oder Abbrechen beendet?
	
	
	public String getMultipmin() {
		return multipmin;
	}
	
	/**
	 * Writes both the stored value and the visible field. OK validates the field again and
	 * overwrites the stored value with its text.
	 */
	public void setMultipmin(String multipmin) {
		this.multipmin = multipmin;
		textField.setText(multipmin);
	}
	
	public String getMultipmax() {
		return multipmax;
	}
	
	public void setMultipmax(String multipmax) {
		this.multipmax = multipmax;
		textField_1.setText(multipmax);
	}
	
	public boolean isMultiplizitaetenOK() {
		return multiplizitaetenOK;
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			// A null owner skips the positioning block in the constructor, so the dialog keeps its
			// default location.
			MultiplizitaetenDialog dialog = new MultiplizitaetenDialog(null, "A", "B", "0", "1");
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 * @param owner Eigentümer des Dialogs für die Position an relativ zu diesem
	 * @param start Ausgangsklasse für die Multiplizitäten, wird im Info-Text verwendet
	 * @param ziel Zielklasse für die Multiplizitäten, wird im Info-Text verwendet
	 * @param min minimale Multiplizität die initial in den Eingabefeldern stehen soll
	 * @param max maximale Multiplizität die initial in den Eingabefeldern stehen soll
	 */
	public MultiplizitaetenDialog(JDialog owner, String start, String ziel, String min, String max) {
		super(owner, true); // modaler Dialog
		this.start = start;
		this.ziel = ziel;
		// A given owner must be showing on screen, since its screen position is read here.
		if (owner != null) {
			// Puts the dialog's top-left corner on the owner's top-left corner.
			setLocation(owner.getLocationOnScreen().x, owner.getLocationOnScreen().y);
		}
		setSize(new Dimension(436, 296));
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// Only columns 1 and 3, which hold the text fields, take extra width. The label columns
		// keep their preferred size, and the three rows share the extra height.
		gbl_contentPanel.columnWeights = new double[]{0.0, 1.0, 0.0, 1.0};
		gbl_contentPanel.rowWeights = new double[]{1.0, 1.0, 1.0};
		contentPanel.setLayout(gbl_contentPanel);
		{
			JLabel lblUeberschrift = new JLabel("<HTML>" + start + " ----> " + ziel + 
					"<br>Geben Sie an, wieviele Objekte die Klasse " + start + " von der Klasse " + ziel + 
					" mindestens bzw. höchstens nutzt.</HTML>");
			GridBagConstraints gbc_lblUeberschrift = new GridBagConstraints();
			gbc_lblUeberschrift.anchor = GridBagConstraints.WEST;
			gbc_lblUeberschrift.fill = GridBagConstraints.BOTH;
			gbc_lblUeberschrift.insets = new Insets(0, 0, 5, 0);
			// Spans all four columns so the HTML text can wrap across the full width.
			gbc_lblUeberschrift.gridwidth = 4;
			gbc_lblUeberschrift.gridx = 0;
			gbc_lblUeberschrift.gridy = 0;
			contentPanel.add(lblUeberschrift, gbc_lblUeberschrift);
		}
		{
			JLabel lblErlaubtSindGanzahlige = new JLabel("<HTML>Erlaubt sind ganzahlige Werte gr\u00F6\u00DFer oder gleich Null, " +
					"sowie das Zeichen * f\u00FCr eine beliebige Anzahl von Objekten</HTML>");
			GridBagConstraints gbc_lblErlaubtSindGanzahlige = new GridBagConstraints();
			gbc_lblErlaubtSindGanzahlige.anchor = GridBagConstraints.WEST;
			gbc_lblErlaubtSindGanzahlige.fill = GridBagConstraints.BOTH;
			gbc_lblErlaubtSindGanzahlige.insets = new Insets(0, 0, 5, 0);
			gbc_lblErlaubtSindGanzahlige.gridwidth = 4;
			gbc_lblErlaubtSindGanzahlige.gridx = 0;
			gbc_lblErlaubtSindGanzahlige.gridy = 1;
			contentPanel.add(lblErlaubtSindGanzahlige, gbc_lblErlaubtSindGanzahlige);
		}
		{
			JLabel lblMin = new JLabel("mindestens");
			GridBagConstraints gbc_lblMin = new GridBagConstraints();
			gbc_lblMin.anchor = GridBagConstraints.WEST;
			gbc_lblMin.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblMin.insets = new Insets(0, 0, 0, 5);
			gbc_lblMin.gridx = 0;
			gbc_lblMin.gridy = 2;
			contentPanel.add(lblMin, gbc_lblMin);
		}
		{
			textField = new JTextField();
			textField.setText(min);
			GridBagConstraints gbc_textField = new GridBagConstraints();
			gbc_textField.fill = GridBagConstraints.BOTH;
			gbc_textField.insets = new Insets(0, 0, 0, 5);
			gbc_textField.gridx = 1;
			gbc_textField.gridy = 2;
			contentPanel.add(textField, gbc_textField);
			textField.setColumns(10);
		}
		{
			JLabel lblMax = new JLabel("h\u00F6chstens");
			GridBagConstraints gbc_lblMax = new GridBagConstraints();
			gbc_lblMax.insets = new Insets(0, 0, 0, 5);
			gbc_lblMax.anchor = GridBagConstraints.WEST;
			gbc_lblMax.gridx = 2;
			gbc_lblMax.gridy = 2;
			contentPanel.add(lblMax, gbc_lblMax);
		}
		{
			textField_1 = new JTextField();
			textField_1.setText(max);
			GridBagConstraints gbc_textField_1 = new GridBagConstraints();
			gbc_textField_1.anchor = GridBagConstraints.WEST;
			gbc_textField_1.fill = GridBagConstraints.BOTH;
			gbc_textField_1.gridx = 3;
			gbc_textField_1.gridy = 2;
			contentPanel.add(textField_1, gbc_textField_1);
			textField_1.setColumns(10);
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
						// Eingabefelder prüfen
						int von=-1;
						// Only an exact "*" is taken as "any number". Text such as " *" goes to
						// parseInt and is rejected.
						if (textField.getText().equals("*"))
							multipmin = "*";
						else {
							// prüfen, ob eine ganze Zahl eingegeben wurde
							try {
								von = Integer.parseInt(textField.getText());
							} catch (Exception jnfe) {
								// Empty text, non-digits and values outside the int range all end
								// here. Focusing and selecting the field lets the user retype at
								// once, and the return keeps the dialog open.
								zeigeFehlermeldung("Unzul\u00E4ssige Eingabe für die Minimalanzahl");
								textField.requestFocus();
								textField.selectAll();
								return; 
							}
							// prüfen, ob eine positive Zahl oder Null eingegeben wurde
							if (von<0) {
								zeigeFehlermeldung("Die Minimalanzahl darf nicht kleiner als Null sein");
								textField.requestFocus();
								textField.selectAll();
								return; 
							}
							multipmin = textField.getText();
						}
						// When the minimum is "*", von stays -1, so the nach<von test below cannot
						// fire for that case.
						int nach=-1;
						if (textField_1.getText().equals("*"))
							multipmax = "*";
						else {
							// prüfen, ob eine ganze Zahl eingegeben wurde
							try {
								nach = Integer.parseInt(textField_1.getText());
							} catch (Exception jnfe) {
								zeigeFehlermeldung("Unzul\u00E4ssige Eingabe für die Maximalanzahl");
								textField_1.requestFocus();
								textField_1.selectAll();
								return; 
							}
							// prüfen, ob die Maximalanzahl nicht negativ und nicht kleiner als die Minimalanzahl ist
							if (nach<0 || nach<von || multipmin.equals("*")) {
								zeigeFehlermeldung("Die Maximalanzahl darf nicht kleiner als die Minimalanzahl sein");
								textField_1.requestFocus();
								textField_1.selectAll();
								return; 
							}
							multipmax = textField_1.getText();
						}
						// Multiplizitäten übernehmen
						multiplizitaetenOK = true;
						// Hiding without disposing returns control to the blocked caller, which
						// can still read the stored values.
						setVisible(false);
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Makes Enter run the same validation as clicking OK.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						// Cancel leaves multipmin and multipmax as they were, so callers must
						// check the flag before using the getters.
						multiplizitaetenOK = false;
						setVisible(false);
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		// Leaves the dialog resizable in the end, replacing the earlier setResizable(false).
		setResizable(true);
	}

	/**
	 * Gibt eine Fehlemeldung in einem Dialog aus.
	 * @param message Fehlermeldung
	 */
	protected void zeigeFehlermeldung(String message) {
		// The message box is owned by this dialog and blocks until it is dismissed, so focus
		// handling in the caller runs afterwards.
		JOptionPane.showMessageDialog(this, message);
	}

}
