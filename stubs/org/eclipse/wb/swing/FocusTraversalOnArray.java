package org.eclipse.wb.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

/**
 * Kleiner Ersatz fuer die Hilfsklasse des GUI-Builders (als Paket nicht erhaeltlich): eine
 * FocusTraversalPolicy, die die uebergebenen Komponenten in der Reihenfolge des Feldes
 * zyklisch durchlaeuft.
 */
public class FocusTraversalOnArray extends FocusTraversalPolicy {
	private final Component[] komponenten;

	public FocusTraversalOnArray(Component[] komponenten) {
		this.komponenten = komponenten;
	}

	private Component nachbar(Component aComponent, int schritt) {
		int n = komponenten.length;
		int i = 0;
		while (i < n && komponenten[i] != aComponent) {
			i++;
		}
		if (i == n) {
			return schritt > 0 ? getFirstComponent(null) : getLastComponent(null);
		}
		// Höchstens einmal im Kreis, unsichtbare oder gesperrte Komponenten werden übersprungen.
		for (int k = 1; k <= n; k++) {
			Component c = komponenten[Math.floorMod(i + k * schritt, n)];
			if (c.isShowing() && c.isEnabled() && c.isFocusable()) {
				return c;
			}
		}
		return aComponent;
	}

	@Override
	public Component getComponentAfter(Container aContainer, Component aComponent) {
		return nachbar(aComponent, 1);
	}

	@Override
	public Component getComponentBefore(Container aContainer, Component aComponent) {
		return nachbar(aComponent, -1);
	}

	@Override
	public Component getFirstComponent(Container aContainer) {
		return komponenten.length == 0 ? null : komponenten[0];
	}

	@Override
	public Component getLastComponent(Container aContainer) {
		return komponenten.length == 0 ? null : komponenten[komponenten.length - 1];
	}

	@Override
	public Component getDefaultComponent(Container aContainer) {
		return getFirstComponent(aContainer);
	}
}
