package revers;

import controller.Klassenbearbeiter;
import controller.UMLMain;

import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import model.Attribut;
import model.Datentyp;
import model.Klasse;
import model.Methode;
import model.Modell;
import model.Parameter;

/**
 * Legt zu einer geladenen Klasse die Klasse des Modells an, mit Paket, Oberklasse, Interfaces,
 * Attributen, Konstruktoren und Methoden, alles über die Ereignisse des Klassenbearbeiters.
 */
public class ClassZuKlasse {

	private Class<?> klasse;
	private Klassenbearbeiter kb = Klassenbearbeiter.getKlassenbearbeiter(UMLMain.getUML().getZentralController());
	private Modell modell = UMLMain.getUML().getModell();

	/**
	 * @param klasse geladene Klasse oder null, wenn sie nicht geladen werden konnte
	 */
	public ClassZuKlasse(Class<?> klasse) {
		this.klasse = klasse;
	}

	/**
	 * Legt die Klasse an. Eine schon vorhandene (z.B. externe) Klasse gleichen Namens wird übernommen
	 * und intern; abgelehnte Elemente (z.B. doppelte) werden übergangen.
	 */
	public void erzeugeKlasse() {
		if (klasse == null) {
			return;
		}
		Klasse k = gibKlasse(klasse.getName(), klasse.isInterface());
		if (k == null) {
			return;
		}
		k.setIstInterface(klasse.isInterface());
		k.setAbstrakt(Modifier.isAbstract(klasse.getModifiers()));
		kb.wandleUmExternNachIntern(k);
		try {
			if (klasse.getSuperclass() != null) {
				kb.erzeugeNeueVererbung(k, gibKlasse(klasse.getSuperclass().getName(), false));
			}
			// ein Interface als Ziel wird ein implementiertes Interface
			for (Class<?> i : klasse.getInterfaces()) {
				kb.erzeugeNeueVererbung(k, gibKlasse(i.getName(), true));
			}
		} catch (PropertyVetoException e) {
			// Abgelehnte Vererbung wird übergangen.
		}
		for (Field f : klasse.getDeclaredFields()) {
			if (!f.isSynthetic()) {
				try {
					kb.fuegeAttributHinzu(new Attribut(k, f.getName(), erzeugeDatentyp(f.getGenericType()), f.getModifiers()));
				} catch (PropertyVetoException e) {
					// Abgelehntes Attribut wird übergangen.
				}
			}
		}
		for (Constructor<?> c : klasse.getDeclaredConstructors()) {
			fuegeMethodeHinzu(k, c, k.getBezeichner(), c.getModifiers() & Modifier.constructorModifiers(), null, true);
		}
		for (Method m : klasse.getDeclaredMethods()) {
			fuegeMethodeHinzu(k, m, m.getName(), m.getModifiers() & Modifier.methodModifiers(), erzeugeDatentyp(m.getGenericReturnType()), false);
		}
	}

	/**
	 * @return die Klasse des Langnamens aus dem Modell, sonst neu als externe Klasse bzw. externes
	 *         Interface angelegt; null, wenn der Name abgelehnt wird
	 */
	private Klasse gibKlasse(String langname, boolean istInterface) {
		if (modell.getKlasseUeberLangname(langname) == null) {
			try {
				if (istInterface) {
					kb.setExternesInterface(langname);
				} else {
					kb.setExterneKlasse(langname);
				}
			} catch (PropertyVetoException e) {
				return null;
			}
		}
		return modell.getKlasseUeberLangname(langname);
	}

	private void fuegeMethodeHinzu(Klasse k, Executable e, String bezeichner, int modifier, Datentyp rueckgabe, boolean istKonstruktor) {
		if (e.isSynthetic()) {
			return;
		}
		Parameter[] p = null;
		if (e.getParameterCount() > 0) {
			p = new Parameter[e.getParameterCount()];
			for (int i = 0; i < p.length; i++) {
				p[i] = new Parameter(e.getParameters()[i].getName(), erzeugeDatentyp(e.getParameters()[i].getParameterizedType()));
			}
		}
		try {
			kb.fuegeMethodeHinzu(new Methode(k, bezeichner, modifier, rueckgabe, p, istKonstruktor));
		} catch (PropertyVetoException ex) {
			// Abgelehnte Methode wird übergangen.
		}
	}

	/**
	 * @return der Datentyp mit Felddimension und (erstem) generischem Typ, z.B.
	 *         java.util.ArrayList&lt;java.lang.String&gt;
	 */
	private Datentyp erzeugeDatentyp(Type typ) {
		int dimension = 0;
		while (typ instanceof GenericArrayType || typ instanceof Class && ((Class<?>) typ).isArray()) {
			typ = typ instanceof Class ? ((Class<?>) typ).getComponentType() : ((GenericArrayType) typ).getGenericComponentType();
			dimension++;
		}
		if (typ instanceof WildcardType) {
			typ = ((WildcardType) typ).getUpperBounds()[0];
		}
		Datentyp generisch = null;
		if (typ instanceof ParameterizedType) {
			generisch = erzeugeDatentyp(((ParameterizedType) typ).getActualTypeArguments()[0]);
			typ = ((ParameterizedType) typ).getRawType();
		}
		return new Datentyp(typ.getTypeName(), dimension > 0, dimension, generisch != null, generisch != null, generisch);
	}
}
