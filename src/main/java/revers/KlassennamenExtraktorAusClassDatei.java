package revers;

public class KlassennamenExtraktorAusClassDatei {
	public KlassennamenExtraktorAusClassDatei(String pfad) {
	}

	public String getKlassenname() {
		return null;
	}
}
