package view;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import model.Klasse;

/**
 * Eine Box für eine Klasse, die der Benutzer mit der linken Maustaste verschiebt.
 */
public class BewegPanelFuerKlassenanzeige extends JPanel {
	protected Klasse klasse;
	/**
	 * Wo die Maus die Box gefasst hat, null außerhalb eines Ziehens.
	 */
	private Point griff;

	/**
	 * @param klasse die gezeigte Klasse
	 */
	public BewegPanelFuerKlassenanzeige(Klasse klasse) {
		this.klasse = klasse;
		MouseAdapter ziehen = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				griff = e.getButton() == MouseEvent.BUTTON1 ? e.getPoint() : null;
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				if (griff != null) {
					setLocation(Math.max(0, getX() + e.getX() - griff.x), Math.max(0, getY() + e.getY() - griff.y));
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (griff != null && getParent() != null) {
					// passt die Größe des Diagramms an
					getParent().revalidate();
				}
				griff = null;
			}
		};
		addMouseListener(ziehen);
		addMouseMotionListener(ziehen);
	}

	public Klasse getKlasse() {
		return klasse;
	}
}
