package controller.propertyInfos;

/**
 * Ein Attribut samt Hole- und Setze-Methode; die Dialoge halten nur ein Feld dieses Typs.
 */
public class AttributMitGetUndSet {
}
