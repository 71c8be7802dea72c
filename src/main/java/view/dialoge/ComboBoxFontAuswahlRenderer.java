package view.dialoge;

import javax.swing.DefaultListCellRenderer;

public class ComboBoxFontAuswahlRenderer extends DefaultListCellRenderer {
}
