package view;

import controller.UMLMain;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import model.Modell;
import model.Paket;

/**
 * Eine Ansicht des Modells: links der Paketbaum, rechts das Diagramm des darin gewählten Pakets.
 * Es gibt eine für das Implementierungs- und eine für das Entwurfsdiagramm.
 */
public class ModellView extends JPanel {
	private boolean istEntwurfsdiagramm;
	private ViewVerwalter viewVerwalter;
	private HashMap<Paket, DefaultMutableTreeNode> knoten = new HashMap<>();
	/**
	 * Je Paket ein Diagramm, damit die Boxen beim Paketwechsel ihre Plätze behalten.
	 */
	private HashMap<Paket, PackageViewer> diagramme = new HashMap<>();
	private DefaultTreeModel baummodell;
	private JTree paketbaum;
	private JScrollPane diagrammbereich = new JScrollPane();
	private PackageViewer packageViewer;

	/**
	 * @param viewVerwalter Hauptfenster, das die globalen Anzeigeeinstellungen hält
	 * @param istEntwurfsdiagramm true für das Entwurfsdiagramm
	 */
	public ModellView(ViewVerwalter viewVerwalter, boolean istEntwurfsdiagramm) {
		this.viewVerwalter = viewVerwalter;
		this.istEntwurfsdiagramm = istEntwurfsdiagramm;
		Paket standardpaket = UMLMain.getUML().getModell().getPaketUeberLangname("");
		DefaultMutableTreeNode wurzel = new DefaultMutableTreeNode(standardpaket);
		knoten.put(standardpaket, wurzel);
		baummodell = new DefaultTreeModel(wurzel);
		paketbaum = new JTree(baummodell);
		paketbaum.addTreeSelectionListener(new TreeSelectionListener() {
			@Override
			public void valueChanged(TreeSelectionEvent e) {
				DefaultMutableTreeNode k = (DefaultMutableTreeNode) paketbaum.getLastSelectedPathComponent();
				if (k != null) {
					zeigePaket((Paket) k.getUserObject());
				}
			}
		});
		setLayout(new BorderLayout());
		add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(paketbaum), diagrammbereich));
		aktualisiere();
	}

	/**
	 * Hängt den Knoten des Pakets unter den seines übergeordneten Pakets, sofern es ihn noch nicht
	 * gibt.
	 */
	public void setPaket(Paket paket) {
		if (knoten.containsKey(paket)) {
			return;
		}
		DefaultMutableTreeNode oben = knoten.get(paket.getUebergeordnetesPaket());
		if (oben == null) {
			oben = (DefaultMutableTreeNode) baummodell.getRoot();
		}
		DefaultMutableTreeNode k = new DefaultMutableTreeNode(paket);
		knoten.put(paket, k);
		baummodell.insertNodeInto(k, oben, oben.getChildCount());
		paketbaum.expandPath(new TreePath(oben.getPath()));
	}

	/**
	 * Gleicht den Paketbaum mit dem Modell ab und zeigt das gewählte Paket neu.
	 */
	public void aktualisiere() {
		Modell modell = UMLMain.getUML().getModell();
		for (Paket p : modell.getPakete()) {
			setPaket(p);
		}
		for (Paket p : new ArrayList<>(knoten.keySet())) {
			if (!modell.getPakete().contains(p)) {
				baummodell.removeNodeFromParent(knoten.remove(p));
				diagramme.remove(p);
			} else {
				baummodell.nodeChanged(knoten.get(p));
			}
		}
		if (packageViewer != null && modell.getPakete().contains(packageViewer.getPaket())) {
			packageViewer.aktualisiere();
		} else {
			// Die Auswahl des Standardpakets zeigt dessen Diagramm.
			paketbaum.setSelectionPath(new TreePath(baummodell.getRoot()));
		}
	}

	/**
	 * Zeigt das Diagramm des Pakets.
	 */
	private void zeigePaket(Paket paket) {
		packageViewer = diagramme.get(paket);
		if (packageViewer == null) {
			packageViewer = new PackageViewer(this, paket);
			diagramme.put(paket, packageViewer);
		}
		packageViewer.aktualisiere();
		diagrammbereich.setViewportView(packageViewer);
	}

	/**
	 * @return das Paket, dessen Diagramm gezeigt wird
	 */
	public Paket getPaket() {
		return packageViewer.getPaket();
	}

	public PackageViewer getPackageViewer() {
		return packageViewer;
	}

	public boolean isEntwurfsdiagramm() {
		return istEntwurfsdiagramm;
	}

	public ViewVerwalter getViewVerwalter() {
		return viewVerwalter;
	}
}
