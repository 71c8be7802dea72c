/*
 * Shows a modal dialog with three combo boxes for a font family, one of four styles and a size,
 * and a preview label below them. Every change in a box calls zeigeBeispiel, which rebuilds
 * beispielFont from the current selections and applies it to the preview. The constructor builds
 * the layout and ends with bearbeiteVorgabe, which preselects the boxes from the passed font.
 * getFontUeberDialog shows the dialog and reads the result only after OK or Abbruch has hidden it.
 * getGewaehltenFont then returns the preview font after OK and the passed font otherwise.
 */
package view.dialoge;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class FontAuswahlDialog extends JDialog {
	private final JPanel contentPanel = new JPanel();
	private JList fontList;
	private JComboBox cbSchriftart;
	private JComboBox cbSchriftstil;
	private JComboBox cbSchriftgroesse;
	/**
	 * Font passed to the constructor, returned by getGewaehltenFont whenever the dialog was not
	 * confirmed with OK.
	 */
	private Font merkefont;
	/**
	 * Replaced by zeigeBeispiel on every selection change, so after OK it holds the font of the
	 * last shown preview.
	 */
	private Font beispielFont = null;
	private JLabel lblBeispiel;
	/**
	 * Set only by the OK and Abbruch buttons; it stays false when the window is closed any other
	 * way, which makes getGewaehltenFont fall back to merkefont.
	 */
	protected boolean dataOK;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Standalone start with one of the installed fonts as the default; any exception is only
		// printed.
		try {
			Font[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
			FontAuswahlDialog dialog = new FontAuswahlDialog(fonts[6]);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Font getFontUeberDialog(Font alterFont, int x, int y) {
		FontAuswahlDialog fad = new FontAuswahlDialog(alterFont);
		fad.setLocation(x, y);
		// Because the dialog is modal, this call blocks until the dialog is hidden, so the result
		// is read and the dialog disposed only afterwards.
		fad.setVisible(true);
		Font font = fad.getGewaehltenFont();
		fad.dispose();
		return font;
	}

	/**
	 * Create the dialog.
	 */
	public FontAuswahlDialog(Font vorgabe) {
		// Both start as the given font, so getGewaehltenFont has a value even before a preview is
		// built.
		merkefont = vorgabe;
		beispielFont = vorgabe;
		setModal(true);
		setResizable(true);
		setTitle("Schriftauswahl");
		setSize(491, 251);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);

		// The combo box model lists these names in the same order, which lets bearbeiteVorgabe
		// turn a match in this array directly into a selection index.
		String[] fontFam = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

		DefaultComboBoxModel<String> cbmodel = new DefaultComboBoxModel<String>(fontFam);
		ComboBoxFontAuswahlRenderer renderer = new ComboBoxFontAuswahlRenderer();
		renderer.setPreferredSize(new Dimension(200, 25));
		GridBagLayout gbl_panel = new GridBagLayout();
		// Three equally weighted columns and five rows: labels in row 0, combo boxes in row 1, and
		// the preview spanning rows 2 to 4 across all columns.
		gbl_panel.columnWeights = new double[] { 1.0, 1.0, 1.0 };
		gbl_panel.rowWeights = new double[] { 1.0, 1.0, 1.0, 1.0, 1.0 };
		contentPanel.setLayout(gbl_panel);

		cbSchriftgroesse = new JComboBox();
		// Every selection, or confirmed edit, in the size box redraws the preview.
		cbSchriftgroesse.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				zeigeBeispiel();
			}
		});
		cbSchriftart = new JComboBox();
		cbSchriftart.setMaximumRowCount(12);
		cbSchriftart.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				zeigeBeispiel();
			}
		});

		JLabel lblSchrifttyp = new JLabel("Schrifttyp");
		lblSchrifttyp.setFont(new Font("Tahoma", Font.PLAIN, 16));
		GridBagConstraints gbc_lblSchrifttyp = new GridBagConstraints();
		gbc_lblSchrifttyp.anchor = GridBagConstraints.WEST;
		gbc_lblSchrifttyp.fill = GridBagConstraints.VERTICAL;
		gbc_lblSchrifttyp.insets = new Insets(0, 0, 5, 0);
		gbc_lblSchrifttyp.gridx = 0;
		gbc_lblSchrifttyp.gridy = 0;
		contentPanel.add(lblSchrifttyp, gbc_lblSchrifttyp);

		JLabel lblSchriftart = new JLabel("Schriftart");
		lblSchriftart.setFont(new Font("Tahoma", Font.PLAIN, 16));
		GridBagConstraints gbc_lblSchriftart = new GridBagConstraints();
		gbc_lblSchriftart.fill = GridBagConstraints.BOTH;
		gbc_lblSchriftart.insets = new Insets(0, 0, 5, 0);
		gbc_lblSchriftart.gridx = 1;
		gbc_lblSchriftart.gridy = 0;
		contentPanel.add(lblSchriftart, gbc_lblSchriftart);

		JLabel lblSchriftgre = new JLabel("Schriftgröße");
		lblSchriftgre.setFont(new Font("Tahoma", Font.PLAIN, 16));
		GridBagConstraints gbc_lblSchriftgre = new GridBagConstraints();
		gbc_lblSchriftgre.fill = GridBagConstraints.BOTH;
		gbc_lblSchriftgre.insets = new Insets(0, 0, 5, 0);
		gbc_lblSchriftgre.gridx = 2;
		gbc_lblSchriftgre.gridy = 0;
		contentPanel.add(lblSchriftgre, gbc_lblSchriftgre);
		cbSchriftart.setModel(cbmodel);
		cbSchriftart.setRenderer(renderer);
		GridBagConstraints gbc_cbSchriftart = new GridBagConstraints();
		gbc_cbSchriftart.fill = GridBagConstraints.BOTH;
		gbc_cbSchriftart.insets = new Insets(0, 0, 5, 5);
		gbc_cbSchriftart.gridx = 0;
		gbc_cbSchriftart.gridy = 1;
		contentPanel.add(cbSchriftart, gbc_cbSchriftart);

		cbSchriftstil = new JComboBox();
		cbSchriftstil.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				zeigeBeispiel();
			}
		});
		// The entry order matches Font.PLAIN, BOLD, ITALIC and BOLD + ITALIC as values 0 to 3,
		// which both bearbeiteVorgabe and the switch in zeigeBeispiel rely on.
		cbSchriftstil.setModel(new DefaultComboBoxModel<String>(new String[] { "Standard", "Bold", "Italic", "Bold und Italic" }));
		GridBagConstraints gbc_cbSchriftstil = new GridBagConstraints();
		gbc_cbSchriftstil.fill = GridBagConstraints.BOTH;
		gbc_cbSchriftstil.insets = new Insets(0, 0, 5, 0);
		gbc_cbSchriftstil.gridx = 1;
		gbc_cbSchriftstil.gridy = 1;
		contentPanel.add(cbSchriftstil, gbc_cbSchriftstil);
		cbSchriftgroesse.setMaximumRowCount(12);
		cbSchriftgroesse.setModel(new DefaultComboBoxModel<String>(new String[] { "10", "12", "13", "14", "16", "18", "20", "22", "24", "28" }));
		// Editable so that sizes outside the list can be typed in; zeigeBeispiel then reads them
		// from the editor.
		cbSchriftgroesse.setEditable(true);
		GridBagConstraints gbc_cbSchriftgroesse = new GridBagConstraints();
		gbc_cbSchriftgroesse.fill = GridBagConstraints.BOTH;
		gbc_cbSchriftgroesse.insets = new Insets(0, 0, 5, 0);
		gbc_cbSchriftgroesse.gridx = 2;
		gbc_cbSchriftgroesse.gridy = 1;
		contentPanel.add(cbSchriftgroesse, gbc_cbSchriftgroesse);

		lblBeispiel = new JLabel("Beispiel");
		lblBeispiel.setHorizontalAlignment(SwingConstants.CENTER);
		lblBeispiel.setBackground(Color.WHITE);
		lblBeispiel.setOpaque(true);
		GridBagConstraints gbc_lblBeispiel = new GridBagConstraints();
		gbc_lblBeispiel.gridheight = 3;
		gbc_lblBeispiel.fill = GridBagConstraints.BOTH;
		gbc_lblBeispiel.gridwidth = 3;
		gbc_lblBeispiel.gridx = 0;
		gbc_lblBeispiel.gridy = 2;
		contentPanel.add(lblBeispiel, gbc_lblBeispiel);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						dataOK = true;
						setVisible(false);
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Pressing Enter in the dialog triggers OK.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Abbruch");
				cancelButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						dataOK = false;
						setVisible(false);
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
		// Called last because the preselection fires the listeners, and zeigeBeispiel reads all
		// three combo boxes and lblBeispiel, which only exist from here on.
		bearbeiteVorgabe(vorgabe, fontFam);
	}

	/**
	 * Preselects the boxes from the given font. A null font gives the first family, "Standard" and
	 * size "10".
	 */
	public void bearbeiteVorgabe(Font vorgabe, String[] fontFam) {
		int waehleindex = 0;
		int indexSchriftAttribut = 0;
		int indexSchriftgroesse = 0;
		if (vorgabe != null) {
			// Schriftfamilie
			String ffamily = vorgabe.getFamily();
			// Case-insensitive match; if no family matches, index 0 stays selected, and with
			// several matches the last one wins.
			for (int i = 0; i < fontFam.length; i++) {
				if (ffamily.equalsIgnoreCase(fontFam[i]))
					waehleindex = i;
			}
			// Schriftstil: PLAIN, BOLD, ITALIC und BOLD + ITALIC sind 0 bis 3 wie die Einträge
			indexSchriftAttribut = vorgabe.getStyle();
			// Schriftgröße
			int fontgroesse = vorgabe.getSize();
			// Marks "not in the list": size 14 is found at index 3, whereas size 11 leaves -1.
			indexSchriftgroesse = -1;
			for (int i = 0; i < cbSchriftgroesse.getModel().getSize(); i++) {
				if (((String) cbSchriftgroesse.getModel().getElementAt(i)).equals("" + fontgroesse)) {
					indexSchriftgroesse = i;
				}
			}
			if (indexSchriftgroesse == -1) {
				// On an editable box this selects the value even though it is no model entry, so
				// the selected index stays -1.
				cbSchriftgroesse.setSelectedItem("" + fontgroesse);
			}
		}
		cbSchriftart.setSelectedIndex(waehleindex);
		cbSchriftstil.setSelectedIndex(indexSchriftAttribut);
		// A size that is not in the list stays selected as typed-in item.
		if (indexSchriftgroesse != -1) {
			cbSchriftgroesse.setSelectedIndex(indexSchriftgroesse);
		}
		zeigeBeispiel();
	}

	public Font getGewaehltenFont() {
		if (dataOK) {
			return beispielFont;
		} else
			return merkefont;
	}

	protected void zeigeBeispiel() {
		String fontfam = (String) cbSchriftart.getSelectedItem();
		int stil = Font.PLAIN;
		// Maps the style entry index to the Font constants; any index outside 0 to 3 keeps PLAIN.
		switch (cbSchriftstil.getSelectedIndex()) {
		case 0:
			stil = Font.PLAIN;
			break;
		case 1:
			stil = Font.BOLD;
			break;
		case 2:
			stil = Font.ITALIC;
			break;
		case 3:
			stil = Font.BOLD + Font.ITALIC;
			break;
		}
		int groesse = 10;
		try {
			// Index -1 means a typed value that is not in the list, so the editor text is parsed
			// instead of a list entry.
			if (cbSchriftgroesse.getSelectedIndex() == -1)
				groesse = Integer.parseInt((String) cbSchriftgroesse.getEditor().getItem());
			else
				groesse = Integer.parseInt((String) cbSchriftgroesse.getSelectedItem());
		} catch (Exception e) {
			// Text that is not a number falls back to the second entry: typing "abc" selects "12",
			// and the preview uses size 12.
			cbSchriftgroesse.setSelectedIndex(1);
			groesse = Integer.parseInt((String) cbSchriftgroesse.getSelectedItem());
		}
		beispielFont = new Font(fontfam, stil, groesse);
		lblBeispiel.setFont(beispielFont);
		// The label text shows the entries as displayed in the style and size boxes, not the
		// values read back from the Font.
		lblBeispiel.setText("Beispiel für den Font: " + fontfam + " " + cbSchriftstil.getSelectedItem() + " " + cbSchriftgroesse.getSelectedItem());
	}
}
