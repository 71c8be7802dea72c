package revers;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Lädt die Klasse einer Class-Datei über den Kontext-Klassenlader, dem JavaClassAuswahl den
 * Klassenpfad und die gewählten Jars hinzugefügt hat.
 */
public class ObjektUtility {

	private String dateipfad;
	private String klassenpfad;

	/**
	 * @param dateipfad Pfad der Class-Datei
	 * @param klassenpfad Wurzelverzeichnis ihrer Pakete
	 */
	public ObjektUtility(String dateipfad, String klassenpfad) {
		this.dateipfad = dateipfad;
		this.klassenpfad = klassenpfad;
	}

	/**
	 * @return die geladene Klasse oder null, wenn sie (z.B. mangels Oberklasse) nicht geladen werden
	 *         kann
	 */
	public Class<?> getKlasse() {
		String name = new KlassennamenExtraktorAusClassDatei(dateipfad).getKlassenname();
		ClassLoader lader = Thread.currentThread().getContextClassLoader();
		try {
			try {
				return Class.forName(name, false, lader);
			} catch (ClassNotFoundException e) {
				// Der Klassenpfad fehlt im Kontext-Klassenlader: eigener Lader über ihm
				URL[] pfad = { new File(klassenpfad).toURI().toURL() };
				return Class.forName(name, false, new URLClassLoader(pfad, lader));
			}
		} catch (ClassNotFoundException | LinkageError | MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
	}
}
