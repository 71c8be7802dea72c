package revers;

import java.util.Vector;

public class Klassenermittler {
	public Klassenermittler(String klassenpfad) {
	}

	public Vector<String> getAbsoluteKlassenpfade() {
		return new Vector<>();
	}

	public String getKlassenpfad() {
		return null;
	}
}
