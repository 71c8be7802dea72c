package model;

/**
 * Ein Paket des Modells; das Standardpaket hat den Namen "" und kein übergeordnetes Paket.
 */
public class Paket extends ModellElement {

	private Paket uebergeordnet;

	/**
	 * @param uebergeordnet Übergeordnetes Paket (null nur für das Standardpaket)
	 * @param name Einfacher Name des Pakets
	 */
	public Paket(Paket uebergeordnet, String name) {
		this.uebergeordnet = uebergeordnet;
		this.bezeichner = name;
	}

	public Paket getUebergeordnetesPaket() {
		return uebergeordnet;
	}

	/**
	 * @return "" für das Standardpaket, sonst z.B. "a.b" für das Paket b in a.
	 */
	public String getPaketLangname() {
		if (uebergeordnet == null || uebergeordnet.getPaketLangname().equals("")) {
			return bezeichner;
		}
		return uebergeordnet.getPaketLangname() + "." + bezeichner;
	}

	@Override
	public String toString() {
		return bezeichner.equals("") ? "<Standardpackage>" : bezeichner;
	}
}
