/*
 * Checks Parser.erzeugeDatentyp, which reads a type string into a Datentyp. The boolean argument
 * selects design notation. Tests cover primitive, array and generic types, translation between
 * design and implementation names with a round trip, and rejection of malformed input with a
 * ParserFehler.
 */
package view.dialoge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import model.Datentyp;

import org.junit.jupiter.api.Test;

/**
 * Der Parser der Datentypen in Implementierungs- und Entwurfsnotation.
 */
class ParserTest {

	@Test
	void liestImplementierungstypen() throws ParserFehler {
		Datentyp i = Parser.erzeugeDatentyp("int", false);
		assertEquals("int", i.getDatenTypAlsString(false));
		assertNull(i.getGenerischerTyp());
		Datentyp feld = Parser.erzeugeDatentyp("int[][]", false);
		assertTrue(feld.isIstFeld());
		assertEquals(2, feld.getDimension());
		// Spaces around names and angle brackets are ignored. The long name keeps the package, and
		// the two-argument string form drops it: "ArrayList<String>".
		Datentyp liste = Parser.erzeugeDatentyp(" java.util.ArrayList < String > ", false);
		assertEquals("java.util.ArrayList", liste.getLangname(false));
		assertEquals("String", liste.getGenerischerTyp().getDatenTypAlsString(false));
		assertEquals("ArrayList<String>", liste.getDatenTypAlsString(false, false));
	}

	@Test
	void entwurfsnotationHinUndZurueck() throws ParserFehler {
		// In design notation "GanzeZahl" is read as int. Printing with true restores "GanzeZahl",
		// and parsing that output again gives the same string.
		Datentyp d = Parser.erzeugeDatentyp("Datenansammlung<GanzeZahl>[]", true);
		assertEquals("Datenansammlung", d.getLangname(false));
		assertEquals("int", d.getGenerischerTyp().getLangname(false));
		assertEquals("Datenansammlung<int>[]", d.getDatenTypAlsString(false));
		String entwurf = d.getDatenTypAlsString(true);
		assertEquals("Datenansammlung<GanzeZahl>[]", entwurf);
		assertEquals(entwurf, Parser.erzeugeDatentyp(entwurf, true).getDatenTypAlsString(true));
		// Outside design notation "GanzeZahl" is kept as a plain type name.
		assertEquals("GanzeZahl", Parser.erzeugeDatentyp("GanzeZahl", false).getLangname(false));
	}

	@Test
	void syntaxfehler() {
		// je Zweig eine Eingabe: fehlendes Zeichen, fehlender Typname, Zeichen nach dem Typ
		for (String falsch : new String[] { "int[", "3d", "int]" }) {
			// The input is passed as the assertion message, so a failure names the string that was
			// wrongly accepted.
			ParserFehler f = assertThrows(ParserFehler.class, () -> Parser.erzeugeDatentyp(falsch, false), falsch);
			assertTrue(f.getError().contains("erwartet") || f.getError().contains("Unerwartet"), f.getError());
		}
	}
}
