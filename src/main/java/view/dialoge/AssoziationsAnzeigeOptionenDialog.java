/*
 * Asks the user for four association display options in a modal dialog and packs them into an int
 * bit set with one bit per option, plus static helpers that each test a single bit.
 * getAssoziationsOptionenUeberDialog creates the dialog from the current settings and waits until
 * it is hidden. It then reads the check boxes, disposes the dialog and returns the bit set, or -1
 * on cancel. The attribute selection dialog and automatic attribute selection exclude each other,
 * both when prefilled and when clicked.
 */
package view.dialoge;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class AssoziationsAnzeigeOptionenDialog extends JDialog {

    private final JPanel contentPanel = new JPanel();
    private JCheckBox chckbxAssozAufAngezeigteKlassenBeschraenken;
    private JCheckBox chckbxAuswahldialogFrAttribute;
    private JCheckBox chckbxFelderBeiAssoziationen;
    private JCheckBox chckbxAttributeAutomatischAuswhlen;
    private boolean ok;
    private JPanel buttonPane;
    /**
     * The flags are distinct powers of two, so every combination is a unique sum, e.g. 5 means
     * restricted to shown classes and fields considered.
     */
    public static final int AUFANGEZEIGTEKLASSENBESCHRAENKT = 1; // 00000001
    public static final int AUSWAHLDIALOG = 2; // 00000010
    public static final int FELDERBERUECKSICHTIGEN = 4; // 00000100
    public static final int AUTOMATISCHEATTRIBUTAUSWAHL = 8; // 00001000

    /**
     * True when this bit is set, whatever the other bits are: 5 & 1 = 1 gives true, 4 & 1 = 0
     * gives false. The cancel result -1 has every bit set in two's complement, so callers must
     * test for it before decoding with these helpers.
     */
    public static boolean isAufAngezeigteKlassenBeschraenkt(int op) {
        if ((op & AUFANGEZEIGTEKLASSENBESCHRAENKT) == AUFANGEZEIGTEKLASSENBESCHRAENKT)
            return true;
        return false;

    }

    public static boolean isAuswahldialogGewuenscht(int op) {
        if ((op & AUSWAHLDIALOG) == AUSWAHLDIALOG)
            return true;
        return false;
    }

    public static boolean isFelderBeruecksichtigen(int op) {
        if ((op & FELDERBERUECKSICHTIGEN) == FELDERBERUECKSICHTIGEN)
            return true;
        return false;
    }

    public static boolean isAutomatischeAttributauswahl(int op) {
        if ((op & AUTOMATISCHEATTRIBUTAUSWAHL) == AUTOMATISCHEATTRIBUTAUSWAHL)
            return true;
        return false;
    }

    /**
     * Blocks because the dialog is modal; the result is -1 when ok stayed false, otherwise the sum
     * of the ticked flags, which is 0 when nothing is ticked.
     */
    public static int getAssoziationsOptionenUeberDialog(int x, int y,
            boolean beschraenken, boolean mitDialog, boolean mitFeldern,
            boolean automatischeAuswahl) {
        AssoziationsAnzeigeOptionenDialog aaod = new AssoziationsAnzeigeOptionenDialog(
                x, y, beschraenken, mitDialog, mitFeldern, automatischeAuswahl);
        aaod.setVisible(true);
        // Closing the window hides a JDialog by default without touching ok, so it counts as
        // cancel just like Abbruch.
        if (!aaod.ok) {
            aaod.dispose();
            return -1;
        }
        // Adding equals OR here because every flag differs and each is added at most once, e.g.
        // first and third boxes give 1 + 4 = 5.
        int optionen = 0;
        if (aaod.chckbxAssozAufAngezeigteKlassenBeschraenken.isSelected()) {
            optionen += AUFANGEZEIGTEKLASSENBESCHRAENKT;
        }
        if (aaod.chckbxAuswahldialogFrAttribute.isSelected()) {
            optionen += AUSWAHLDIALOG;
        }
        if (aaod.chckbxFelderBeiAssoziationen.isSelected()) {
            optionen += FELDERBERUECKSICHTIGEN;
        }
        if (aaod.chckbxAttributeAutomatischAuswhlen.isSelected()) {
            optionen += AUTOMATISCHEATTRIBUTAUSWAHL;
        }
        aaod.dispose();
        return optionen;
    }
    

    /**
     * Launch the application.
     */
    public static void main(String[] args) {
        // Standalone preview that opens the dialog with only the restriction box ticked and
        // ignores the result.
        try {
            AssoziationsAnzeigeOptionenDialog dialog = new AssoziationsAnzeigeOptionenDialog(
                    100, 100, true, false, false, false);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create the dialog.
     */
    public AssoziationsAnzeigeOptionenDialog(int x, int y, boolean beschraenken,
            boolean mitDialog, boolean mitFeldern, boolean automatischeAuswahl) {
        setTitle("Optionen f\u00FCr Assoziationsanzeigen");
        setResizable(true);
        setModal(true);
        setBounds(x, y, 474, 229);
        getContentPane().setLayout(new BorderLayout());
        {
            FlowLayout flowLayout = new FlowLayout();
            flowLayout.setAlignment(FlowLayout.LEFT);
            contentPanel.setLayout(flowLayout);
            contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
            getContentPane().add(contentPanel, BorderLayout.CENTER);
            {
                chckbxAssozAufAngezeigteKlassenBeschraenken = new JCheckBox(
                        "Assoziationen auf bereits angezeigte Klassen beschr\u00E4nken");
                chckbxAssozAufAngezeigteKlassenBeschraenken
                        .setSelected(beschraenken);
                contentPanel.add(chckbxAssozAufAngezeigteKlassenBeschraenken);
            }
            {
                chckbxAuswahldialogFrAttribute = new JCheckBox(
                        "Auswahldialog f\u00FCr Attribute einblenden");
                chckbxAuswahldialogFrAttribute.setSelected(mitDialog);
                chckbxAuswahldialogFrAttribute
                        .addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent arg0) {
                                // Ticking the selection dialog clears automatic selection, and the
                                // listener on the other box does the reverse, so at most one of
                                // the two is ticked after any click.
                                if(chckbxAuswahldialogFrAttribute.isSelected()){
                                    chckbxAttributeAutomatischAuswhlen.setSelected(false);
                                }
                            }
                        });
                contentPanel.add(chckbxAuswahldialogFrAttribute);
            }
            {
                chckbxFelderBeiAssoziationen = new JCheckBox(
                        "Felder bei Assoziationen ber\u00FCcksichtigen");
                chckbxFelderBeiAssoziationen.setSelected(mitFeldern);
                contentPanel.add(chckbxFelderBeiAssoziationen);
            }

            chckbxAttributeAutomatischAuswhlen = new JCheckBox(
                    "Attribute automatisch ausw\u00E4hlen");
            // Non-short-circuit AND: automatic selection starts ticked only when it was requested
            // and the selection dialog was not, so the dialog option wins when both arrive true.
            chckbxAttributeAutomatischAuswhlen.setSelected(automatischeAuswahl
                    & !mitDialog);
            chckbxAttributeAutomatischAuswhlen.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if(chckbxAttributeAutomatischAuswhlen.isSelected()){
                        chckbxAuswahldialogFrAttribute.setSelected(false);
                    }
                }
            });
            contentPanel.add(chckbxAttributeAutomatischAuswhlen);
        }
        {
            buttonPane = new JPanel();
            buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
            getContentPane().add(buttonPane, BorderLayout.SOUTH);
            {
                JButton okButton = new JButton("OK");
                okButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // ok is read by getAssoziationsOptionenUeberDialog once the modal call
                        // returns; hiding keeps the check boxes readable until that method
                        // disposes the dialog.
                        ok = true;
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
                        // Explicitly resets ok so that cancel yields -1 even if the dialog object
                        // were shown again after an earlier OK.
                        ok = false;
                        setVisible(false);
                    }
                });
                cancelButton.setActionCommand("Cancel");
                buttonPane.add(cancelButton);
            }
        }
    }

}
