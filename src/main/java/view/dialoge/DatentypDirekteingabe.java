/*
 * Panel with a label and a text field in which a data type is typed as one string. getDatentyp
 * parses the current text with Parser.erzeugeDatentyp on every call, using the design flag given
 * to the constructor, and returns null after showing the parser's error.
 */
package view.dialoge;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import model.Datentyp;

/**
 * Das Modul erlaubt dem Nutzer den Datentyp als Zeichenkette einzugeben
 * und parst seine Syntax.
 *
 */
public class DatentypDirekteingabe extends JPanel {
	private JTextField tDirekteingabe;
	private JLabel lblDatentypeingabe;
	/**
	 * Set once at construction; chooses whether the text is parsed as a design-diagram type.
	 */
	private boolean istEntwurf;

	/**
	 * Create the panel.
	 * @param istEntwurf true, wenn der Datentyp fuer ein Entwurfsdiagramm geparst wird
	 */
	public DatentypDirekteingabe(boolean istEntwurf) {
		this.istEntwurf = istEntwurf;
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Extra width is split 1 to 3 between the label and field columns; the field fills its
		// share while the label stays at the west edge.
		gridBagLayout.columnWeights = new double[]{1.0, 3.0};
		gridBagLayout.rowWeights = new double[]{1.0};
		setLayout(gridBagLayout);
		
		lblDatentypeingabe = new JLabel("Datentypeingabe");
		GridBagConstraints gbc_lblDatentypeingabe = new GridBagConstraints();
		gbc_lblDatentypeingabe.anchor = GridBagConstraints.WEST;
		gbc_lblDatentypeingabe.insets = new Insets(0, 0, 0, 5);
		gbc_lblDatentypeingabe.gridx = 0;
		gbc_lblDatentypeingabe.gridy = 0;
		add(lblDatentypeingabe, gbc_lblDatentypeingabe);

		tDirekteingabe = new JTextField();
		GridBagConstraints gbc_tDirekteingabe = new GridBagConstraints();
		gbc_tDirekteingabe.fill = GridBagConstraints.HORIZONTAL;
		gbc_tDirekteingabe.anchor = GridBagConstraints.WEST;
		gbc_tDirekteingabe.gridx = 1;
		gbc_tDirekteingabe.gridy = 0;
		add(tDirekteingabe, gbc_tDirekteingabe);
		tDirekteingabe.setColumns(20);

	}

	/**
	 * On ParserFehler the error is shown, focus returns to the field for correction, and null is
	 * returned, so callers must check for null.
	 */
	public Datentyp getDatentyp() {
		try {
			Datentyp datentyp = Parser.erzeugeDatentyp(tDirekteingabe.getText(), istEntwurf);
			return datentyp;
		} catch (ParserFehler pf) {
			JOptionPane.showMessageDialog(this, pf.getError());
			tDirekteingabe.requestFocus();
			return null;
		}
	}

	/**
	 * Sets bounds directly; the panel's GridBagLayout replaces them on its next layout pass.
	 */
	public void setLabelBounds(Rectangle bounds) {
		lblDatentypeingabe.setBounds(bounds);
	}
	
	public void setTextFieldBounds(Rectangle bounds) {
		tDirekteingabe.setBounds(bounds);
	}

	public void setTextinTextFeld(String term) {
		tDirekteingabe.setText(term);

	}

	public String getText() {
		return tDirekteingabe.getText();
	}
}
