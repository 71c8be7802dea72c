/*
 * A modal dialog that shows a selection tree built from the model and returns the classes the user
 * marks for conversion. The two buttons only record bestaetigt and hide the window.
 * getGewaehlteKlassenPerDialog creates the dialog and waits in setVisible(true). It then disposes
 * the dialog and reads the tree's selection.
 */
package view.dialoge;

import controller.UMLMain;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import model.Klasse;
import model.Modell;
import model.ModellElement;

import view.AuswahlBaumExterneKlassen;

public class KlassenFuerAenderungVonExternNachInternDialog extends JDialog {

	private AuswahlBaumExterneKlassen tree;
	/**
	 * Written by the button handlers and read by getGewaehlteKlassenPerDialog after the dialog has
	 * been hidden.
	 */
	protected boolean bestaetigt;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			KlassenFuerAenderungVonExternNachInternDialog dialog = new KlassenFuerAenderungVonExternNachInternDialog(100,100);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public KlassenFuerAenderungVonExternNachInternDialog(int x, int y) {
		Modell modell = UMLMain.getUML().getModell();
		setTitle("Auswahl von Klassen für die Anzeige");
		setResizable(true);
		// Modality makes setVisible(true) in the static helper block until a button or the window
		// close hides the dialog.
		setModal(true);
		setBounds(x, y, 450, 300);
		getContentPane().setLayout(new BorderLayout());
		
		tree = new AuswahlBaumExterneKlassen();
		tree.setzeModell(modell);
		JScrollPane sp = new JScrollPane(tree);
		sp.setViewportBorder(new TitledBorder(null, "Klassen auswählen", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		
		getContentPane().add(sp, BorderLayout.CENTER);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton btnKlassenUmwandeln = new JButton("Klassen umwandeln");
				btnKlassenUmwandeln.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						bestaetigt=true;
						setVisible(false);
					}
				});
				buttonPane.add(btnKlassenUmwandeln);
			}
			{
				JButton cancelButton = new JButton("Abbruch");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						bestaetigt=false;
						setVisible(false);
					}
				});
				buttonPane.add(cancelButton);
			}
		}
	}
	/**
	 * Returns null when cancelled or closed by the window button, since bestaetigt is still false.
	 * Returns a possibly empty list when confirmed.
	 */
	public static ArrayList<Klasse> getGewaehlteKlassenPerDialog(int x, int y){
		KlassenFuerAenderungVonExternNachInternDialog dialog = 
				new KlassenFuerAenderungVonExternNachInternDialog(x,y);
		dialog.setVisible(true);
		// The tree field can still be read after dispose, because disposing releases only the
		// native window resources.
		dialog.dispose();
		if (dialog.bestaetigt) {
			ArrayList<Klasse> gewaehlteKlassen= 
			new ArrayList<Klasse>();
			
			for (ModellElement mel: dialog.tree.getGewaehlteElemente()) {
				// The tree may return other kinds of model elements; only Klasse instances are
				// kept, in the order getGewaehlteElemente yields them.
				if (mel instanceof Klasse) gewaehlteKlassen.add((Klasse) mel);
			}
			return gewaehlteKlassen;
		} else {
			return null;
		}
		
	}

}
