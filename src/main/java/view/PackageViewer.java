package view;

import controller.UMLMain;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import model.Klasse;
import model.Paket;

import view.pfad.Pfad;
import view.pfad.Pfadroute;
import view.pfad.VererbungsPfad;

/**
 * Das Diagramm eines Pakets: je Klasse eine verschiebbare Box, darunter die Vererbungspfeile. Es
 * zeigt die Klassen des Pakets und die, die der Benutzer zusätzlich gewählt hat.
 */
public class PackageViewer extends JPanel {
	private ModellView modellView;
	private Paket paket;
	private Pfadzeichner pfadzeichner = new Pfadzeichner();
	/**
	 * Plätze der Boxen je Klasse; die Boxen entstehen bei jeder Aktualisierung neu.
	 */
	private HashMap<Klasse, Point> positionen = new HashMap<>();
	/**
	 * Die eigenen Anzeigeeinstellungen der Klassen, die welche haben.
	 */
	private HashMap<Klasse, KlassenanzeigeEinstellungenData> einstellungen = new HashMap<>();
	private ArrayList<Klasse> zusaetzlicheKlassen = new ArrayList<>();
	/**
	 * Die vom Benutzer entfernten Pfade als Paar (Start, Ziel).
	 */
	private HashSet<List<Klasse>> entferntePfade = new HashSet<>();

	/**
	 * @param modellView Ansicht, zu der das Diagramm gehört
	 * @param paket gezeigtes Paket
	 */
	public PackageViewer(ModellView modellView, Paket paket) {
		this.modellView = modellView;
		this.paket = paket;
		setLayout(null);
		setBackground(Color.WHITE);
		pfadzeichner.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					for (Pfad p : allePfade()) {
						p.bearbeitePopup(e);
					}
					pfadzeichner.repaint();
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					for (Pfad p : allePfade()) {
						p.bearbeitePopup(e);
					}
					pfadzeichner.repaint();
				}
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON1) {
					for (Pfad p : allePfade()) {
						p.bearbeiteMausklick(e);
					}
					pfadzeichner.repaint();
				}
			}
		});
	}

	/**
	 * Erzeugt die Boxen der gezeigten Klassen an ihren Plätzen und die Pfade zwischen ihnen neu.
	 */
	public void aktualisiere() {
		// die bisherigen Pfade je Paar (Start, Ziel): ihre Route, ihr Layout und ihre Auswahl bleiben
		HashMap<List<Klasse>, Pfad> altePfade = new HashMap<>();
		for (Klassenanzeige ka : getKlassenanzeigen()) {
			positionen.put(ka.getKlasse(), ka.getLocation());
			if (ka.getEigeneEinstellungen() != null) {
				einstellungen.put(ka.getKlasse(), ka.getEigeneEinstellungen());
			}
			for (Pfad p : ka.getPfade()) {
				altePfade.put(List.of(ka.getKlasse(), p.getZielKlasse().getKlasse()), p);
			}
		}
		// Ein entfernter Pfad kommt wieder, sobald seine Vererbung nicht mehr im Modell ist.
		for (List<Klasse> paar : new ArrayList<>(entferntePfade)) {
			if (paar.get(0).getOberklasse() != paar.get(1) && !paar.get(0).getInterfaces().contains(paar.get(1))) {
				entferntePfade.remove(paar);
			}
		}
		removeAll();
		ArrayList<Klasse> klassen = new ArrayList<>();
		for (Klasse k : UMLMain.getUML().getModell().getKlassen()) {
			if (k.getPaket() == paket || zusaetzlicheKlassen.contains(k)) {
				klassen.add(k);
			}
		}
		HashMap<Klasse, Klassenanzeige> boxen = new HashMap<>();
		for (Klasse k : klassen) {
			Point p = positionen.get(k);
			if (p == null) {
				p = new Point(20 + positionen.size() % 4 * 240, 20 + positionen.size() / 4 * 220);
				positionen.put(k, p);
			}
			Klassenanzeige ka = new Klassenanzeige(k, this, einstellungen.get(k));
			ka.setBounds(p.x, p.y, ka.getPreferredSize().width, ka.getPreferredSize().height);
			add(ka);
			boxen.put(k, ka);
		}
		for (Klassenanzeige start : boxen.values()) {
			ArrayList<Klasse> ziele = new ArrayList<>(start.getKlasse().getInterfaces());
			ziele.add(start.getKlasse().getOberklasse());
			for (Klasse ziel : ziele) {
				if (boxen.containsKey(ziel) && !entferntePfade.contains(List.of(start.getKlasse(), ziel))) {
					Pfad alt = altePfade.get(List.of(start.getKlasse(), ziel));
					Pfadroute route = alt == null ? null : new Pfadroute(alt.getPfadRoute(), start, boxen.get(ziel));
					VererbungsPfad pfad = new VererbungsPfad(start, boxen.get(ziel), this, route);
					if (alt != null) {
						pfad.setPfadLayoutVorgabe(alt.getPfadLayoutVorgabe());
						pfad.getPfadRoute().setSelected(alt.isSelected());
						pfad.bearbeitePfadAenderung();
					}
					start.getPfade().add(pfad);
				}
			}
		}
		// zuletzt hinzugefügt, also unter den Boxen
		add(pfadzeichner);
		revalidate();
		repaint();
	}

	/**
	 * Zeigt die Klassen zusätzlich in diesem Diagramm.
	 */
	public void zeigeKlassen(ArrayList<Klasse> klassen) {
		for (Klasse k : klassen) {
			if (!zusaetzlicheKlassen.contains(k)) {
				zusaetzlicheKlassen.add(k);
			}
		}
		aktualisiere();
	}

	/**
	 * Nimmt den Pfad aus dem Diagramm, solange seine Vererbung im Modell bleibt.
	 */
	void entfernePfad(Pfad pfad) {
		entferntePfade.add(List.of(pfad.getStartKlasse().getKlasse(), pfad.getZielKlasse().getKlasse()));
		pfadzeichner.repaint();
	}

	/**
	 * @return die Boxen des Diagramms
	 */
	ArrayList<Klassenanzeige> getKlassenanzeigen() {
		ArrayList<Klassenanzeige> liste = new ArrayList<>();
		for (Component c : getComponents()) {
			if (c instanceof Klassenanzeige) {
				liste.add((Klassenanzeige) c);
			}
		}
		return liste;
	}

	/**
	 * @return die Pfade aller Boxen als eigene Liste, damit ein Pfad sich dabei entfernen kann
	 */
	private ArrayList<Pfad> allePfade() {
		ArrayList<Pfad> pfade = new ArrayList<>();
		for (Klassenanzeige ka : getKlassenanzeigen()) {
			pfade.addAll(ka.getPfade());
		}
		return pfade;
	}

	@Override
	public void doLayout() {
		pfadzeichner.setBounds(0, 0, getWidth(), getHeight());
	}

	/**
	 * @return so groß, dass alle Boxen hineinpassen
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension d = new Dimension(0, 0);
		for (Klassenanzeige ka : getKlassenanzeigen()) {
			d.width = Math.max(d.width, ka.getX() + ka.getWidth() + 20);
			d.height = Math.max(d.height, ka.getY() + ka.getHeight() + 20);
		}
		return d;
	}

	/**
	 * @return die Komponente unter den Boxen, die die Pfade zeichnet und deren Mausereignisse an
	 *         die Pfade gibt
	 */
	public JComponent getPfadzeichner() {
		return pfadzeichner;
	}

	public Paket getPaket() {
		return paket;
	}

	public ModellView getModellView() {
		return modellView;
	}

	/**
	 * Zeichnet die Pfade aller Boxen.
	 */
	private class Pfadzeichner extends JComponent {
		@Override
		protected void paintComponent(Graphics g) {
			for (Klassenanzeige ka : getKlassenanzeigen()) {
				for (Pfad p : ka.getPfade()) {
					p.zeichne((Graphics2D) g);
				}
			}
		}
	}
}
