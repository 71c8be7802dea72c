package revers;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Liest den Namen der Klasse aus ihrer Class-Datei: this_class verweist im Konstantenpool auf einen
 * Klasseneintrag, dieser auf den Namen in der Form a/b/C.
 */
public class KlassennamenExtraktorAusClassDatei {

	private String pfad;

	/**
	 * @param pfad Pfad der Class-Datei
	 */
	public KlassennamenExtraktorAusClassDatei(String pfad) {
		this.pfad = pfad;
	}

	/**
	 * @return der Name der Klasse mit Paketen, z.B. a.b.C
	 */
	public String getKlassenname() {
		try (DataInputStream ein = new DataInputStream(new BufferedInputStream(new FileInputStream(pfad)))) {
			// Kennung (4 Bytes) und Version (2 x 2 Bytes) überspringen
			ein.skipBytes(8);
			int anzahl = ein.readUnsignedShort();
			String[] texte = new String[anzahl];
			int[] klassen = new int[anzahl];
			for (int i = 1; i < anzahl; i++) {
				int art = ein.readUnsignedByte();
				switch (art) {
				case 1: // Utf8
					texte[i] = ein.readUTF();
					break;
				case 7: // Class
					klassen[i] = ein.readUnsignedShort();
					break;
				case 5: // Long und Double belegen zwei Einträge
				case 6:
					ein.skipBytes(8);
					i++;
					break;
				case 3:
				case 4:
				case 9:
				case 10:
				case 11:
				case 12:
				case 17:
				case 18:
					ein.skipBytes(4);
					break;
				case 15:
					ein.skipBytes(3);
					break;
				case 8:
				case 16:
				case 19:
				case 20:
					ein.skipBytes(2);
					break;
				default:
					throw new IOException("Unbekannter Eintrag " + art + " im Konstantenpool von " + pfad);
				}
			}
			// Zugriffsrechte überspringen, dann this_class
			ein.skipBytes(2);
			return texte[klassen[ein.readUnsignedShort()]].replace('/', '.');
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
