package view.dialoge;

import model.Datentyp;

/**
 * Liest einen Datentyp aus einer Zeichenkette der Form Name[&lt;Typ&gt;]{[]}, z.B. int[][] oder
 * java.util.ArrayList&lt;String&gt;; im Entwurf mit den deutschen Namen der primitiven Typen, z.B.
 * Datenansammlung&lt;GanzeZahl&gt;.
 */
public class Parser {

	private final String text;
	private final boolean entwurf;
	private int pos = 0;

	private Parser(String text, boolean entwurf) {
		this.text = text;
		this.entwurf = entwurf;
	}

	/**
	 * @param text zu lesender Datentyp
	 * @param entwurf true für die Notation des Entwurfsdiagramms
	 * @return der gelesene Datentyp
	 * @throws ParserFehler bei einem Syntaxfehler
	 */
	public static Datentyp erzeugeDatentyp(String text, boolean entwurf) throws ParserFehler {
		Parser p = new Parser(text, entwurf);
		Datentyp d = p.typ();
		p.leerzeichen();
		if (p.pos < text.length()) {
			throw new ParserFehler("Unerwartetes Zeichen '" + text.charAt(p.pos) + "' an Stelle " + (p.pos + 1) + " in " + text);
		}
		return d;
	}

	private Datentyp typ() throws ParserFehler {
		String name = name();
		if (entwurf) {
			name = Datentyp.primitivEntwurfNachImplementation(name);
		}
		Datentyp generisch = null;
		if (zeichen('<')) {
			generisch = typ();
			erwarte('>');
		}
		int dimension = 0;
		while (zeichen('[')) {
			erwarte(']');
			dimension++;
		}
		return new Datentyp(name, dimension > 0, dimension, generisch != null, generisch != null, generisch);
	}

	/**
	 * Liest einen Namen aus Bezeichnern, die durch Punkte getrennt sind.
	 */
	private String name() throws ParserFehler {
		leerzeichen();
		int start = pos;
		while (pos < text.length() && (Character.isJavaIdentifierPart(text.charAt(pos)) || text.charAt(pos) == '.')) {
			pos++;
		}
		String name = text.substring(start, pos);
		if (name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0)) || name.endsWith(".") || name.contains("..")) {
			throw new ParserFehler("Typname erwartet an Stelle " + (start + 1) + " in " + text);
		}
		return name;
	}

	private boolean zeichen(char c) {
		leerzeichen();
		if (pos < text.length() && text.charAt(pos) == c) {
			pos++;
			return true;
		}
		return false;
	}

	private void erwarte(char c) throws ParserFehler {
		if (!zeichen(c)) {
			throw new ParserFehler("'" + c + "' erwartet an Stelle " + (pos + 1) + " in " + text);
		}
	}

	private void leerzeichen() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}
}
