package view.dialoge;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Zeigt in der Liste einer JComboBox jeden Namen einer Schriftfamilie in eben dieser Schrift.
 */
public class ComboBoxFontAuswahlRenderer extends DefaultListCellRenderer {

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		// Die Größe bleibt die der Liste, nur die Familie wechselt.
		if (value != null) {
			setFont(new Font(value.toString(), Font.PLAIN, list.getFont().getSize()));
		}
		return this;
	}
}
