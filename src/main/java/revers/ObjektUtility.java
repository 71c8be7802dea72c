package revers;

public class ObjektUtility {
	public ObjektUtility(String dateipfad, String klassenpfad) {
	}

	public Class<?> getKlasse() {
		return null;
	}
}
