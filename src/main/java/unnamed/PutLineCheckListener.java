/*
 * Passes each item change, with its event, to the static
 * CanvasPreferencesDialog.putLineCheckChanged together with the dialog given at construction.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Put line check box of the canvas preferences.
 */
final class PutLineCheckListener implements ItemListener {

    private CanvasPreferencesDialog dialog;

    PutLineCheckListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        CanvasPreferencesDialog.putLineCheckChanged(this.dialog, e);
    }
}
