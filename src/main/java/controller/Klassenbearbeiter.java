package controller;

import controller.propertyInfos.UnterklasseOberklasse;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import model.Attribut;
import model.Datentyp;
import model.Klasse;
import model.Methode;
import model.Modell;
import model.Paket;

import view.ModellView;
import view.dialoge.AttributAenderungEingabe2;
import view.dialoge.AttributEingabe;
import view.dialoge.KlassenkopieEingabeDialog;
import view.dialoge.KlassennamenAenderungDialog;
import view.dialoge.MethodenAenderungEingabeDialog;
import view.dialoge.MethodenEingabe;
import view.dialoge.PaketUmbenennenDialog;
import view.dialoge.VererbungsAenderungDialog;

/**
 * Diese Klasse wird mit Eigenschaftswechselnachrichten alle Klassen betreffenden Änderungen durch Benutzer verarbeiten.
 * Dafür hat sie publizierte Methoden und verwendet dann verschiedene private Hilfsmethoden, um die Operationen 
 * in der Modellsicht zu vollziehen, wie sie vom View weitergeleitet wurden.
 */

public class Klassenbearbeiter {
	
	/**
	 * Globaler PropertyChangeSupport für Properties der Klassenbearbeitung.
	 */
	private PropertyChangeSupport changes = new PropertyChangeSupport( this );
	
	/**
	 * Globaler VetoableChangeSupport für alle Operationen der Klassenbearbeitung.
	 */
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	
	/**Registrierung eines Vetoable Listener für Ereignisse zur Klassenbearbeitung.
	 * @param l Lauscher.
	 */
	public void addVetoableChangeListener(VetoableChangeListener l) {
		vetos.addVetoableChangeListener(l);
	}
	
	/**Registrierung eines PropertyChangeListener für Ereignisse zur Klassenbearbeitung.
	 * @param l Lauscher.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}
	
	/**Deregistrierung eines Property Change Listener.
	 * @param l Lauscher.
	 */
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}
	
	/**Deregistrierung eines Vetoable Listener für Ereignisse zur Klassenbearbeitung.
	 * @param l Lauscher.
	 */
	public void removeVetoableChangeListener(VetoableChangeListener l) {
		vetos.removeVetoableChangeListener(l);
	}
	
	private static Klassenbearbeiter klassenbearbeiter;

	/**Liefert den ggf. neu initialisierten globalen Klassenbearbeiter.
	 * @param zk Zentraler Controller.
	 * @return Globaler Klassenbearbeiter.
	 */
	public static Klassenbearbeiter getKlassenbearbeiter(ZentralController zk) {
		// The controller argument is used only on the first call; later calls return the existing
		// instance and ignore it.
		if (klassenbearbeiter == null) {
			klassenbearbeiter = new Klassenbearbeiter(zk);
		}
		return klassenbearbeiter;
	}
	
	private Klassenbearbeiter(ZentralController zk) {
		// The central controller listens to every event from this class, starting at construction.
		changes.addPropertyChangeListener(zk);
		vetos.addVetoableChangeListener(zk);
	}

	/**Meldet dem Modell, dass eine Klasse gelöscht werden soll.
	 * Bei einem Veto wird dessen Meldung angezeigt.
	 * @param owner Besitzer (meist ViewVerwalter), für Position eines Dialogs.
	 * @param weg Zu löschende Klasse
	 */
	public void loescheKlasse(Component owner, Klasse weg) {
		try {
			// The veto round runs before the change event, so a rejected deletion shows the
			// message and fires nothing else.
			vetos.fireVetoableChange("loescheKlasse", null, weg);
		} catch (PropertyVetoException e) {
			JOptionPane.showMessageDialog(owner, e.getMessage());
			return;
		}
		changes.firePropertyChange("loescheKlasse", null, weg);
	}
	
	/**Öffnet einen MethodenAenderungEingabeDialog für die gewählte Methode.
	 * @param owner Besitzer (meist ViewVerwalter), für Position eines Dialogs.
	 * @param methode Gewählte Methode
	 * @param istEntwurfsdiagramm true, ob Änderung in diesem Diagramm sichtbar sein soll.
	 */
	public void aendereMethode(Component owner, Methode methode, boolean istEntwurfsdiagramm) {
		MethodenAenderungEingabeDialog mae = new MethodenAenderungEingabeDialog
		(owner.getLocationOnScreen().x+10,owner.getLocationOnScreen().y,methode,istEntwurfsdiagramm);
		mae.setVisible(true);
		mae.dispose();
	}
	
	/**Bittet das Modell zum Löschen der Methode.
	 * @param methode zu löschende Methode
	 */
	public void loescheMethode(Methode methode) {
		changes.firePropertyChange("loescheMethode", null, methode);
	}
	
	/**Erzeugt einen Methoden-Eingabe-Dialog. Danach wird der Besitzer neu gezeichnet.
	 * @param owner Besitzer (meist ViewVerwalter), für Position eines Dialogs.
	 * @param klasse Gewählte Klasse, wo Methode eingefügt wird
	 * @param istEntwurfsdiagramm true, ob Änderung sichtbar sein soll
	 */
	public void fuegeMethodeHinzu(Component owner, Klasse klasse, boolean istEntwurfsdiagramm) {
		MethodenEingabe me = new MethodenEingabe
			(owner.getLocationOnScreen().x+20,owner.getLocationOnScreen().y,klasse,istEntwurfsdiagramm);
		me.setVisible(true);
		me.dispose();
		owner.repaint();
	}
	
	/**Erzeugt einen KlassennamenAenderungsdialog für die übergebene Klasse.
	 * @param owner Besitzer (meist ViewVerwalter), für Position eines Dialogs.
	 * @param klasse Gewählte Klasse
	 */
	public void benenneKlasseUm(Component owner, Klasse klasse) {
		KlassennamenAenderungDialog.aenderKlassennameUeberDialog
			(owner.getLocationOnScreen().x+20,owner.getLocationOnScreen().y,klasse);
	}
	
	/**Öffnet einen Dialog, um ein Attribut zu verändern.
	 * @param owner Besitzer (meist ViewVerwalter), für Position eines Dialogs.
	 * @param attribut Gewähltes Attribut
	 * @param zielKlasse Übergebener Typ
	 * @param istEntwurfsdiagramm true, ob Änderung sichtbar sein soll
	 */
	public void aendereAttribut(Component owner, Attribut attribut, String zielKlasse, boolean istEntwurfsdiagramm) {
		AttributAenderungEingabe2 aae = new AttributAenderungEingabe2
		(owner.getLocationOnScreen().x+10, owner.getLocationOnScreen().y, attribut.getBesitzer(), zielKlasse, attribut, istEntwurfsdiagramm);
		aae.dispose();
	}
	
	/**Öffnet einen Dialog, um ein neues Attribut zu registrieren.
	 * @param owner Besitzer (meist ViewVerwalter), für Position eines Dialogs.
	 * @param klasse Besitzerklasse eines neuen Attributs
	 * @param istEntwurfsdiagramm true, ob Änderung sichtbar sein soll
	 */
	public void fuegeAttributPerDialogHinzu(Component owner, Klasse klasse, boolean istEntwurfsdiagramm) {
		AttributEingabe ae =  new AttributEingabe(owner.getLocationOnScreen().x+20, owner.getLocationOnScreen().y, klasse, istEntwurfsdiagramm);
		ae.dispose();
		owner.repaint();
	}
	
	/**Meldet ein neues Attribut für seine Besitzerklasse.
	 * @param att Neues Attribut
	 * @throws PropertyVetoException Falls Verarbeitung aufgrund von Geschäftsregeln abgelehnt wird.
	 */
	public void fuegeAttributHinzu(Attribut att) throws PropertyVetoException {
		// A veto propagates to the caller as the exception, and then no change event is fired.
		vetos.fireVetoableChange("neuesAttribut", null, att);
		changes.firePropertyChange("neuesAttribut", null, att);
	}
	
	/**Meldet eine neue Methode für ihre Besitzerklasse.
	 * Ist die Methode abstrakt, wird auch der Besitzer abstrakt.
	 * @param met Eine neue Methode
	 * @throws PropertyVetoException Falls Verarbeitung aufgrund von Geschäftsregeln abgelehnt wird.
	 */
	public void fuegeMethodeHinzu(Methode met) throws PropertyVetoException {
		vetos.fireVetoableChange("neueMethode", null, met);
		changes.firePropertyChange("neueMethode", null, met);
		// An abstract method makes its owner abstract. The extra event is fired only when the
		// owner was concrete before, and only after the method itself has been reported.
		if (met.isAbstrakt() && !met.getBesitzer().isAbstrakt()) {
			met.getBesitzer().setAbstrakt(true);
			changes.firePropertyChange("aendereKlassenAttributAbstrakt", null, met.getBesitzer());
		}
	}
	
	/**Entfernt das Attribut aus der Besitzerklasse.
	 * @param attribut Zu löschendes Attribut
	 */
	public void loescheAttribut(Attribut attribut) {
		changes.firePropertyChange("loescheAttribut", null, attribut);
	}
	
	/**Erzeugt einen KlassenkopieEingabedialog, um übergebene Klasse zu kopieren.
	 * @param owner Besitzer (meist ViewVerwalter), für Position eines Dialogs.
	 * @param vorlage Klasse, die kopiert werden soll.
	 * @return Kopierte Klasse
	 */
	public Klasse kopiereKlasse(Component owner, Klasse vorlage) {
		return KlassenkopieEingabeDialog.getKlassenkopiePerDialog(owner, vorlage);
	}
	
	/**Meldet eine neue externe Klasse mit dem übergebenen Langnamen.
	 * @param klassenlangname Langname der externen Klasse
	 * @throws PropertyVetoException Falls Verarbeitung aufgrund von Geschäftsregeln abgelehnt wird.
	 */
	public void setExterneKlasse(String klassenlangname) throws PropertyVetoException {
		vetos.fireVetoableChange("neueExterneKlasse", null, klassenlangname);
		changes.firePropertyChange("neueExterneKlasse", null, klassenlangname);
	}
	
	/**Wechselt eine Klasse zwischen abstrakt und konkret.
	 * @param klasse Gewählte Klasse
	 * @throws PropertyVetoException Falls Verarbeitung aufgrund von Geschäftsregeln abgelehnt wird.
	 */
	public void wandleUmAbstraktKonkret(Klasse klasse) throws PropertyVetoException {
		// The flag flips only after no listener has vetoed. The event then carries the class with
		// its new state.
		vetos.fireVetoableChange("aendereAbstraktKonkret", null, klasse);
		klasse.setAbstrakt(!klasse.isAbstrakt());
		changes.firePropertyChange("aendereAbstraktKonkret", null, klasse);
	}
	
	/**Wandelt externe Klassen um in interne Klassen.
	 * @param klasse Gewählte Klasse
	 */
	public void wandleUmExternNachIntern(Klasse klasse) {
		// This switch and the one below have no veto round; the flag changes and the event fires
		// unconditionally.
		klasse.setExtern(false);
		changes.firePropertyChange("aendereExternNachIntern", null, klasse);
	}
	
	/**Wandelt interne Klassen um in externe Klassen.
	 * @param klasse Gewählte Klasse
	 */
	public void wandleUmInternNachExtern(Klasse klasse) {
		klasse.setExtern(true);
		changes.firePropertyChange("aendereInternNachExtern", null, klasse);
	}
	
	/**Erzeugt ein neues Externes Interface.
	 * @param klassenlangname Name des neuen Interface
	 * @throws PropertyVetoException Falls Verarbeitung aufgrund von Geschäftsregeln abgelehnt wird.
	 */
	public void setExternesInterface(String klassenlangname) throws PropertyVetoException {
		vetos.fireVetoableChange("neuesExternesInterface", null, klassenlangname);
		changes.firePropertyChange("neuesExternesInterface", null, klassenlangname);
	}
	
	/**Meldet eine neue Vererbung, sofern sich die Oberklasse der Unterklasse ändert.
	 * @param unterklasse Klasse, die Oberklasse erhalten soll
	 * @param oberklasse Neue Oberklasse
	 * @throws PropertyVetoException Falls Verarbeitung aufgrund von Geschäftsregeln abgelehnt wird.
	 */
	public void erzeugeNeueVererbung(Klasse unterklasse, Klasse oberklasse) throws PropertyVetoException {
		UnterklasseOberklasse uok = new UnterklasseOberklasse(unterklasse, oberklasse);
		
		// Reference comparison: if the superclass is already this instance, neither the veto nor
		// the change event fires.
		if (unterklasse.getOberklasse() != oberklasse) {
			vetos.fireVetoableChange("neueVererbung", null, uok);
			changes.firePropertyChange("neueVererbung", null, uok);
		}
	}
	
	/**Fügt Kopien der ausgewählten Methoden in die übergebene Klasse ein.
	 * Abgelehnte Methoden werden übergangen.
	 * @param klasse Klasse, die verändert werden darf
	 * @param ausgewaehlt Gewählte Methoden
	 */
	public void fuegeMethodenAusOberklassenHinzu(Klasse klasse, ArrayList<Methode> ausgewaehlt) {
		// Each selected method is copied into the target class. A vetoed copy is skipped and the
		// loop goes on with the next one.
		for (Methode m : ausgewaehlt) {
			Methode met = m.getKopie(klasse);
			try {
				fuegeMethodeHinzu(met);
			} catch (PropertyVetoException e) {
			}
		}
	}
	
	/**Eigentliches Umbenennen einer Klasse, ggf. Neueinordnen in eine Paketstruktur.
	 * @param klasse Klasse, die umbenannt wird
	 * @param bezeichnerMitPaketen Neuer Bezeichner (ggf. mit Paketen)
	 */
	public void nenneKlasseUm(Klasse klasse, String bezeichnerMitPaketen) {
		Modell modell = UMLMain.getUML().getModell();
		// The class leaves the model while it still has its old name and package. It goes back in
		// only after both have changed.
		modell.entferneKlasse(klasse);
		// Everything before the last dot is the package and the rest is the class name. For
		// "a.b.C" that gives package "a.b" and class "C". With no dot, the class goes into the
		// default package.
		int letzterPunktBei = bezeichnerMitPaketen.lastIndexOf('.');
		if (letzterPunktBei == -1) {
			klasse.setBezeichner(bezeichnerMitPaketen);
			klasse.setPaket(modell.getPaketUeberLangname(""));//Default-Package
		} else {
			String paketbezeichner = bezeichnerMitPaketen.substring(0,letzterPunktBei);
			String klassenname = bezeichnerMitPaketen.substring(letzterPunktBei+1);
			Paket paket = modell.getPaketUeberLangname(paketbezeichner);
			if (paket == null) {
				//Pakethierarchie entsteht
				bearbeiteNeuesPaket(paketbezeichner);//Hierarchie wird aktualisiert.
			}
			// Looked up again because the lookup above returned null before bearbeiteNeuesPaket
			// created the hierarchy.
			paket = modell.getPaketUeberLangname(paketbezeichner);
			klasse.setBezeichner(klassenname);
			klasse.setPaket(paket);
		}
		modell.fuegeKlasseEin(klasse);
	}
	
	/**Nimmt ein neues Paket samt fehlender übergeordneter Pakete ins Modell auf.
	 * @param daten Bezeichnung des neuen Pakets
	 */
	public void bearbeiteNeuesPaket(Object daten) {
		// Any argument that is not a String is ignored without notice.
		if (daten instanceof String) {
			Modell modell = UMLMain.getUML().getModell();
			String paketLangname = (String) daten;
			Paket aktuellesPaket = null;
			
			// Top-level packages hang under the default package, whose long name is "".
			Paket uebergeordnetesPaket = modell.getPaketUeberLangname("");
			
			// Split takes a regular expression, so the dot is escaped; an unescaped "." would
			// match every character. For "a.b.c" the parts are "a", "b" and "c".
			String teile[] = paketLangname.split("\\.");
			String paketname = teile[0];
			
			ArrayList<Paket> neuePakete = new ArrayList<>();//Um alle Modellviews zu aktualisieren
			
			if (modell.getPaketUeberLangname(paketname) == null) {
				aktuellesPaket = new Paket(uebergeordnetesPaket, paketname);
				modell.fuegePaketEin(aktuellesPaket);
				neuePakete.add(aktuellesPaket);
			} else {
				aktuellesPaket = modell.getPaketUeberLangname(paketname);
			}
			// Walks the long names "a", "a.b", "a.b.c" in turn. Each missing package is created
			// under the previous one, and existing ones are reused, so calling this twice creates
			// nothing the second time.
			for (int i = 1; i < teile.length; i++) {
				uebergeordnetesPaket = aktuellesPaket;
				paketname += "." + teile[i];
				if (modell.getPaketUeberLangname(paketname) == null) {
					aktuellesPaket = new Paket(uebergeordnetesPaket, teile[i]);
					modell.fuegePaketEin(aktuellesPaket);
					neuePakete.add(aktuellesPaket);
				} else {
					aktuellesPaket = modell.getPaketUeberLangname(paketname);
				}
			}
			// Only packages created in this call are passed to the views, and only after all of
			// them are in the model, so a view never sees a child before its parent exists.
			for (Paket p : neuePakete) {
				for (ModellView mv : UMLMain.getUML().getViewVerwalter().getModellviews()) {
					mv.setPaket(p);
				}
			}
		}
	}
	
	/**Entfernt ein Paket aus dem Modell.
	 * @param paket Paket, welches entfernt werden soll.
	 * @throws PropertyVetoException Falls Verarbeitung aufgrund von Geschäftsregeln abgelehnt wird.
	 */
	public void loeschePaket(Paket paket) throws PropertyVetoException {
		// Listeners can reject the deletion, and the exception then reaches the caller.
		vetos.fireVetoableChange("loeschePaket", null, paket);
		changes.firePropertyChange("loeschePaket", null, paket);
	}
	
	/**Öffnet einen Dialog, um ein Paket umzubenennen.
	 * @param x Mauspositon bei Raufkommen
	 * @param y Mauspositon bei Raufkommen
	 * @param ppaket zu benennendes Paket
	 */
	public void nennePaketUm(int x, int y, Paket ppaket) {
		PaketUmbenennenDialog.aenderePaketPerDialog(x, y, ppaket);
	}
	
	/**Ändert den generischen Typ des Datentyps eines Attributs.
	 * @param altAtt Zu veränderndes Attribut
	 * @param generischNeu Neuer generischer Typ oder null
	 */
	public void aendereGenerischenTyp(Attribut altAtt, Datentyp generischNeu) {
		int modifier = altAtt.getModifier();
		// The attribute's type is copied so that the attribute itself stays untouched until the
		// veto round has passed. On a veto, its message is shown and the attribute keeps its old
		// type.
		Datentyp neuTyp = altAtt.getDatentyp().getKopie();
		if (generischNeu != null) {
			neuTyp.setGenerischerTyp(generischNeu.getKopie());
		} else {
			neuTyp.setGenerischerTyp(null);
		}
		Attribut amk = new Attribut(altAtt.getBesitzer(), altAtt.getBezeichner(), neuTyp,modifier);
		try {
			// Listeners get the old attribute and the candidate, which carries the same owner,
			// name and modifiers.
			vetos.fireVetoableChange("aendereAttribut", altAtt, amk);
			altAtt.setDatentyp(amk.getDatentyp());
			changes.firePropertyChange("aendereAttribut", null, altAtt);
		} catch (PropertyVetoException e) {
			JOptionPane.showMessageDialog(null, e.getMessage());
		}
	}
	
	/**Öffnet einen Dialog, um oberklasse zu ändern.
	 * @param x Mauspositon bei Raufkommen
	 * @param y Mauspositon bei Raufkommen
	 * @param klasse Klasse, deren Oberklasse geändert wird.
	 */
	public void aendereOberklasse(int x, int y, Klasse klasse) {
		VererbungsAenderungDialog.aenderOberklasseUeberDialog(x,y,klasse);
	}
	
	/**Entfernt ein implementiertes Interface vom Besitzer.
	 * @param klasse Unterklasse bzw. Implementierende Klasse
	 * @param iface Interface, welches entfernt werden soll
	 */
	public void entferneImplementiertesInterface(Klasse klasse,Klasse iface) {
		KlasseInterface kif = new KlasseInterface(klasse,iface);
		// Removing an interface fires only the change event, with no veto round.
		changes.firePropertyChange("entferneImplementiertesInterface", null, kif);
	}
	
	/**Löscht die Oberklasse einer Klasse oder eines Interface.
	 * Vererbungen zwischen Klassen werden auf Object umgelegt!
	 * @param unterklasse Klasse/Interface, aus der die Oberklasse gelöscht wird.
	 */
	public void loescheOberklasse(Klasse unterklasse) {
		Klasse oberklasse = unterklasse.getOberklasse();
		// Inheritance from or of java.lang.Object is never removed. A class paired with an
		// interface falls through both branches below, and nothing changes.
		if (oberklasse == null || oberklasse.getBezeichner().equals("java.lang.Object") 
				|| unterklasse.getBezeichner().equals("java.lang.Object") ) {
			return; //Object-Vererbungen nicht löschbar!
		}
		
		if (!unterklasse.isInterface() && !oberklasse.isInterface()) {
			loescheVererbungZwischenKlassen(unterklasse, oberklasse);
		} else if (unterklasse.isInterface() && oberklasse.isInterface()) {
			loescheVererbungZwischenInterfaces(unterklasse);
		}
	}
	
	private void loescheVererbungZwischenInterfaces(Klasse unterklasse) {
		try {
			aendereOberklasse(unterklasse, null);
		} catch (PropertyVetoException e) {
			//Abgelehnte Änderung wird übergangen.
		}
	}

	private void loescheVererbungZwischenKlassen(Klasse unterklasse, Klasse oberklasse) {
		if (unterklasse.getBezeichner().equals("java.lang.Object")) {
			return;
		}
		if (oberklasse.equals("java.lang.Object")) {
			return;
		}
		try {
			// Class inheritance is redirected to java.lang.Object, which is first created as an
			// external class if the model lacks it.
			Klasse oklasse = UMLMain.getUML().getModell().getKlasseUeberLangname("java.lang.Object");
			if (oklasse == null) {
				oklasse = makeOberKlasse("java.lang.Object");
			}
			aendereOberklasse(unterklasse, oklasse);
		} catch (PropertyVetoException e) {
			//Abgelehnte Änderung wird übergangen.
		}
	}
	
	private Klasse makeOberKlasse(String neu) throws PropertyVetoException {
		vetos.fireVetoableChange("neueExterneKlasse", null, neu);
		changes.firePropertyChange("neueExterneKlasse", null, neu);
		// The result comes from the model after the events, so it is null if no listener added the
		// class.
		return UMLMain.getUML().getModell().getKlasseUeberLangname(neu);
	}
	
	
	/**
	 * Unlike erzeugeNeueVererbung, this does not compare with the current superclass. A null
	 * superclass is what removes interface inheritance.
	 */
	private void aendereOberklasse(Klasse unterklasse, Klasse oberklasse) throws PropertyVetoException {
		UnterklasseOberklasse uok = new UnterklasseOberklasse(unterklasse, oberklasse);
		
		vetos.fireVetoableChange("neueVererbung", null, uok);
		changes.firePropertyChange("neueVererbung", null, uok);
	}
}
