package bluej.extensions;

import java.io.File;

/**
 * Platzhalter (Stand-in) fuer die Erweiterungsschnittstelle der Lern-IDE, in der das Programm
 * auch als Erweiterung laufen kann. Keine Registry liefert sie; das eigenstaendige Programm
 * uebergibt stets null. Nur das aufgerufene Element ist vorhanden.
 */
public class BlueJ {

	/**
	 * @return Verzeichnis der Systembibliotheken: die Systemeigenschaft "bluej.systemlibdir",
	 *         sonst das lib-Verzeichnis der laufenden Java-Installation.
	 */
	public File getSystemLibDir() {
		return new File(System.getProperty("bluej.systemlibdir", System.getProperty("java.home") + File.separator + "lib"));
	}
}
