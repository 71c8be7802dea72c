package revers;

import java.io.File;
import java.util.Vector;

/**
 * Sucht alle Class-Dateien unterhalb eines Klassenpfads.
 */
public class Klassenermittler {

	private String klassenpfad;

	/**
	 * @param klassenpfad Wurzelverzeichnis der Pakete
	 */
	public Klassenermittler(String klassenpfad) {
		this.klassenpfad = klassenpfad;
	}

	/**
	 * @return die absoluten Pfade aller Class-Dateien unterhalb des Klassenpfads
	 */
	public Vector<String> getAbsoluteKlassenpfade() {
		Vector<String> pfade = new Vector<>();
		sammle(new File(klassenpfad), pfade);
		return pfade;
	}

	private void sammle(File verzeichnis, Vector<String> pfade) {
		File[] dateien = verzeichnis.listFiles();
		if (dateien == null) {
			return;
		}
		for (File datei : dateien) {
			if (datei.isDirectory()) {
				sammle(datei, pfade);
			} else if (datei.getName().endsWith(".class")) {
				pfade.add(datei.getAbsolutePath());
			}
		}
	}

	public String getKlassenpfad() {
		return klassenpfad;
	}
}
