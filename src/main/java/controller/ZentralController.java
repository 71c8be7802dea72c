/*
 * Validates and applies the change events sent by the class editor and the dialogs. vetoableChange
 * picks its checks by property name, and the first failed check throws a PropertyVetoException
 * with a German message. propertyChange writes an event into the model held by UMLMain and then
 * refreshes the main window. Creating a class from a long name first creates its missing package
 * through the Klassenbearbeiter, then adds the class.
 */
package controller;

import controller.propertyInfos.UnterklasseOberklasse;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import model.Attribut;
import model.Klasse;
import model.Methode;
import model.Modell;
import model.Paket;

/**
 * Der zentrale Controller: Lauscher des Klassenbearbeiters und aller Dialoge. Er prüft jede
 * gemeldete Änderung (Veto mit deutscher Meldung), trägt sie ins Modell ein und lässt alle
 * Ansichten sie sofort zeigen.
 */
public class ZentralController implements PropertyChangeListener, VetoableChangeListener {

	/**
	 * Fetched fresh on each call from the UMLMain singleton, whose model field is set once when
	 * that instance is built.
	 */
	private Modell modell() {
		return UMLMain.getUML().getModell();
	}

	/**
	 * Runs before a change is applied. The first failing rule ends the method by throwing, and
	 * property names without a case pass unchecked.
	 */
	@Override
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
		Object neu = evt.getNewValue();
		switch (evt.getPropertyName()) {
		case "neueKlasse":
		case "neueExterneKlasse":
		case "neuesExternesInterface":
			// Class events carry either a ready Klasse or a long name string. Both are checked by
			// long name, e.g. "a.b.C".
			String langname = neu instanceof Klasse ? ((Klasse) neu).getLangname() : (String) neu;
			pruefeLangname(langname, evt);
			if (modell().getKlasseUeberLangname(langname) != null) {
				veto("Die Klasse " + langname + " existiert bereits.", evt);
			}
			break;
		case "neuesPaket":
			pruefeLangname((String) neu, evt);
			if (modell().getPaketUeberLangname((String) neu) != null) {
				veto("Das Paket " + neu + " existiert bereits.", evt);
			}
			break;
		case "neuesAttribut":
		case "aendereAttribut":
			pruefeAttribut((Attribut) evt.getOldValue(), (Attribut) neu, evt);
			break;
		case "neueMethode":
		case "aendereMethode":
			pruefeMethode((Methode) evt.getOldValue(), (Methode) neu, evt);
			break;
		case "aendereAbstraktKonkret":
			Klasse k = (Klasse) neu;
			for (Methode m : k.getMethoden()) {
				// Vetoes as soon as the class is still marked abstract and owns at least one
				// abstract method; a class with no abstract method passes.
				if (k.isAbstrakt() && m.isAbstrakt()) {
					veto("Die Klasse " + k.getBezeichner() + " hat abstrakte Methoden und kann nicht konkret werden.", evt);
				}
			}
			break;
		case "neueVererbung":
			UnterklasseOberklasse uok = (UnterklasseOberklasse) neu;
			// Cycle check: with B extending A, making A inherit from B gives erbtVon(B, A), which
			// is true through B's superclass. A link to itself is refused too, and a null
			// superclass (removal) is not checked.
			if (uok.getOberklasse() != null && erbtVon(uok.getOberklasse(), uok.getUnterklasse())) {
				veto("Zyklische Vererbung: " + uok.getOberklasse().getBezeichner() + " erbt schon von "
						+ uok.getUnterklasse().getBezeichner() + ".", evt);
			}
			// An interface may inherit only from an interface. A class may take either, because
			// propertyChange turns an interface target into an implemented interface.
			if (uok.getOberklasse() != null && uok.getUnterklasse().isInterface() && !uok.getOberklasse().isInterface()) {
				veto("Das Interface " + uok.getUnterklasse().getBezeichner() + " kann nicht von der Klasse "
						+ uok.getOberklasse().getBezeichner() + " erben.", evt);
			}
			break;
		case "loescheKlasse":
			// Any class that has the doomed class as superclass or lists it among its interfaces
			// blocks the deletion; both tests compare by identity.
			for (Klasse andere : modell().getKlassen()) {
				if (andere.getOberklasse() == neu || andere.getInterfaces().contains(neu)) {
					veto("Die Klasse " + andere.getBezeichner() + " erbt von " + ((Klasse) neu).getBezeichner()
							+ "; sie kann nicht gelöscht werden.", evt);
				}
			}
			break;
		case "loeschePaket":
			Paket paket = (Paket) neu;
			if (paket.getPaketLangname().equals("")) {
				veto("Das Standardpaket kann nicht gelöscht werden.", evt);
			}
			// A package can be deleted only once no class lies in it and no package names it as
			// parent.
			for (Klasse andere : modell().getKlassen()) {
				if (andere.getPaket() == paket) {
					veto("Das Paket enthält noch Klassen.", evt);
				}
			}
			for (Paket p : modell().getPakete()) {
				if (p.getUebergeordnetesPaket() == paket) {
					veto("Das Paket enthält noch Pakete.", evt);
				}
			}
			break;
		default:
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Runs after the veto check. Add and remove events go straight to the owner's list or to
		// the model.
		Object neu = evt.getNewValue();
		switch (evt.getPropertyName()) {
		case "neueKlasse":
			// A ready Klasse is inserted as it is. A string is turned into a class and its
			// packages, and an existing class of that name is reused.
			if (neu instanceof Klasse) {
				modell().fuegeKlasseEin((Klasse) neu);
			} else {
				erzeugeKlasseUndPaketeAusBezeichner((String) neu);
			}
			break;
		case "neueExterneKlasse":
			erzeugeExterneKlasseUndPaketeAusBezeichner((String) neu);
			break;
		case "neuesExternesInterface":
			// Creates or finds the class first, then flags it as an interface. A class of that
			// name that already exists gets the flag as well.
			erzeugeExterneKlasseUndPaketeAusBezeichner((String) neu).setIstInterface(true);
			break;
		case "neuesPaket":
			Klassenbearbeiter.getKlassenbearbeiter(this).bearbeiteNeuesPaket(neu);
			break;
		case "neuesAttribut":
			((Attribut) neu).getBesitzer().getAttribute().add((Attribut) neu);
			break;
		case "loescheAttribut":
			((Attribut) neu).getBesitzer().getAttribute().remove(neu);
			break;
		case "neueMethode":
			((Methode) neu).getBesitzer().getMethoden().add((Methode) neu);
			break;
		case "loescheMethode":
			((Methode) neu).getBesitzer().getMethoden().remove(neu);
			break;
		case "loescheKlasse":
			modell().entferneKlasse((Klasse) neu);
			break;
		case "loeschePaket":
			modell().entfernePaket((Paket) neu);
			break;
		case "neueVererbung":
			UnterklasseOberklasse uok = (UnterklasseOberklasse) neu;
			Klasse ober = uok.getOberklasse();
			// An interface as target of a non-interface becomes an implemented interface, added
			// only once. Every other case replaces the superclass: null removes it, and an
			// interface extending an interface sets it.
			if (ober != null && ober.isInterface() && !uok.getUnterklasse().isInterface()) {
				if (!uok.getUnterklasse().getInterfaces().contains(ober)) {
					uok.getUnterklasse().getInterfaces().add(ober);
				}
			} else {
				uok.getUnterklasse().setOberklasse(ober);
			}
			break;
		case "entferneImplementiertesInterface":
			KlasseInterface kif = (KlasseInterface) neu;
			kif.getKlasse().getInterfaces().remove(kif.getInterface());
			break;
		default:
			// aendereAttribut, aendereMethode und die Umschaltungen von abstrakt/konkret und
			// extern/intern haben das Modellelement schon selbst geändert.
		}
		// Every event ends with a redraw of all views, including events that fall to default.
		UMLMain.getUML().getViewVerwalter().aktualisiere();
	}

	/**
	 * Legt die Pakete und die externe Klasse eines Langnamens an, sofern es sie noch nicht gibt.
	 * @param langname z.B. "java.util.ArrayList"
	 * @return die Klasse des Langnamens
	 */
	public Klasse erzeugeExterneKlasseUndPaketeAusBezeichner(String langname) {
		return erzeugeKlasseUndPakete(langname, true);
	}

	/**
	 * Legt die Pakete und die (interne) Klasse eines Langnamens an, sofern es sie noch nicht gibt.
	 * @param langname z.B. "a.b.C"
	 * @return die Klasse des Langnamens
	 */
	public Klasse erzeugeKlasseUndPaketeAusBezeichner(String langname) {
		return erzeugeKlasseUndPakete(langname, false);
	}

	/**
	 * An existing class is returned unchanged, whatever its extern flag. Otherwise the name is
	 * split at the last dot: "a.b.C" gives package "a.b" and name "C". For "C" the package is the
	 * default one and punkt + 1 = 0 keeps the whole name.
	 */
	private Klasse erzeugeKlasseUndPakete(String langname, boolean extern) {
		Klasse k = modell().getKlasseUeberLangname(langname);
		if (k != null) {
			return k;
		}
		int punkt = langname.lastIndexOf('.');
		String paketname = punkt == -1 ? "" : langname.substring(0, punkt);
		if (modell().getPaketUeberLangname(paketname) == null) {
			// The package is looked up again afterwards so that the class gets the one created
			// here.
			Klassenbearbeiter.getKlassenbearbeiter(this).bearbeiteNeuesPaket(paketname);
		}
		k = new Klasse();
		k.setBezeichner(langname.substring(punkt + 1));
		k.setPaket(modell().getPaketUeberLangname(paketname));
		k.setExtern(extern);
		modell().fuegeKlasseEin(k);
		return k;
	}

	/**
	 * Jeder durch Punkte getrennte Teil muss ein zulässiger Bezeichner sein.
	 */
	private void pruefeLangname(String langname, PropertyChangeEvent evt) throws PropertyVetoException {
		// Limit -1 keeps empty parts, so "a..B" or a trailing dot yields a part that is not an
		// identifier. Keywords fail too, e.g. "a.class".
		for (String teil : langname.split("\\.", -1)) {
			if (!Bezeichnertester.bezeichnerOK(teil)) {
				veto("Unzulässiger Bezeichner: " + langname, evt);
			}
		}
	}

	/**
	 * alt, the attribute being edited, is skipped so it does not clash with itself. Any other
	 * attribute of the owner with the same name vetoes.
	 */
	private void pruefeAttribut(Attribut alt, Attribut att, PropertyChangeEvent evt) throws PropertyVetoException {
		if (!Bezeichnertester.bezeichnerOK(att.getBezeichner())) {
			veto("Unzulässiger Bezeichner: " + att.getBezeichner(), evt);
		}
		if (att.getDatentyp() == null) {
			veto("Der Datentyp des Attributs fehlt.", evt);
		}
		for (Attribut a : att.getBesitzer().getAttribute()) {
			if (a != alt && a.getBezeichner().equals(att.getBezeichner())) {
				veto("Das Attribut " + att.getBezeichner() + " gibt es schon.", evt);
			}
		}
	}

	/**
	 * Duplicates are found by signature, so overloads with other parameter types pass and the
	 * return type plays no part. alt is skipped as for attributes.
	 */
	private void pruefeMethode(Methode alt, Methode met, PropertyChangeEvent evt) throws PropertyVetoException {
		if (!Bezeichnertester.bezeichnerOK(met.getBezeichner())) {
			veto("Unzulässiger Bezeichner: " + met.getBezeichner(), evt);
		}
		for (Methode m : met.getBesitzer().getMethoden()) {
			if (m != alt && m.getSignatur().equals(met.getSignatur())) {
				veto("Die Methode " + met.getSignatur() + " gibt es schon.", evt);
			}
		}
	}

	/**
	 * @return true, wenn klasse über Oberklassen oder Interfaces von vorfahr erbt oder es ist
	 */
	private boolean erbtVon(Klasse klasse, Klasse vorfahr) {
		// Recurses through superclass and interfaces, and null ends a branch. It is also true when
		// klasse is vorfahr itself.
		if (klasse == null) {
			return false;
		}
		if (klasse == vorfahr || erbtVon(klasse.getOberklasse(), vorfahr)) {
			return true;
		}
		for (Klasse i : klasse.getInterfaces()) {
			if (erbtVon(i, vorfahr)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Always throws, so no later check of the caller runs.
	 */
	private void veto(String meldung, PropertyChangeEvent evt) throws PropertyVetoException {
		throw new PropertyVetoException(meldung, evt);
	}
}
