package view;

import model.Klasse;

/**
 * Ein Baum über die externen Klassen des Modells, nach Paketen geordnet.
 */
public class AuswahlBaumExterneKlassen extends AuswahlBaumKlassenAnzeige {

	@Override
	protected boolean zeigeKlasse(Klasse k) {
		return k.isExtern();
	}
}
