/*
 * A modal dialog that shows a class selection tree over the model and hands back the classes
 * picked for display. Confirm and Abbruch only set bestaetigt and hide the window.
 * getGewaehlteKlassenPerDialog opens the dialog, blocks until it is hidden, disposes it and then
 * turns the tree's selection into a list of classes.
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

import view.AuswahlBaumKlassenAnzeige;

public class KlassenFuerAnzeigeAuswahlDialog extends JDialog {

	private AuswahlBaumKlassenAnzeige tree;
	/**
	 * Set by the button handlers and checked by the static helper once the modal wait has ended.
	 */
	protected boolean bestaetigt;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		try {
			KlassenFuerAnzeigeAuswahlDialog dialog = new KlassenFuerAnzeigeAuswahlDialog(100,100);
			dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Create the dialog.
	 */
	public KlassenFuerAnzeigeAuswahlDialog(int x, int y) {
		Modell modell = UMLMain.getUML().getModell();
		setTitle("Auswahl externer Klassen");
		setResizable(true);
		// Being modal, the dialog makes the helper's setVisible(true) call wait until it is
		// hidden.
		setModal(true);
		setBounds(x, y, 450, 300);
		getContentPane().setLayout(new BorderLayout());
		
		tree = new AuswahlBaumKlassenAnzeige();
		tree.setzeModell(modell);
		JScrollPane sp = new JScrollPane(tree);
		sp.setViewportBorder(new TitledBorder(null, "Klassen auswählen", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		
		getContentPane().add(sp, BorderLayout.CENTER);
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton btnKlassenAnzeigen = new JButton("Klassen anzeigen");
				btnKlassenAnzeigen.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						bestaetigt=true;
						setVisible(false);
					}
				});
				buttonPane.add(btnKlassenAnzeigen);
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
	 * Returns null on Abbruch or on closing the window, since bestaetigt keeps its false default.
	 * Confirming with nothing selected returns an empty list.
	 */
	public static ArrayList<Klasse> getGewaehlteKlassenPerDialog(int x, int y){
		KlassenFuerAnzeigeAuswahlDialog kfaad = 
				new KlassenFuerAnzeigeAuswahlDialog(x,y);
		kfaad.setVisible(true);
		// Disposing first is harmless, because the tree object is still referenced by the dialog
		// and keeps its selection.
		kfaad.dispose();
		if (kfaad.bestaetigt) {
			ArrayList<Klasse> gewaehlteKlassen= 
			new ArrayList<Klasse>();
			
			for (ModellElement mel: kfaad.tree.getGewaehlteElemente()) {
				// Filters the selection down to Klasse instances, dropping any other model
				// elements while keeping the selection order.
				if (mel instanceof Klasse) gewaehlteKlassen.add((Klasse) mel);
			}
			return gewaehlteKlassen;
		} else {
			return null;
		}
		
	}

}
