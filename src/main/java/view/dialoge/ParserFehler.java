package view.dialoge;

/**
 * Syntaxfehler beim Lesen eines Datentyps.
 */
public class ParserFehler extends Exception {

	public ParserFehler(String fehler) {
		super(fehler);
	}

	/**
	 * @return die Fehlermeldung für den Nutzer
	 */
	public String getError() {
		return getMessage();
	}
}
