package view.dialoge;

import controller.UMLMain;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import model.Datentyp;
import model.Klasse;

/**
 * Diese Dialog-Box lässt den Benutzer einen Typ auswählen: einen primitiven Typ oder eine Klasse
 * des Modells.
 */
public class TypenAuswahlDialog extends JDialog {

	/**
	 * Die primitiven Typen in Implementierungsnotation, in der Reihenfolge der Liste.
	 */
	private static final String[] PRIMITIVE = { "int", "double", "boolean", "char", "long", "short", "byte",
			"float" };

	/**
	 * Gibt das Ergebnis des Dialogs zur Typauswahl am Bildschirm bei (x,y) an.
	 * @param x x-Koordinate
	 * @param y y-Koordinate
	 * @param entwurf true zeigt die primitiven Typen mit ihren Namen im Entwurfsdiagramm
	 * @return gewählter Typ (primitive Typen mit ihrem Implementierungsnamen) oder null, wenn
	 *         abgebrochen wurde
	 */
	public static Typ getTypUeberAuswahlDialog(int x, int y, boolean entwurf) {
		TypenAuswahlDialog tad = new TypenAuswahlDialog(x, y, entwurf);
		// Modal: blockiert, bis OK oder Abbruch den Dialog verbirgt.
		tad.setVisible(true);
		Typ auswahl = null;
		if (tad.auswahlOK) {
			auswahl = tad.ausgewaehlterTyp;
		}
		tad.dispose();
		return auswahl;
	}

	private final JPanel contentPanel = new JPanel();
	private JList<String> lTypen;
	/**
	 * In der Reihenfolge der Liste nach den primitiven Typen.
	 */
	private ArrayList<Klasse> klassen;
	private Typ ausgewaehlterTyp = null;
	private boolean auswahlOK = false;

	/**
	 * Create the dialog.
	 */
	public TypenAuswahlDialog(int x, int y, boolean entwurf) {
		setTitle("Typauswahl");
		setResizable(Dialogeinstellungen.RESIZABLE);
		setModal(true);
		setBounds(x, y, 450, 300);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(new BorderLayout(0, 0));
		{
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setViewportBorder(new TitledBorder(null, "Primitive Typen und vorhandene Klassen",
					TitledBorder.LEADING, TitledBorder.TOP, null, null));
			contentPanel.add(scrollPane, BorderLayout.CENTER);
			// Erst die primitiven Typen, dann die Klassen: Index i < PRIMITIVE.length ist ein
			// primitiver Typ, sonst die Klasse klassen.get(i - PRIMITIVE.length).
			DefaultListModel<String> listModel = new DefaultListModel<String>();
			for (String p : PRIMITIVE) {
				listModel.addElement(entwurf ? Datentyp.primitivImplementationNachEntwurf(p) : p);
			}
			klassen = UMLMain.getUML().getModell().getKlassen();
			for (Klasse k : klassen) {
				listModel.addElement(k.getLangname());
			}
			lTypen = new JList<String>(listModel);
			lTypen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			scrollPane.setViewportView(lTypen);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				JButton okButton = new JButton("OK");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						int index = lTypen.getSelectedIndex();
						// OK ohne Auswahl wirkt wie Abbruch.
						if (index == -1) {
							auswahlOK = false;
						} else if (index < PRIMITIVE.length) {
							ausgewaehlterTyp = new Typ(PRIMITIVE[index], null);
							auswahlOK = true;
						} else {
							ausgewaehlterTyp = new Typ(null, klassen.get(index - PRIMITIVE.length));
							auswahlOK = true;
						}
						setVisible(false);
					}
				});
				okButton.setActionCommand("OK");
				buttonPane.add(okButton);
				getRootPane().setDefaultButton(okButton);
			}
			{
				JButton cancelButton = new JButton("Abbruch");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						auswahlOK = false;
						setVisible(false);
					}
				});
				cancelButton.setActionCommand("Cancel");
				buttonPane.add(cancelButton);
			}
		}
	}
}
