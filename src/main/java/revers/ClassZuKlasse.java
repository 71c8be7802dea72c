package revers;

public class ClassZuKlasse {
	public ClassZuKlasse(Class<?> klasse) {
	}

	public void erzeugeKlasse() {
	}
}
