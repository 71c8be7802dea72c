package view;

/**
 * Nur Feldtyp im PaketEingabeDialog; dort nie belegt.
 */
public class PackageView {
}
