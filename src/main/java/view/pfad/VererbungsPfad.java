/*
 * Draws and edits a link between two class displays whose deletion removes a superclass or
 * implemented interface in the model. Left clicks on the route toggle selection, and a right click
 * on a selected route opens a context menu. Component move and resize events rebuild the route
 * through VererbungsPfadroutenErzeuger according to the current layout mode. Menu entries switch
 * that mode, add a point, remove the drawn path or delete the relationship through
 * Klassenbearbeiter.
 */
package view.pfad;

import controller.Klassenbearbeiter;
import controller.UMLMain;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import model.Klasse;

import view.BewegPanelFuerKlassenanzeige;
import view.Klassenanzeige;
import view.PackageViewer;

public class VererbungsPfad extends Pfad {

	public VererbungsPfad(Klassenanzeige startKlasse, BewegPanelFuerKlassenanzeige zielKlasse, PackageViewer pv) {
		super(startKlasse, zielKlasse, pv);
	}

	public VererbungsPfad(Klassenanzeige start, BewegPanelFuerKlassenanzeige ziel, PackageViewer pv, Pfadroute p) {
		super(start, ziel, pv, p);
	}

	@Override
	public void bearbeiteMausklick(MouseEvent e) {
		Pfadroute pfadRoute = getPfadRoute();
		// Only the left button changes selection; a hit on the route selects it, and any other
		// position deselects it.
		if (e.getButton() == MouseEvent.BUTTON1) {

			if (pfadRoute.liegtPunktAufPfad(e.getX(), e.getY())) {
				selektiere();
			} else {
				deselektiere();
			}
		}
	}

	@Override
	public void bearbeitePfadAenderung() {
		// Selection is read before setPfad replaces the route, so it can be reapplied afterwards.
		boolean selektiert = isSelected();
		// 0: automatisch, 1: nur innere Punkte automatisch, 3: manuell
		if (getPfadLayoutVorgabe() == 0) {
			// Mode 0 routes fully from the two panels, mode 1 keeps the current start and end
			// points, and mode 3 keeps the existing route with those points.
			setPfad(new VererbungsPfadroutenErzeuger(this).erstellePfad(getPfadRoute().getStartPanel(), getPfadRoute().getZielPanel()));
		} else if (getPfadLayoutVorgabe() == 1) {
			setPfad(new VererbungsPfadroutenErzeuger(this).erstellePfad(getPfadRoute().getStartPanel(), getPfadRoute().getZielPanel(), getStartPunkt(), getZielPunkt()));
		} else if (getPfadLayoutVorgabe() == 3) {
			setPfad(new VererbungsPfadroutenErzeuger(this).erstellePfad(getPfadRoute(), getStartPunkt(), getZielPunkt()));
		}
		// The viewer's path drawer is registered on the route present after the rebuild.
		getPfadRoute().addPfadListener(getPackageViewer().getPfadzeichner());
		if (selektiert) {
			selektiere();
		}
	}

	@Override
	public void componentResized(ComponentEvent e) {
		bearbeitePfadAenderung();
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		bearbeitePfadAenderung();
	}

	@Override
	public void bearbeitePopup(MouseEvent e) {
		Pfadroute pfadRoute = getPfadRoute();
		if (pfadRoute.liegtPunktAufPfad(e.getX(), e.getY())) {
			String[] popupEintraege = new String[6];
			// The points found here are handed to the menu so that adding a point knows where to
			// insert it.
			Point[] neu = pfadRoute.naechsterPunkt(e.getX(), e.getY());
			if (neu != null) {
				// The menu opens only for a selected route, and only when a nearest point was
				// found.
				if (pfadRoute.isSelected()) {
					popupEintraege[0] = "Vererbung/Implementierung löschen";
					popupEintraege[1] = "Punkt zu Pfad hinzufügen";
					popupEintraege[2] = "Pfadlayout automatisch";
					// The escape is ü, so this text equals the one tested in the listener.
					popupEintraege[3] = "Pfadlayout nur f\u00FCr innere Punkte automatisch";
					popupEintraege[4] = "Pfadlayout manuell";
					popupEintraege[5] = "Pfad entfernen";
					oeffnePfadKontextPopup(popupEintraege, neu, e);
				}
			}
		}
	}

	private void oeffnePfadKontextDialog() {
	}

	private void oeffnePfadKontextPopup(String[] popupEintraege, Point[] p, MouseEvent e) {
		JPopupMenu popupPfad = new JPopupMenu();

		JLabel ueberschrift = new JLabel("<HTML><I>Pfad und Beziehung bearbeiten</I></HTML>");
		ueberschrift.setHorizontalAlignment(SwingConstants.CENTER);
		popupPfad.add(ueberschrift);
		popupPfad.addSeparator();

		// A JMenuItem's action command defaults to its label, so the listener dispatches on the
		// entry texts set in bearbeitePopup.
		for (String eintrag : popupEintraege) {
			JMenuItem neuerPunkt = new JMenuItem(eintrag);
			popupPfad.add(neuerPunkt);
			neuerPunkt.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (e.getActionCommand().equals("Vererbung/Implementierung löschen")) {
						loescheVererbung();
					} else if (e.getActionCommand().equals("Punkt zu Pfad hinzufügen")) {
						fuegePunktZuPfadHinzu(p);
					} else if (e.getActionCommand().equals("Pfad entfernen")) {
						getStartKlasse().entfernePfad(VererbungsPfad.this);
					} else if (e.getActionCommand().equals("Punkt zu Pfad hinzufügen")) {
						fuegePunktZuPfadHinzu(p);
					} else if (e.getActionCommand().equals("Pfadlayout automatisch")) {
						setPfadLayoutVorgabe(0);
						bearbeitePfadAenderung();
					} else if (e.getActionCommand().equals("Pfadlayout nur für innere Punkte automatisch")) {
						setPfadLayoutVorgabe(1);
						bearbeitePfadAenderung();
					} else if (e.getActionCommand().equals("Pfadlayout manuell")) {
						// Switching to manual only sets the mode and does not rebuild the route.
						setPfadLayoutVorgabe(3);
					}
				}
			});
		}
		// The menu uses the event's own coordinates on the path drawer.
		popupPfad.show(getPackageViewer().getPfadzeichner(), e.getX(), e.getY());
	}
	
	@Override
	public Pfadroute getPfad(Klassenanzeige startKlasse, BewegPanelFuerKlassenanzeige zielKlasse) {
		// Builds a fresh fully automatic route for the given panels without installing it on this
		// path.
		return new VererbungsPfadroutenErzeuger(this).erstellePfad(startKlasse, zielKlasse);
	}

	Klasse oberklasse = null;
	boolean oberklasseOK = true;

	public void loescheVererbung() {
		Klassenbearbeiter klb = Klassenbearbeiter.getKlassenbearbeiter(UMLMain.getUML().getZentralController());
		// Class to class removes the start class's superclass, and class to interface removes that
		// implemented interface. Interface to interface also removes the superclass, while
		// interface to class changes nothing.
		if (!getStartKlasse().getKlasse().isInterface() && !getZielKlasse().getKlasse().isInterface()) {
			klb.loescheOberklasse(getStartKlasse().getKlasse());
		} else if (!getStartKlasse().getKlasse().isInterface() && getZielKlasse().getKlasse().isInterface()) {
			klb.entferneImplementiertesInterface(getStartKlasse().getKlasse(), getZielKlasse().getKlasse());
		} else if (getStartKlasse().getKlasse().isInterface() && getZielKlasse().getKlasse().isInterface()) {
			klb.loescheOberklasse(getStartKlasse().getKlasse());
		}
	}

}
