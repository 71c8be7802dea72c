package controller;

import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.SwingUtilities;

import model.Modell;

import view.ViewVerwalter;

/**
 * Start des Programms und die eine Instanz, die Modell, zentralen Controller und Hauptfenster
 * hält. Sie entsteht beim ersten Gebrauch, so dass auch die main-Methoden der Dialoge laufen.
 */
public class UMLMain {

	/**
	 * true: erzeugte Hole- und Setze-Methoden erhalten einen TODO-Kommentar.
	 */
	public static final boolean JAVA_TODO_BEI_GETSET = true;

	private static UMLMain uml;

	private Modell modell = new Modell();
	private ZentralController zentralController = new ZentralController();
	private ViewVerwalter viewVerwalter;

	public static UMLMain getUML() {
		if (uml == null) {
			uml = new UMLMain();
		}
		return uml;
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Kontext-Klassenlader des Event-Threads, dem JavaClassAuswahl Klassenpfade und Jars
				// hinzufügt: das geht nur bei einem URLClassLoader.
				Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[0], UMLMain.class.getClassLoader()));
				getUML().getViewVerwalter().setVisible(true);
			}
		});
	}

	public Modell getModell() {
		return modell;
	}

	public ZentralController getZentralController() {
		return zentralController;
	}

	/**
	 * @return das Hauptfenster, beim ersten Aufruf erzeugt
	 */
	public ViewVerwalter getViewVerwalter() {
		if (viewVerwalter == null) {
			viewVerwalter = new ViewVerwalter();
		}
		return viewVerwalter;
	}

	/**
	 * @return was die globalen Anzeigeeinstellungen hält: das Hauptfenster
	 */
	public ViewVerwalter getModellAnzeige() {
		return getViewVerwalter();
	}
}
