package controller;

import javax.lang.model.SourceVersion;

/**
 * Prüft Bezeichner von Klassen, Paketen, Attributen und Methoden.
 */
public class Bezeichnertester {

	/**
	 * @param bezeichner zu prüfender Bezeichner
	 * @return true für einen zulässigen Java-Bezeichner, der kein Schlüsselwort ist
	 */
	public static boolean bezeichnerOK(String bezeichner) {
		return SourceVersion.isIdentifier(bezeichner) && !SourceVersion.isKeyword(bezeichner);
	}
}
