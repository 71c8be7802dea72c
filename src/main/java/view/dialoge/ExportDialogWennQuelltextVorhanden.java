/*
 * Asks, in a modal dialog placed beside a given screen point, how to export a class whose source
 * file already exists, offering copy, overwrite and abort. Each of the three buttons stores its
 * code in auswahl and hides the dialog. Hiding ends the blocking setVisible call in
 * speicherAuswahlPerDialog, which then reads auswahl and disposes the window.
 */
package view.dialoge;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ExportDialogWennQuelltextVorhanden extends JDialog
{
	private final JPanel contentPanel = new JPanel();
	/**
	 * Holds the code of the last button pressed: 0 abort, 1 copy, 2 overwrite. The button
	 * listeners write it on the event thread.
	 */
	private int auswahl = 0;

	/**
	 * Because the dialog is modal, setVisible returns only after a button or the frame hides it.
	 * The result is read before dispose. It returns 1 for the copy button, 2 for the overwrite
	 * button, otherwise 0.
	 */
	public static int speicherAuswahlPerDialog(String klasse, int x, int y)
	{
		ExportDialogWennQuelltextVorhanden ed
			= new ExportDialogWennQuelltextVorhanden(klasse, x, y);
		ed.setVisible(true);
		int ergebnis = ed.getAuswahl();
		ed.dispose();
		return ergebnis;
	}
	
	public int getAuswahl()
	{
		return auswahl;
	}
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args)
	{
		try
		{
			ExportDialogWennQuelltextVorhanden dialog = new ExportDialogWennQuelltextVorhanden("Otto", 100, 100);
			// With DISPOSE_ON_CLOSE the window is released on close, and the chosen value is not
			// read here.
			dialog.setDefaultCloseOperation(
					JDialog.DISPOSE_ON_CLOSE);
			dialog.setVisible(true);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Create the dialog.
	 */
	public ExportDialogWennQuelltextVorhanden(String klasse, int x, int y)
	{
		setResizable(true);
		setModal(true);
		// The dialog opens 10 pixels to the right of the given x at the given y, so a caller
		// passing 100,100 gets a 479 by 278 window at 110,100.
		setBounds(x + 10, y, 479, 278);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		// One column and five rows, each with weight 1.0, so spare width goes to the single column
		// and spare height is split evenly over rows 0 to 4.
		gbl_contentPanel.columnWeights = new double[]{1.0};
		gbl_contentPanel.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0};
		contentPanel.setLayout(gbl_contentPanel);
		{
			JLabel lblZuDerKlasse = new JLabel("Zu der Klasse " + klasse + " gibt es bereits eine Quelltextdatei.");
			GridBagConstraints gbc_lblZuDerKlasse = new GridBagConstraints();
			gbc_lblZuDerKlasse.anchor = GridBagConstraints.WEST;
			gbc_lblZuDerKlasse.fill = GridBagConstraints.BOTH;
			// A bottom inset of 5 pixels separates each row from the next, while the cancel button
			// in the last row has none.
			gbc_lblZuDerKlasse.insets = new Insets(0, 0, 5, 0);
			gbc_lblZuDerKlasse.gridx = 0;
			gbc_lblZuDerKlasse.gridy = 0;
			contentPanel.add(lblZuDerKlasse, gbc_lblZuDerKlasse);
		}
		{
			JLabel lblLegenSieFest = new JLabel("Legen Sie fest, wie mit dem Export verfahren werden soll.");
			GridBagConstraints gbc_lblLegenSieFest = new GridBagConstraints();
			gbc_lblLegenSieFest.anchor = GridBagConstraints.WEST;
			gbc_lblLegenSieFest.fill = GridBagConstraints.HORIZONTAL;
			gbc_lblLegenSieFest.insets = new Insets(0, 0, 5, 0);
			gbc_lblLegenSieFest.gridx = 0;
			gbc_lblLegenSieFest.gridy = 1;
			contentPanel.add(lblLegenSieFest, gbc_lblLegenSieFest);
		}
		
		// Created before the other buttons but added last, because its gridy of 4 alone decides
		// that it sits in the bottom row.
		JButton cancelButton = new JButton("Abbruch");
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Resetting to 0 matters if the same dialog instance is shown again after an
				// earlier choice.
				auswahl = 0;
				setVisible(false);
			}
		});
		
		JButton btnNewButton = new JButton("Klasse speichern und vorhandene Datei kopieren");
		btnNewButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				auswahl = 1;
				setVisible(false);
			}
		});
		GridBagConstraints gbc_btnNewButton = new GridBagConstraints();
		gbc_btnNewButton.anchor = GridBagConstraints.WEST;
		gbc_btnNewButton.fill = GridBagConstraints.HORIZONTAL;
		gbc_btnNewButton.insets = new Insets(0, 0, 5, 0);
		gbc_btnNewButton.gridx = 0;
		gbc_btnNewButton.gridy = 2;
		contentPanel.add(btnNewButton, gbc_btnNewButton);
		
		JButton btnNewButton_1 = new JButton("Klasse speichern und vorhandene Datei überschreiben");
		btnNewButton_1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				auswahl = 2;
				setVisible(false);
			}
		});
		GridBagConstraints gbc_btnNewButton_1 = new GridBagConstraints();
		gbc_btnNewButton_1.fill = GridBagConstraints.HORIZONTAL;
		gbc_btnNewButton_1.insets = new Insets(0, 0, 5, 0);
		gbc_btnNewButton_1.gridx = 0;
		gbc_btnNewButton_1.gridy = 3;
		contentPanel.add(btnNewButton_1, gbc_btnNewButton_1);
		
		
		GridBagConstraints gbc_cancelButton = new GridBagConstraints();
		gbc_cancelButton.fill = GridBagConstraints.HORIZONTAL;
		gbc_cancelButton.gridx = 0;
		gbc_cancelButton.gridy = 4;
		contentPanel.add(cancelButton, gbc_cancelButton);
		cancelButton.setActionCommand("Cancel");
	}

}
