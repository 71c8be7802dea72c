/*
 * Modal dialog that collects what is needed to import a Java source file: the path of one .java
 * file, a character encoding, two import options and an optional list of extra class path entries
 * (directories or jar files). The static getKlassenpfadeUeberDialog builds the dialog and blocks
 * on setVisible(true), since the dialog is modal. When the dialog is hidden, it reads the fields
 * that the button handlers have set. Each of the three OK buttons checks that a .java path has
 * been chosen, stores the encoding and sets ok. Cancel only clears ok. File selection goes through
 * two static JFileChooser instances, so filters, selection mode and the last directory carry over
 * between openings of the dialog.
 */
package view.dialoge;

import bluej.extensions.BlueJ;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Auswahl des Java-Quelltextes
 * 
 */
public class JavaQuelleAuswahlDialog extends JDialog {
	/**
	 * Shared by every instance. getJar installs a jar-or-directory filter on it, and that filter
	 * and the selection mode stay set for later uses, including getPfad, which changes only the
	 * selection mode.
	 */
	private static JFileChooser klassenPfadSucher = new JFileChooser();

	/**
	 * Zeigt den Dialog zur Quelltextauswahl am Bildschirm bei (x,y) an.
	 * 
	 * @return null, wenn der Dialog abgebrochen wurde und sonst ein Array
	 *         aus {Quelltextpfad, Encoding, Import beschränkt, gleiches Paket}
	 *         und den Klassenpfaden
	 */
	public static String[][] getKlassenpfadeUeberDialog(int x, int y,
			BlueJ bluej) {

		// The dialog is modal, so setVisible(true) returns only after a button or the window close
		// has hidden it. Closing the window leaves ok at its initial false, so the result is null.
		JavaQuelleAuswahlDialog kpd = new JavaQuelleAuswahlDialog(x, y, bluej);
		kpd.setVisible(true);
		String[][] ergebnis = null;
		if (kpd.ok) {
			// Row 0 holds the four values from getQuelltextPfadEncodingUmgebung, and row 1 holds
			// the class path entries, which may be an array of length zero.
			ergebnis = new String[2][];
			ergebnis[0] = kpd.getQuelltextPfadEncodingUmgebung();
			ergebnis[1] = kpd.getKlassenPfade();
		}
		// Results are copied out before dispose, because they are read from the dialog's own
		// components and fields.
		kpd.dispose();
		return ergebnis;
	}

	private final JPanel contentPanel = new JPanel();
	private JList<String> list;
	private DefaultListModel<String> model = new DefaultListModel<String>();

	private boolean ok;
	private JTextField tQuelle;
	private JComboBox<String> comboBox;
	private String encoding = "UTF-8";
	private JCheckBox chckbxQuelltexteAusDem;
	private JCheckBox chckbxImportAufGewhlte;
	private JCheckBox chckbxQuellenAusGleichem;

	/**
	 * Gibt den ausgewählten Quelltextpfad, das Encoding und die beiden
	 * Importoptionen zurück
	 */
	public String[] getQuelltextPfadEncodingUmgebung() {
		// The booleans are passed as the strings "true" or "false". The encoding is whatever the
		// pressed OK button stored: for example, "windows-1251" for that quick-select button,
		// whatever the combo box shows.
		String[] pfad = new String[4];
		pfad[0] = tQuelle.getText();
		pfad[1] = encoding;
		pfad[2] = "" + chckbxImportAufGewhlte.isSelected();
		pfad[3] = "" + chckbxQuellenAusGleichem.isSelected();
		return pfad;
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			JavaQuelleAuswahlDialog dialog = new JavaQuelleAuswahlDialog(100,
					100, null);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Liefert die hinzugefügten Klassenpfade
	 */
	public String[] getKlassenPfade() {
		// Copies the model in display order, which is insertion order minus removed entries.
		// Duplicates cannot occur because the add handler rejects them.
		String[] ergebnis = new String[model.getSize()];
		for (int i = 0; i < model.getSize(); i++) {
			ergebnis[i] = model.elementAt(i);
		}
		return ergebnis;
	}

	/**
	 * Create the dialog.
	 */
	public JavaQuelleAuswahlDialog(int x, int y, BlueJ bluej) {
		setResizable(true);
		// Modal, so the caller's setVisible(true) blocks until a handler hides the dialog.
		setModal(true);
		setTitle("Quelltextauswahl");
		setBounds(x, y, 496, 585);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// Two equally weighted columns. The combo box on row 5 and the add and remove buttons on
		// row 7 take single cells; every other component spans both columns.
		gbl_contentPanel.columnWeights = new double[] { 1.0, 1.0 };
		gbl_contentPanel.rowWeights = new double[] { 1.0, 1.0, 1.0, 1.0, 1.0,
				1.0, 1.0, 1.0 };
		contentPanel.setLayout(gbl_contentPanel);

		JButton btnJavaQuelleWhlen = new JButton("Java Quelle wählen");
		GridBagConstraints gbc_btnJavaQuelleWhlen = new GridBagConstraints();
		gbc_btnJavaQuelleWhlen.fill = GridBagConstraints.BOTH;
		gbc_btnJavaQuelleWhlen.gridwidth = 2;
		gbc_btnJavaQuelleWhlen.insets = new Insets(0, 0, 5, 0);
		gbc_btnJavaQuelleWhlen.gridx = 0;
		gbc_btnJavaQuelleWhlen.gridy = 0;
		contentPanel.add(btnJavaQuelleWhlen, gbc_btnJavaQuelleWhlen);
		btnJavaQuelleWhlen.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// A cancelled chooser or a non-.java selection gives null, which leaves any
				// earlier choice in the field.
				String pfad = bestimmeQuellpfad();
				if (pfad != null) {
					tQuelle.setText(pfad);
				}
			}
		});
		btnJavaQuelleWhlen.setBounds(5, 5, 177, 25);

		tQuelle = new JTextField();
		GridBagConstraints gbc_tQuelle = new GridBagConstraints();
		gbc_tQuelle.fill = GridBagConstraints.BOTH;
		gbc_tQuelle.gridwidth = 2;
		gbc_tQuelle.insets = new Insets(0, 0, 5, 0);
		gbc_tQuelle.gridx = 0;
		gbc_tQuelle.gridy = 1;
		contentPanel.add(tQuelle, gbc_tQuelle);
		tQuelle.setBounds(5, 34, 339, 22);
		tQuelle.setHorizontalAlignment(SwingConstants.LEFT);
		// Not editable, so the field only ever holds what bestimmeQuellpfad returned, and the OK
		// checks test that value.
		tQuelle.setEditable(false);
		tQuelle.setColumns(10);

		chckbxImportAufGewhlte = new JCheckBox(
				"Import auf gewählte Quelle beschränken");
		GridBagConstraints gbc_chckbxImportAufGewhlte = new GridBagConstraints();
		gbc_chckbxImportAufGewhlte.gridwidth = 2;
		gbc_chckbxImportAufGewhlte.fill = GridBagConstraints.BOTH;
		gbc_chckbxImportAufGewhlte.anchor = GridBagConstraints.WEST;
		gbc_chckbxImportAufGewhlte.insets = new Insets(0, 0, 5, 5);
		gbc_chckbxImportAufGewhlte.gridx = 0;
		gbc_chckbxImportAufGewhlte.gridy = 2;
		contentPanel.add(chckbxImportAufGewhlte, gbc_chckbxImportAufGewhlte);
		// All three check boxes join one ButtonGroup, so at most one of them is selected at a time
		// even though they look like check boxes. This one starts selected.
		buttonGroup.add(chckbxImportAufGewhlte);
		chckbxImportAufGewhlte.setSelected(true);

		chckbxQuellenAusGleichem = new JCheckBox(
				"Quellen aus gleichem Paket importieren");
		GridBagConstraints gbc_chckbxQuellenAusGleichem = new GridBagConstraints();
		gbc_chckbxQuellenAusGleichem.gridwidth = 2;
		gbc_chckbxQuellenAusGleichem.fill = GridBagConstraints.BOTH;
		gbc_chckbxQuellenAusGleichem.anchor = GridBagConstraints.WEST;
		gbc_chckbxQuellenAusGleichem.insets = new Insets(0, 0, 5, 5);
		gbc_chckbxQuellenAusGleichem.gridx = 0;
		gbc_chckbxQuellenAusGleichem.gridy = 3;
		contentPanel.add(chckbxQuellenAusGleichem, gbc_chckbxQuellenAusGleichem);
		buttonGroup.add(chckbxQuellenAusGleichem);

		chckbxQuelltexteAusDem = new JCheckBox(
				"Quellen aus erreichbaren Paketen mit importieren");
		GridBagConstraints gbc_chckbxQuelltexteAusDem = new GridBagConstraints();
		gbc_chckbxQuelltexteAusDem.fill = GridBagConstraints.BOTH;
		gbc_chckbxQuelltexteAusDem.anchor = GridBagConstraints.WEST;
		gbc_chckbxQuelltexteAusDem.gridwidth = 2;
		gbc_chckbxQuelltexteAusDem.insets = new Insets(0, 0, 5, 5);
		gbc_chckbxQuelltexteAusDem.gridx = 0;
		gbc_chckbxQuelltexteAusDem.gridy = 4;
		contentPanel.add(chckbxQuelltexteAusDem, gbc_chckbxQuelltexteAusDem);
		buttonGroup.add(chckbxQuelltexteAusDem);

		comboBox = new JComboBox<String>();
		GridBagConstraints gbc_comboBox = new GridBagConstraints();
		gbc_comboBox.fill = GridBagConstraints.BOTH;
		gbc_comboBox.anchor = GridBagConstraints.WEST;
		gbc_comboBox.insets = new Insets(0, 0, 5, 5);
		gbc_comboBox.gridx = 0;
		gbc_comboBox.gridy = 5;
		contentPanel.add(comboBox, gbc_comboBox);
		comboBox.setBorder(new TitledBorder(UIManager
				.getBorder("TitledBorder.border"),
				"Codierung des Quelltextes", TitledBorder.LEFT,
				TitledBorder.ABOVE_TOP, null, null));
		// The first entry, UTF-8, is selected initially, which matches the default of the encoding
		// field.
		comboBox.setModel(new DefaultComboBoxModel<String>(
				new String[] { "UTF-8", "ISO-8859-1", "ISO-8859-2",
						"ISO-8859-4", "ISO-8859-5", "ISO-8859-7", "ISO-8859-9",
						"ISO-8859-13", "ISO-8859-15", "US-ASCII", "UTF-16",
						"UTF-16BE", "UTF-16LE", "windows-1250", "windows-1251",
						"windows-1252", "windows-1253", "windows-1254",
						"windows-1257" }));
		// Editable, so the user may type any name; the plain OK button passes the typed text on
		// without checking it.
		comboBox.setEditable(true);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportBorder(new TitledBorder(null,
				"Klassenpfad hinzufügen (optional) ", TitledBorder.LEFT,
				TitledBorder.ABOVE_TOP, null, null));

		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		gbc_scrollPane.gridwidth = 2;
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		gbc_scrollPane.anchor = GridBagConstraints.WEST;
		gbc_scrollPane.insets = new Insets(0, 0, 5, 0);
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 6;
		contentPanel.add(scrollPane, gbc_scrollPane);

		list = new JList<String>();
		scrollPane.setViewportView(list);
		// Single selection gives the remove handler exactly one index to delete.
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JButton btnFgeJardateiHinzu = new JButton("Füge Pfad oder Jar-Datei hinzu");
		GridBagConstraints gbc_btnFgeJardateiHinzu = new GridBagConstraints();
		gbc_btnFgeJardateiHinzu.fill = GridBagConstraints.BOTH;
		gbc_btnFgeJardateiHinzu.anchor = GridBagConstraints.WEST;
		gbc_btnFgeJardateiHinzu.insets = new Insets(0, 0, 5, 5);
		gbc_btnFgeJardateiHinzu.gridx = 0;
		gbc_btnFgeJardateiHinzu.gridy = 7;
		contentPanel.add(btnFgeJardateiHinzu, gbc_btnFgeJardateiHinzu);
		btnFgeJardateiHinzu.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {

				// getJar returns a canonical path, so the same file reached through different
				// relative routes yields one string and is caught by the duplicate check below.
				String neu = getJar();

				if (neu != null) {
					for (int i = 0; i < model.getSize(); i++) {
						// Exact string comparison: if the entry is already present, the handler
						// ends without adding it.
						if (neu.equals(model.get(i))) {
							return;
						}
					}
					model.addElement(neu);
					// The list starts with its own empty model and only shows this shared model
					// once this line has run for the first time.
					list.setModel(model);
				}
			}
		});

		JButton btnEntfernePfad = new JButton(
				"Entferne Eintrag");
		GridBagConstraints gbc_btnEntfernePfad = new GridBagConstraints();
		gbc_btnEntfernePfad.fill = GridBagConstraints.BOTH;
		gbc_btnEntfernePfad.insets = new Insets(0, 0, 5, 0);
		gbc_btnEntfernePfad.gridx = 1;
		gbc_btnEntfernePfad.gridy = 7;
		contentPanel.add(btnEntfernePfad, gbc_btnEntfernePfad);

		btnEntfernePfad.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// -1 means nothing is selected, and the click then does nothing.
				if (list.getSelectedIndex() >= 0) {
					model.remove(list.getSelectedIndex());
					list.setModel(model);
				}

			}

		});

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		JButton btnWindows = new JButton("OK (Windows 1251)");
		btnWindows.setToolTipText("Schnellauswahl für Windows 1251 Codierung und OK");
		btnWindows.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Validation is a case-insensitive suffix test. "/src/Main.JAVA" passes, while an
				// empty field shows the message and keeps the dialog open.
				if (tQuelle.getText() == null
						|| !tQuelle.getText().toLowerCase().endsWith(".java")) {
					JOptionPane
							.showMessageDialog(JavaQuelleAuswahlDialog.this,
									"Bitte wählen Sie den Quelltext für den Import aus.");
				} else {
					// The quick-select button overrides whatever the combo box shows.
					encoding = "windows-1251";
					ok = true;
					setVisible(false);
				}

			}
		});
		buttonPane.add(btnWindows);

		JButton btnUtf = new JButton("OK (UTF-8)");
		btnUtf.setToolTipText("Schnellauswahl für  UTF-8 Codierung"
				+ "und OK");
		btnUtf.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				if (tQuelle.getText() == null
						|| !tQuelle.getText().toLowerCase().endsWith(".java")) {
					JOptionPane
							.showMessageDialog(JavaQuelleAuswahlDialog.this,
									"Bitte wählen Sie den Quelltext für den Import aus.");
				} else {
					// Same check as the other OK buttons; only the fixed encoding differs.
					encoding = "UTF-8";
					ok = true;
					setVisible(false);
				}

			}
		});
		buttonPane.add(btnUtf);

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				if (tQuelle.getText() == null
						|| !tQuelle.getText().toLowerCase().endsWith(".java")) {
					JOptionPane
							.showMessageDialog(JavaQuelleAuswahlDialog.this,
									"Bitte wählen Sie den Quelltext für den Import aus.");
				} else {
					// Takes the selected or typed text of the editable combo box.
					encoding = (String) comboBox.getSelectedItem();
					ok = true;
					setVisible(false);
				}

			}
		});
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);
		// Pressing Enter in the dialog triggers this plain OK button, not the quick-select ones.
		getRootPane().setDefaultButton(okButton);

		JButton cancelButton = new JButton("Abbruch");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Hiding with ok false makes getKlassenpfadeUeberDialog return null.
				ok = false;
				setVisible(false);
			}
		});
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);
	}

	/**
	 * Gibt einen Pfad zurück (ohne Prüfung!)
	 */
	public String getPfad() {
		// Returns null when the chooser is cancelled or the canonical path cannot be resolved. The
		// selection mode set below stays on the shared chooser.
		String dir = null;

		// Einstellen, dass nur Verzeichnisse ausgewählt werden
		klassenPfadSucher.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		// Oeffne den FileChooser
		int returnVal = klassenPfadSucher.showOpenDialog(this);

		// Übernimm das ausgewählte Verzeichnis
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			try {
				dir = klassenPfadSucher.getSelectedFile().getCanonicalPath();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return dir;

	}

	/**
	 * Gibt eine Jar-Datei oder ein Verzeichnis zurück
	 */
	public String getJar() {
		String dir = null;
		// A new filter object is installed on every call. It shows directories and any file ending
		// in .jar in any letter case, so the user can both navigate and pick a directory as a
		// class path entry.
		klassenPfadSucher.setFileFilter(new FileFilter() {
			@Override
			public boolean accept(File f) {
				if (!f.isDirectory()
						&& !f.getName().toLowerCase().endsWith(".jar")) {
					return false;
				}
				return true;
			}

			@Override
			public String getDescription() {
				return "Jar-Dateien";
			}
		});
		// Einstellen, dass Verzeichnisse und Dateien angezeigt werden
		klassenPfadSucher.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

		// Oeffne den FileChooser
		int returnVal = klassenPfadSucher.showOpenDialog(this);

		// Übernimm die ausgewählte Datei bzw. das ausgewählte Verzeichnis
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			try {
				// The canonical form resolves "." and ".." and symbolic links, so the add
				// handler's string comparison treats two routes to one file as the same entry.
				dir = klassenPfadSucher.getSelectedFile().getCanonicalPath();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return dir;

	}

	/**
	 * Gibt die Jar- und Zip-Dateien aus dem BlueJ-Userlib zurück, oder null,
	 * wenn das Verzeichnis nicht gelesen werden kann
	 */
	public String[] getJarsAusUserlib(BlueJ meinBlueJ) {
		// Looks in the userlib subdirectory of BlueJ's system library directory. listFiles returns
		// null when that directory is missing or unreadable, and that null is passed on; an empty
		// directory gives an empty array.
		File userLibDir = new File(meinBlueJ.getSystemLibDir(), "userlib");
		File[] files = userLibDir.listFiles();
		if (files == null) {
			return null;
		}
		ArrayList<String> jarUndZip = new ArrayList<String>();
		for (int index = 0; index < files.length; index++) {
			try {
				// Case-insensitive suffix test on the canonical path, so a symbolic link is judged
				// by the name of its target and, for example, lib.ZIP is included. A file whose
				// path cannot be resolved is skipped after its stack trace is printed.
				if (files[index].getCanonicalPath().toLowerCase()
						.endsWith(".jar")
						|| files[index].getCanonicalPath().toLowerCase()
								.endsWith(".zip")) {
					jarUndZip.add(files[index].getCanonicalPath());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String[] jar = new String[jarUndZip.size()];
		for (int index = 0; index < jar.length; index++) {
			jar[index] = jarUndZip.get(index);
		}
		return jar;
	}

	/**
	 * A separate static chooser for source files, so its .java filter does not change the class
	 * path chooser.
	 */
	private static final JFileChooser fc = new JFileChooser();
	/**
	 * Field initialisers run before the constructor body, so this group already exists when the
	 * constructor adds the check boxes to it.
	 */
	private final ButtonGroup buttonGroup = new ButtonGroup();

	/**
	 * Lässt den Benutzer eine Java-Quelldatei auswählen und liefert deren
	 * Pfad oder null
	 */
	public String bestimmeQuellpfad() {
		String dateipfad = null;
		try {
			// The filter only narrows what is shown; a typed file name can still name any file,
			// which is why the suffix is checked again after approval.
			fc.setFileFilter(new FileFilter() {

				@Override
				public boolean accept(File f) {
					if (!f.isDirectory()
							&& !f.getName().toLowerCase().endsWith(".java")) {
						return false;
					}
					return true;
				}

				@Override
				public String getDescription() {
					return "*.java";
				}
			});
			int returnVal = fc.showOpenDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// getCanonicalPath may throw before the assignment, which leaves dateipfad null;
				// the catch then falls through to return null.
				dateipfad = fc.getSelectedFile().getCanonicalPath();
				if (dateipfad.toLowerCase().endsWith(".java")) {
					return dateipfad;
				} else {
					return null;
				}
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		// Reached only when the chooser was not approved or an exception occurred, in both cases
		// with dateipfad still null.
		return dateipfad;
	}
}
