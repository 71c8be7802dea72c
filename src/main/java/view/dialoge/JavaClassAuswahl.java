/*
 * Lets the user pick a compiled class through JavaClassAuswahlDialog and makes its class root and
 * any chosen extra paths loadable by adding them to the thread's context class loader. It then
 * loads either that one class or every class found under the root, and passes each to
 * ClassZuKlasse.erzeugeKlasse. ladeKlasse runs the whole sequence. The constructor starts it at
 * the parent's screen position or at 100, 100.
 */
package view.dialoge;

import bluej.extensions.BlueJ;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

import revers.ClassZuKlasse;
import revers.Klassenermittler;
import revers.KlassennamenExtraktorAusClassDatei;
import revers.ObjektUtility;

public class JavaClassAuswahl {

	private Klassenermittler kerm = null;

	public static void main(String[] args) {
		try {
			new JavaClassAuswahl(null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JavaClassAuswahl(Component parent, BlueJ bluej) {
		if (parent != null)
			ladeKlasse(parent.getLocationOnScreen().x, parent.getLocationOnScreen().y, bluej);
		else
			ladeKlasse(100, 100, bluej);
	}

	// Ruft per Reflection die geschützte Methode addURL des URLClassLoader auf
	private static void addJarsToClassPath(ClassLoader classLoader, File[] jars) {
		// Works only on a URLClassLoader, whose protected addURL is made accessible by reflection;
		// any other loader is left unchanged, and a failing path is printed and skipped.
		if (classLoader instanceof URLClassLoader) {
			try {
				Method addUrlMethod = URLClassLoader.class.getDeclaredMethod("addURL", new Class[] { URL.class });
				addUrlMethod.setAccessible(true);
				if (addUrlMethod != null) {
					for (File jar : jars) {
						try {
							addUrlMethod.invoke(classLoader, new Object[] { jar.toURI().toURL() });
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void ladeKlasse(int x, int y, BlueJ bluej) {
		// Die an den Dialog übergebenen Werte können wieder
		// null sein, wenn auf abbrechen gedrückt wird
		String[][] ergebnis = JavaClassAuswahlDialog.getKlassenpfadeUeberDialog(x, y, bluej);
		if (ergebnis != null) {
			// Result layout: [0][0] is the path of the .class file, [0][2] and [0][3] are flags
			// given as the string "true" or another value, and [1] holds extra class path entries.
			String dateipfad = ergebnis[0][0];
			String klassenpfad = "";
			Class<?> neu;
			// die Klassenpfade vor dem Klassennamen entfernen
			String klassenname = new KlassennamenExtraktorAusClassDatei(dateipfad).getKlassenname();
			String klassennameZuPfadEnde = klassenname.replace(".", File.separator) + ".class";

			// Strips the package path from the file path, e.g. /p/bin/a/b/K.class for class a.b.K
			// gives the root /p/bin/; without a match after position 0, the file's own directory
			// is used and is not added to the class path.
			int index = dateipfad.lastIndexOf(klassennameZuPfadEnde);
			if (index > 0) {
				klassenpfad = dateipfad.substring(0, index);
				ergaenzeKlassenPfad(klassenpfad);
			} else
				klassenpfad = dateipfad.substring(0, dateipfad.lastIndexOf(File.separator));
			// Pfade zu *.jar-Dateien hinzufügen
			String[] klassenpfade = ergebnis[1];
			if ((klassenpfade != null) && (klassenpfade.length > 0)) {
				for (String pfad : klassenpfade) {
					ergaenzeKlassenPfad(pfad);
				}
			}
			// Both flags are checked independently, so both branches can run in one call.
			boolean nurEineDatei = ergebnis[0][2].equals("true");
			boolean nurDasPaket = ergebnis[0][3].equals("true");
			if (nurEineDatei) {
				// Eine neue Klasse in BlueJ anlegen
				ObjektUtility ou = new ObjektUtility(dateipfad, klassenpfad);
				neu = ou.getKlasse();

				bearbeiteNeueKlasse(neu);
			}
			if (nurDasPaket) {

				kerm = new Klassenermittler(klassenpfad);
				Vector<String> absolutePfade = kerm.getAbsoluteKlassenpfade();
				for (String kl : absolutePfade) {
					ObjektUtility ou = new ObjektUtility(kl, kerm.getKlassenpfad());
					neu = ou.getKlasse();
					bearbeiteNeueKlasse(neu);
				}

			}
		}
	}

	private void bearbeiteNeueKlasse(Class<?> neu) {
		ClassZuKlasse czk = new ClassZuKlasse(neu);
		czk.erzeugeKlasse();
	}

	/**
	 * Any path, whether directory or jar, is added to the context class loader the same way.
	 */
	public void ergaenzeKlassenPfad(String jarpfad) {
		addJarsToClassPath(Thread.currentThread().getContextClassLoader(), new File[] { new File(jarpfad) });
	}

}
