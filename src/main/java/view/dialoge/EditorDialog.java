package view.dialoge;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import org.eclipse.wb.swing.FocusTraversalOnArray;

/**
 * Modaler Dialog zum Bearbeiten eines mehrzeiligen Textes (Kommentar, Quelltext).
 */
public class EditorDialog extends JDialog {

	/**
	 * Zeigt den Text zum Bearbeiten an der Bildschirmposition (x,y) an.
	 * @param x x-Koordinate
	 * @param y y-Koordinate
	 * @param text der bisherige Text
	 * @return der bearbeitete Text nach OK, sonst der bisherige Text
	 */
	public static String getTextUeberDialog(int x, int y, String text) {
		EditorDialog ed = new EditorDialog(x, y, text);
		// Modal: blockiert, bis OK oder Abbruch den Dialog verbirgt.
		ed.setVisible(true);
		String ergebnis = text;
		if (ed.textOK) {
			ergebnis = ed.textArea.getText();
		}
		ed.dispose();
		return ergebnis;
	}

	private final JPanel contentPanel = new JPanel();
	private JTextArea textArea;
	private boolean textOK = false; // Wurde der Dialog mit OK beendet?

	/**
	 * Create the dialog.
	 */
	public EditorDialog(int x, int y, String text) {
		setTitle("Editor");
		setResizable(Dialogeinstellungen.RESIZABLE);
		setModal(true);
		setBounds(x, y, 500, 400);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(new BorderLayout(0, 0));
		textArea = new JTextArea(text);
		JScrollPane scrollPane = new JScrollPane(textArea);
		contentPanel.add(scrollPane, BorderLayout.CENTER);
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		// Kein Standardknopf: Enter beginnt im Textfeld eine neue Zeile.
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				textOK = true;
				setVisible(false);
			}
		});
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);
		JButton cancelButton = new JButton("Abbruch");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				textOK = false;
				setVisible(false);
			}
		});
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);
		setFocusTraversalPolicy(new FocusTraversalOnArray(new Component[] { textArea, okButton, cancelButton }));
	}
}
