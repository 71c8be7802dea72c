/*
 * Builds a modal settings dialog whose content pane places every group at fixed pixel positions: a
 * stack of two grid sliders, a block that pairs a symbol radio button with a keyword radio button
 * for each of four visibility levels, and a choice of parameter display order. Each radio pair and
 * the order choice sits in its own ButtonGroup, so at most one button per group is selected at a
 * time. The constructor assembles and lays out the widgets, holding them in local variables, and
 * adds an OK and a Cancel button with their action commands at the bottom.
 */
package view.dialoge;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.border.EmptyBorder;

public class EinstellungsDialog extends JDialog
{
	private final JPanel contentPanel = new JPanel();
	private final ButtonGroup buttonGroup = new ButtonGroup();
	/**
	 * Each of buttonGroup_1 to buttonGroup_4 couples the symbol button with the keyword button of
	 * one visibility row, making the two mutually exclusive.
	 */
	private final ButtonGroup buttonGroup_1 = new ButtonGroup();
	private final ButtonGroup buttonGroup_2 = new ButtonGroup();
	private final ButtonGroup buttonGroup_3 = new ButtonGroup();
	private final ButtonGroup buttonGroup_4 = new ButtonGroup();
	private final ButtonGroup buttonGroup_5 = new ButtonGroup();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args)
	{
		try
		{
			EinstellungsDialog dialog = new EinstellungsDialog();
			// Because the dialog is modal, setVisible blocks until it is closed, and
			// DISPOSE_ON_CLOSE then releases its window resources instead of only hiding it.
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
	public EinstellungsDialog()
	{
		setTitle("Einstellungen");
		setResizable(true);
		setModal(true);
		setBounds(100, 100, 450, 551);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout every child keeps the bounds set on it, so resizing the dialog, which
		// setResizable allows, neither moves nor scales them.
		contentPanel.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBounds(174, 13, 258, 156);
		contentPanel.add(panel);
		// Zero rows and one column stack the label and both sliders vertically in equal-height
		// cells, about 52 pixels each in the 156-pixel panel.
		panel.setLayout(new GridLayout(0, 1, 0, 0));
		
		JLabel lblRaster = new JLabel("Raster");
		panel.add(lblRaster);
		
		JSlider slrasterx = new JSlider();
		slrasterx.setMajorTickSpacing(10);
		slrasterx.setMinorTickSpacing(5);
		// The value is set while the default maximum of 100 still applies, and 10 stays valid
		// after the maximum drops to 30 below. With snapping on, dragging lands on multiples of
		// the minor spacing 5, and labels appear at 0, 10, 20 and 30.
		slrasterx.setValue(10);
		slrasterx.setPaintTicks(true);
		slrasterx.setPaintLabels(true);
		slrasterx.setSnapToTicks(true);
		slrasterx.setMaximum(30);
		panel.add(slrasterx);
		
		// Configured identically to the first slider, so both share the range 0 to 30 and start at
		// 10.
		JSlider slrastery = new JSlider();
		slrastery.setMajorTickSpacing(10);
		slrastery.setMinorTickSpacing(5);
		slrastery.setValue(10);
		slrastery.setPaintTicks(true);
		slrastery.setPaintLabels(true);
		slrastery.setSnapToTicks(true);
		slrastery.setMaximum(30);
		panel.add(slrastery);
		
		JPanel panelSichtbarkeit = new JPanel();
		panelSichtbarkeit.setBounds(12, 206, 232, 165);
		contentPanel.add(panelSichtbarkeit);
		panelSichtbarkeit.setLayout(null);
		
		JPanel panelPublic = new JPanel();
		panelPublic.setBounds(0, 30, 231, 33);
		panelSichtbarkeit.add(panelPublic);
		panelPublic.setLayout(null);
		
		JRadioButton radioButtonpublic = new JRadioButton("+");
		radioButtonpublic.setSelected(true);
		// Both buttons of the pair are marked selected before being added, but ButtonGroup.add
		// deselects an incoming selected button when the group already has a selection. The symbol
		// button added first therefore stays selected and the keyword button ends unselected. The
		// same holds for the private, protected and package rows.
		buttonGroup_1.add(radioButtonpublic);
		radioButtonpublic.setBounds(68, 0, 37, 33);
		panelPublic.add(radioButtonpublic);
		
		JRadioButton rdbtnPublic = new JRadioButton("public");
		rdbtnPublic.setSelected(true);
		buttonGroup_1.add(rdbtnPublic);
		rdbtnPublic.setBounds(109, 0, 75, 33);
		panelPublic.add(rdbtnPublic);
		
		JLabel lblPublic = new JLabel("public:");
		lblPublic.setBounds(5, 0, 77, 33);
		panelPublic.add(lblPublic);
		
		JPanel panelPrivate = new JPanel();
		panelPrivate.setBounds(0, 63, 231, 33);
		panelSichtbarkeit.add(panelPrivate);
		panelPrivate.setLayout(null);
		
		JRadioButton radioButtonpriv = new JRadioButton("-");
		radioButtonpriv.setSelected(true);
		buttonGroup_2.add(radioButtonpriv);
		radioButtonpriv.setBounds(68, 0, 37, 33);
		panelPrivate.add(radioButtonpriv);
		
		JRadioButton rdbtnPrivate = new JRadioButton("private");
		rdbtnPrivate.setSelected(true);
		buttonGroup_2.add(rdbtnPrivate);
		rdbtnPrivate.setBounds(109, 0, 75, 33);
		panelPrivate.add(rdbtnPrivate);
		
		JLabel lblPrivate = new JLabel("private:");
		lblPrivate.setBounds(5, 0, 77, 33);
		panelPrivate.add(lblPrivate);
		
		JPanel panelProtected = new JPanel();
		panelProtected.setBounds(0, 96, 231, 33);
		panelSichtbarkeit.add(panelProtected);
		panelProtected.setLayout(null);
		
		JRadioButton radioButton = new JRadioButton("#");
		radioButton.setSelected(true);
		buttonGroup_3.add(radioButton);
		radioButton.setBounds(68, 0, 37, 33);
		panelProtected.add(radioButton);
		
		JRadioButton rdbtnProtected = new JRadioButton("protected");
		rdbtnProtected.setSelected(true);
		buttonGroup_3.add(rdbtnProtected);
		rdbtnProtected.setBounds(109, 0, 93, 33);
		panelProtected.add(rdbtnProtected);
		
		JLabel lblProtected = new JLabel("protected:");
		lblProtected.setBounds(5, 0, 77, 33);
		panelProtected.add(lblProtected);
		
		JPanel panelPackage = new JPanel();
		panelPackage.setBounds(0, 128, 231, 33);
		panelSichtbarkeit.add(panelPackage);
		panelPackage.setLayout(null);
		
		JRadioButton radioButton_1 = new JRadioButton("~");
		radioButton_1.setSelected(true);
		buttonGroup_4.add(radioButton_1);
		radioButton_1.setBounds(68, 0, 37, 33);
		panelPackage.add(radioButton_1);
		
		// For package visibility the keyword choice is labelled as giving no modifier and set in
		// italics, while '~' is the symbol choice.
		JRadioButton rdbtnOhneAngabe = new JRadioButton("ohne Angabe");
		rdbtnOhneAngabe.setSelected(true);
		buttonGroup_4.add(rdbtnOhneAngabe);
		rdbtnOhneAngabe.setBounds(109, 0, 114, 33);
		rdbtnOhneAngabe.setFont(new Font("Tahoma", Font.ITALIC, 13));
		panelPackage.add(rdbtnOhneAngabe);
		
		JLabel lblPackage = new JLabel("package:");
		lblPackage.setBounds(5, 0, 77, 33);
		panelPackage.add(lblPackage);
		
		JLabel lblNewLabel = new JLabel("Anzeige der Sichtbarkeit");
		lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 13));
		lblNewLabel.setBounds(0, 0, 231, 29);
		panelSichtbarkeit.add(lblNewLabel);
		
		JPanel panel_4 = new JPanel();
		panel_4.setBounds(12, 384, 237, 97);
		contentPanel.add(panel_4);
		panel_4.setLayout(null);
		
		JLabel lblAnzeigeVonParametern = new JLabel("Anzeigereihenfolge");
		lblAnzeigeVonParametern.setFont(new Font("Tahoma", Font.BOLD, 13));
		lblAnzeigeVonParametern.setBounds(0, 0, 279, 33);
		panel_4.add(lblAnzeigeVonParametern);
		
		JRadioButton rdbtnBezeichnerVorTyp = new JRadioButton("Bezeichner:  Typ  (UML-Notation)");
		// Only this button is preselected, so the UML order of identifier before type is the
		// initial choice.
		rdbtnBezeichnerVorTyp.setSelected(true);
		buttonGroup_5.add(rdbtnBezeichnerVorTyp);
		rdbtnBezeichnerVorTyp.setBounds(0, 31, 236, 25);
		panel_4.add(rdbtnBezeichnerVorTyp);
		
		JRadioButton rdbtnTypBezeichner = new JRadioButton("Typ Bezeichner    (Java-Notation)");
		buttonGroup_5.add(rdbtnTypBezeichner);
		rdbtnTypBezeichner.setBounds(0, 61, 225, 25);
		panel_4.add(rdbtnTypBezeichner);
		
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				// Making OK the root pane's default button lets Enter activate it.
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Cancel");
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
	}
	
}
