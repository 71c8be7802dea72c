/*
 * Draws one model class as a box in a package diagram and offers its editing through a popup menu.
 * getZeilen turns the class and the settings in force into text lines, with null marking a
 * separator. getPreferredSize measures those lines and paintComponent draws them, and both step
 * through them with the same RAND spacing, so the box size matches what is painted. Settings come
 * from the box's own object if one is set, otherwise from the global one reached through
 * PackageViewer, ModellView and ViewVerwalter. Popup entries are plain strings that
 * bearbeiteEintrag matches again by text, so a label must change in both places.
 */
package view;

import controller.Klassenbearbeiter;
import controller.UMLMain;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import model.Attribut;
import model.Datentyp;
import model.Klasse;
import model.Methode;
import model.Parameter;

import view.dialoge.AnzeigeEinstellungsDialog;
import view.dialoge.AssoziationAttributEingabe;
import view.dialoge.DatentypDialog;
import view.dialoge.KlassenAuswahlDialog;
import view.pfad.Pfad;

/**
 * Die Box einer Klasse im Diagramm: zeichnet die Klasse, wie ihre Anzeigeeinstellungen es sagen,
 * hält die Pfade, die bei ihr beginnen, und bietet über ihr Popup die Bearbeitung der Klasse an.
 */
public class Klassenanzeige extends BewegPanelFuerKlassenanzeige {
	/**
	 * Innenabstand der Box in Pixeln.
	 */
	private static final int RAND = 5;

	/**
	 * Paths that start at this box. getPfade hands out this same list, so callers and entfernePfad
	 * work on one shared list.
	 */
	private ArrayList<Pfad> pfade = new ArrayList<>();
	/**
	 * Diagram holding the box. Drawing, sizing and editing all read the current package, the
	 * diagram kind and the global settings through it, so it must be set before the box is
	 * painted.
	 */
	private PackageViewer packageViewer;
	/**
	 * Die eigenen Einstellungen, null solange die globalen gelten.
	 */
	private KlassenanzeigeEinstellungenData eigeneEinstellungen;

	/**
	 * Eine gezeichnete Zeile der Box.
	 */
	static class Zeile {
		final String text;
		/**
		 * A Font style bit. schrift ORs it into the base font's style rather than replacing that
		 * style.
		 */
		final int stil;
		/**
		 * True only for static members in UML notation, where static is shown by an underline
		 * instead of a keyword.
		 */
		final boolean unterstrichen;

		Zeile(String text, int stil, boolean unterstrichen) {
			this.text = text;
			this.stil = stil;
			this.unterstrichen = unterstrichen;
		}
	}

	/**
	 * @param klasse gezeigte Klasse
	 * @param pv Diagramm der Box
	 * @param eigeneEinstellungen Einstellungen dieser Box oder null für die globalen
	 */
	public Klassenanzeige(Klasse klasse, PackageViewer pv, KlassenanzeigeEinstellungenData eigeneEinstellungen) {
		// The superclass constructor already registers the drag listener. The listener added below
		// is a second one, used only for the popup.
		super(klasse);
		this.packageViewer = pv;
		this.eigeneEinstellungen = eigeneEinstellungen;
		setBackground(Color.WHITE);
		// Whether the popup trigger comes with the press or the release depends on the platform,
		// so both events are checked.
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					oeffnePopup(e);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					oeffnePopup(e);
				}
			}
		});
	}

	public ArrayList<Pfad> getPfade() {
		return pfade;
	}

	/**
	 * Nimmt den Pfad aus dem Diagramm, solange seine Vererbung im Modell bleibt.
	 */
	public void entfernePfad(Pfad pfad) {
		// Order matters: the path leaves the list first. It is then detached as a component
		// listener from both this box and its target box, so moving either box no longer updates
		// it. Only after that does the diagram drop it.
		pfade.remove(pfad);
		removeComponentListener(pfad);
		pfad.getZielKlasse().removeComponentListener(pfad);
		packageViewer.entfernePfad(pfad);
	}

	KlassenanzeigeEinstellungenData getEigeneEinstellungen() {
		return eigeneEinstellungen;
	}

	/**
	 * @return die eigenen Einstellungen, sonst die globalen
	 */
	private KlassenanzeigeEinstellungenData getEinstellungen() {
		if (eigeneEinstellungen != null) {
			return eigeneEinstellungen;
		}
		// Global fallback, so every box without its own settings follows changes to the global
		// object at once.
		return packageViewer.getModellView().getViewVerwalter().getGlobaleEinstellungen();
	}

	/**
	 * @return die Zeilen der Box von oben nach unten; null steht für eine Trennlinie
	 */
	ArrayList<Zeile> getZeilen() {
		// Builds the lines in a fixed order: an optional interface line, the name line, a
		// separator, the attribute lines, a separator, then the method lines. Both separators are
		// always added, so an empty class still shows three sections. Example: in Java notation
		// with keywords, a public static final int attribute MAX becomes "public static final int
		// MAX" (taking the type text as int). In UML notation with symbols it becomes "+ MAX: int
		// {final}", underlined.
		KlassenanzeigeEinstellungenData d = getEinstellungen();
		boolean entwurf = packageViewer.getModellView().isEntwurfsdiagramm();
		boolean uml = d.isUmlNotation();
		ArrayList<Zeile> zeilen = new ArrayList<>();
		if (klasse.isInterface()) {
			zeilen.add(new Zeile("\u00ABinterface\u00BB", Font.PLAIN, false));
		}
		// The package name is added only when the setting is on and the class lies outside the
		// package this diagram shows.
		boolean mitPaket = d.isPaketnamenAnKlassenNamen() && klasse.getPaket() != packageViewer.getPaket();
		// Only abstract classes that are not interfaces get italics. An interface is marked by the
		// line above instead.
		zeilen.add(new Zeile(mitPaket ? klasse.getLangname() : klasse.getBezeichner(),
				klasse.isAbstrakt() && !klasse.isInterface() ? Font.BOLD | Font.ITALIC : Font.BOLD, false));
		zeilen.add(null);
		// When this setting is off, no attribute lines appear, but the separator after them is
		// still added.
		if (d.isAlleAttributeAnzeigen()) {
			for (Attribut a : klasse.getAttribute()) {
				String typ = typ(a.getDatentyp(), d, entwurf);
				String s = sichtbarkeit(a.getModifier(), d, entwurf);
				// UML puts the name before the type. Java notation puts static/final keywords and
				// the type before the name.
				if (uml) {
					s += a.getBezeichner() + ": " + typ;
				} else {
					s += modifierAlsText(a.getModifier(), d) + typ + " " + a.getBezeichner();
				}
				if (d.isMultiplizitaetenAnzeigen()) {
					s += " [" + a.getMultmin() + ".." + a.getMultmax() + "]";
				}
				// In UML, final appears as a {final} suffix. In Java notation it already came from
				// modifierAlsText.
				if (uml && d.isFinalAnzeigen() && Modifier.isFinal(a.getModifier())) {
					s += " {final}";
				}
				zeilen.add(new Zeile(s, Font.PLAIN, uml && d.isStaticAnzeigen() && Modifier.isStatic(a.getModifier())));
			}
		}
		zeilen.add(null);
		for (Methode m : klasse.getMethoden()) {
			if (!zeigeMethode(m, d)) {
				continue;
			}
			Datentyp r = m.getRueckgabe();
			// When the method has no return type, none is printed, whatever the setting says.
			boolean mitRueckgabe = r != null && d.isRueckgabetypAnzeigen();
			String s = "";
			if (m.isIstKonstruktor() && d.isKonstruktorDurchC()) {
				s += "C ";
			}
			// Methods returning void with dimension 0 get "! " and every other return type gets "?
			// ". Methods without a return type get neither mark.
			if (r != null && d.isAuftraegeUndAnfragenDurchSymbole()) {
				s += r.getGrundtyp().equals("void") && r.getDimension() == 0 ? "! " : "? ";
			}
			s += sichtbarkeit(m.getModifier(), d, entwurf);
			if (!uml) {
				s += modifierAlsText(m.getModifier(), d) + (mitRueckgabe ? typ(r, d, entwurf) + " " : "");
			}
			s += m.getBezeichner() + "(";
			// A null parameter array is treated like an empty one, giving just "()".
			if (d.isParameterAnzeigen() && m.getParameter() != null) {
				for (int i = 0; i < m.getParameter().length; i++) {
					Parameter p = m.getParameter()[i];
					String ptyp = typ(p.getDatentyp(), d, entwurf);
					s += (i > 0 ? ", " : "");
					if (!d.isParameterNamenAnzeigen()) {
						s += ptyp;
					} else {
						s += uml ? p.getBezeichner() + ": " + ptyp : ptyp + " " + p.getBezeichner();
					}
				}
			}
			s += ")";
			// Example in UML with symbols: a public method laenge with parameter s of type String
			// returning int reads "+ laenge(s: String): int".
			if (uml && mitRueckgabe) {
				s += ": " + typ(r, d, entwurf);
			}
			if (uml && d.isFinalAnzeigen() && Modifier.isFinal(m.getModifier())) {
				s += " {final}";
			}
			// Italics for abstract methods are added to the base font style; they do not replace
			// it.
			zeilen.add(new Zeile(s, m.isAbstrakt() && d.isAbstrakteMethodenKursiv() ? Font.ITALIC : Font.PLAIN,
					uml && d.isStaticAnzeigen() && Modifier.isStatic(m.getModifier())));
		}
		return zeilen;
	}

	/**
	 * Constructors are judged only by the constructor switch, whatever their visibility. Any other
	 * method falls under exactly one visibility switch, and a method with none of public,
	 * protected or private counts as package.
	 */
	private boolean zeigeMethode(Methode m, KlassenanzeigeEinstellungenData d) {
		int mod = m.getModifier();
		if (m.isIstKonstruktor()) {
			return d.isKonstruktorenAnzeigen();
		} else if (Modifier.isPublic(mod)) {
			return d.isPublicMethodenAnzeigen();
		} else if (Modifier.isProtected(mod)) {
			return d.isProtectedMethodenAnzeigen();
		} else if (Modifier.isPrivate(mod)) {
			return d.isPrivateMethodenAnzeigen();
		}
		return d.isPackageMethodenAnzeigen();
	}

	private String typ(Datentyp t, KlassenanzeigeEinstellungenData d, boolean entwurf) {
		return t.getDatenTypAlsString(d.isDatenTypenMitPaketnamen(), entwurf);
	}

	/**
	 * @return die Sichtbarkeit als Symbol oder Schlüsselwort samt Leerzeichen; im Entwurf nur, wenn
	 *         eingestellt
	 */
	private String sichtbarkeit(int mod, KlassenanzeigeEinstellungenData d, boolean entwurf) {
		// In the design diagram, visibility is left out unless that setting allows it.
		if (entwurf && !d.isSichtbarkeitImEntwurfsdiagrammZeigen()) {
			return "";
		}
		boolean symbol = d.isSymboleFuerSichtbarkeit();
		if (Modifier.isPublic(mod)) {
			return symbol ? "+ " : "public ";
		} else if (Modifier.isProtected(mod)) {
			return symbol ? "# " : "protected ";
		} else if (Modifier.isPrivate(mod)) {
			return symbol ? "- " : "private ";
		}
		// Package visibility has a symbol but no Java keyword, so in keyword mode it yields the
		// empty string.
		return symbol ? "~ " : "";
	}

	/**
	 * @return static und final als Schlüsselwörter der Java-Notation
	 */
	private String modifierAlsText(int mod, KlassenanzeigeEinstellungenData d) {
		// Called only for Java notation. static is written before final.
		String s = d.isStaticAnzeigen() && Modifier.isStatic(mod) ? "static " : "";
		return s + (d.isFinalAnzeigen() && Modifier.isFinal(mod) ? "final " : "");
	}

	private Font schrift(Zeile z) {
		// der Stil der Zeile kommt zum gewählten Stil der Schrift hinzu
		Font f = getEinstellungen().getStandardfont();
		// ORing the styles keeps a bold or italic base font on every line and adds the line's own
		// style on top.
		return f.deriveFont(f.getStyle() | z.stil);
	}

	@Override
	public Dimension getPreferredSize() {
		// Example: a class whose box holds only the name line and the two separators, with a font
		// height of 15, gets height 5 + 15 + 5 + 5 + 5 = 35. Its width is the widest line, but at
		// least 60, plus 2 × RAND.
		int breite = 60;
		int hoehe = RAND;
		for (Zeile z : getZeilen()) {
			if (z == null) {
				hoehe += RAND;
			} else {
				FontMetrics fm = getFontMetrics(schrift(z));
				breite = Math.max(breite, fm.stringWidth(z.text));
				hoehe += fm.getHeight();
			}
		}
		return new Dimension(breite + 2 * RAND, hoehe + RAND);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// The superclass call fills the background, which the constructor set to white.
		super.paintComponent(g);
		g.setColor(Color.BLACK);
		// The width and height are reduced by one so the right and bottom edges of the border fall
		// inside the component.
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		int y = RAND;
		// Lines before the first separator form the header and are centred. All lines after it
		// start at RAND.
		boolean kopf = true;
		for (Zeile z : getZeilen()) {
			if (z == null) {
				kopf = false;
				// The separator is drawn in the middle of its RAND-high slot, and y then moves on
				// by RAND, as in getPreferredSize.
				g.drawLine(0, y + RAND / 2, getWidth(), y + RAND / 2);
				y += RAND;
				continue;
			}
			g.setFont(schrift(z));
			FontMetrics fm = g.getFontMetrics();
			int breite = fm.stringWidth(z.text);
			int x = kopf ? (getWidth() - breite) / 2 : RAND;
			// drawString takes the baseline, so the ascent is added to the top of the line.
			g.drawString(z.text, x, y + fm.getAscent());
			if (z.unterstrichen) {
				// The underline sits one pixel below the baseline and spans the measured text
				// width.
				g.drawLine(x, y + fm.getAscent() + 1, x + breite, y + fm.getAscent() + 1);
			}
			y += fm.getHeight();
		}
	}

	/**
	 * Öffnet das Popup mit den Bearbeitungen dieser Klasse.
	 */
	private void oeffnePopup(MouseEvent e) {
		// Change and delete entries are offered only when the class has such members, which keeps
		// waehle from being handed an empty list.
		ArrayList<String> eintraege = new ArrayList<>();
		eintraege.add("Attribut hinzufügen");
		eintraege.add("Methode hinzufügen");
		if (!klasse.getAttribute().isEmpty()) {
			eintraege.addAll(Arrays.asList("Attribut ändern", "Attribut löschen", "Generischen Typ eines Attributs ändern"));
		}
		if (!klasse.getMethoden().isEmpty()) {
			eintraege.addAll(Arrays.asList("Methode ändern", "Methode löschen"));
		}
		if (!geerbteMethoden().isEmpty()) {
			eintraege.add("Methode einer Oberklasse übernehmen");
		}
		// The abstract/concrete and intern/extern labels show the opposite of the current state.
		eintraege.addAll(Arrays.asList("Assoziation zu einer Klasse", "Klasse umbenennen", "Klasse kopieren", "Klasse löschen",
				klasse.isAbstrakt() ? "Klasse konkret machen" : "Klasse abstrakt machen",
				klasse.isExtern() ? "Klasse intern machen" : "Klasse extern machen", "Oberklasse ändern"));
		if (klasse.getOberklasse() != null) {
			eintraege.add("Oberklasse löschen");
		}
		if (!klasse.getInterfaces().isEmpty()) {
			eintraege.add("Implementiertes Interface entfernen");
		}
		eintraege.add("Anzeigeeinstellungen dieser Klasse");

		JPopupMenu popup = new JPopupMenu();
		JLabel ueberschrift = new JLabel("<HTML><I>Klasse " + klasse.getBezeichner() + " bearbeiten</I></HTML>");
		ueberschrift.setHorizontalAlignment(SwingConstants.CENTER);
		popup.add(ueberschrift);
		popup.addSeparator();
		for (String eintrag : eintraege) {
			JMenuItem item = new JMenuItem(eintrag);
			popup.add(item);
			// A JMenuItem with no explicit action command reports its text, so the label itself is
			// used as the command.
			item.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent ae) {
					bearbeiteEintrag(ae.getActionCommand());
				}
			});
		}
		popup.show(this, e.getX(), e.getY());
	}

	/**
	 * Führt den Eintrag des Popups mit den Bearbeitungen des Klassenbearbeiters aus.
	 */
	private void bearbeiteEintrag(String befehl) {
		// The dialogs open 20 pixels to the right of the box's top-left corner on screen.
		Klassenbearbeiter klb = Klassenbearbeiter.getKlassenbearbeiter(UMLMain.getUML().getZentralController());
		boolean entwurf = packageViewer.getModellView().isEntwurfsdiagramm();
		int x = getLocationOnScreen().x + 20;
		int y = getLocationOnScreen().y;
		ArrayList<Attribut> atts = klasse.getAttribute();
		ArrayList<Methode> mets = klasse.getMethoden();
		// attNamen and metNamen keep the order of atts and mets, so waehle can map the chosen name
		// back by index.
		String[] attNamen = new String[atts.size()];
		for (int i = 0; i < attNamen.length; i++) {
			attNamen[i] = atts.get(i).getBezeichner();
		}
		String[] metNamen = new String[mets.size()];
		for (int i = 0; i < metNamen.length; i++) {
			metNamen[i] = mets.get(i).getSignatur();
		}
		// An editing step vetoed with PropertyVetoException shows its message to the user. No
		// change is made here in that case.
		try {
			if (befehl.equals("Attribut hinzufügen")) {
				klb.fuegeAttributPerDialogHinzu(this, klasse, entwurf);
			} else if (befehl.equals("Methode hinzufügen")) {
				klb.fuegeMethodeHinzu(this, klasse, entwurf);
			} else if (befehl.equals("Attribut ändern")) {
				Attribut a = waehle("Attribut", atts, attNamen);
				if (a != null) {
					// For an attribute with a generic type, the generic type is the one looked up
					// in the model. The short name of the matching class is passed on, or null if
					// the model has no such class.
					Datentyp t = a.getDatentyp().getGenerischerTyp() != null ? a.getDatentyp().getGenerischerTyp() : a.getDatentyp();
					Klasse ziel = UMLMain.getUML().getModell().getKlasseUeberLangname(t.getLangname(false));
					klb.aendereAttribut(this, a, ziel == null ? null : ziel.getBezeichner(), entwurf);
				}
			} else if (befehl.equals("Attribut löschen")) {
				Attribut a = waehle("Attribut", atts, attNamen);
				if (a != null) {
					klb.loescheAttribut(a);
				}
			} else if (befehl.equals("Generischen Typ eines Attributs ändern")) {
				Attribut a = waehle("Attribut", atts, attNamen);
				// The type dialog opens only when an attribute was chosen. A cancel at either step
				// leaves typ null.
				Datentyp typ = a == null ? null : DatentypDialog.getDatentypUeberDialog(x, y, entwurf);
				if (typ != null) {
					klb.aendereGenerischenTyp(a, typ);
				}
			} else if (befehl.equals("Methode ändern")) {
				Methode m = waehle("Methode", mets, metNamen);
				if (m != null) {
					klb.aendereMethode(this, m, entwurf);
				}
			} else if (befehl.equals("Methode löschen")) {
				Methode m = waehle("Methode", mets, metNamen);
				if (m != null) {
					klb.loescheMethode(m);
				}
			} else if (befehl.equals("Methode einer Oberklasse übernehmen")) {
				ArrayList<Methode> geerbte = geerbteMethoden();
				String[] namen = new String[geerbte.size()];
				for (int i = 0; i < namen.length; i++) {
					// Each name is prefixed with the owning class, so equal signatures from
					// different supertypes can be told apart.
					namen[i] = geerbte.get(i).getBesitzer().getBezeichner() + "." + geerbte.get(i).getSignatur();
				}
				Methode m = waehle("Methode", geerbte, namen);
				if (m != null) {
					// The chosen method is wrapped in a one-element list.
					klb.fuegeMethodenAusOberklassenHinzu(klasse, new ArrayList<>(Arrays.asList(m)));
				}
			} else if (befehl.equals("Assoziation zu einer Klasse")) {
				Klasse ziel = KlassenAuswahlDialog.getKlasseUeberAuswahlDialog(x, y);
				if (ziel != null) {
					new AssoziationAttributEingabe(x, y, klasse, ziel.getLangname()).dispose();
				}
			} else if (befehl.equals("Klasse umbenennen")) {
				klb.benenneKlasseUm(this, klasse);
			} else if (befehl.equals("Klasse kopieren")) {
				klb.kopiereKlasse(this, klasse);
			} else if (befehl.equals("Klasse löschen")) {
				klb.loescheKlasse(this, klasse);
			} else if (befehl.equals("Klasse konkret machen") || befehl.equals("Klasse abstrakt machen")) {
				// Both labels lead to the same call, which switches the current state.
				klb.wandleUmAbstraktKonkret(klasse);
			} else if (befehl.equals("Klasse intern machen")) {
				klb.wandleUmExternNachIntern(klasse);
			} else if (befehl.equals("Klasse extern machen")) {
				klb.wandleUmInternNachExtern(klasse);
			} else if (befehl.equals("Oberklasse ändern")) {
				klb.aendereOberklasse(x, y, klasse);
			} else if (befehl.equals("Oberklasse löschen")) {
				klb.loescheOberklasse(klasse);
			} else if (befehl.equals("Implementiertes Interface entfernen")) {
				ArrayList<Klasse> ifs = klasse.getInterfaces();
				String[] namen = new String[ifs.size()];
				for (int n = 0; n < namen.length; n++) {
					namen[n] = ifs.get(n).getLangname();
				}
				Klasse i = waehle("Interface", ifs, namen);
				if (i != null) {
					klb.entferneImplementiertesInterface(klasse, i);
				}
			} else if (befehl.equals("Anzeigeeinstellungen dieser Klasse")) {
				KlassenanzeigeEinstellungenData alt = getEinstellungen();
				KlassenanzeigeEinstellungenData neu = AnzeigeEinstellungsDialog.getAnzeigeEinstellungenDataUeberDialog(alt, x, y);
				// Abbruch liefert die alten Einstellungen
				if (neu != null && neu != alt) {
					// From here on, the box uses its own settings instead of the global ones. The
					// size is recomputed because the set of lines may have changed.
					eigeneEinstellungen = neu;
					setSize(getPreferredSize());
					repaint();
				}
			}
		} catch (PropertyVetoException e) {
			JOptionPane.showMessageDialog(this, e.getMessage());
		}
	}

	/**
	 * @return die Methoden der Oberklasse und der implementierten Interfaces
	 */
	private ArrayList<Methode> geerbteMethoden() {
		// Only the direct superclass and the directly listed interfaces are included. The same
		// method can appear more than once.
		ArrayList<Methode> geerbte = new ArrayList<>();
		if (klasse.getOberklasse() != null) {
			geerbte.addAll(klasse.getOberklasse().getMethoden());
		}
		for (Klasse i : klasse.getInterfaces()) {
			geerbte.addAll(i.getMethoden());
		}
		return geerbte;
	}

	/**
	 * Lässt den Benutzer ein Element aus einer Liste wählen.
	 * @return das gewählte Element oder null bei Abbruch
	 */
	private <T> T waehle(String was, ArrayList<T> elemente, String[] namen) {
		// namen[0] is the preselected entry, so namen must not be empty.
		Object wahl = JOptionPane.showInputDialog(this, was + " wählen", "Auswahl", JOptionPane.QUESTION_MESSAGE, null, namen,
				namen[0]);
		// A cancel returns null, which indexOf turns into -1. If two names are equal, the first
		// matching element is returned.
		int i = Arrays.asList(namen).indexOf(wahl);
		return i < 0 ? null : elemente.get(i);
	}
}
