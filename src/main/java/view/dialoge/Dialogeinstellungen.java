package view.dialoge;

/**
 * stellt bestimmte Voreinstellungen für alle Dialoge zur Verfügung
 *
 */
public class Dialogeinstellungen {
/**
 * Shared by the dialogs of this package; true lets users resize them.
 */
static final boolean RESIZABLE = true;
}
