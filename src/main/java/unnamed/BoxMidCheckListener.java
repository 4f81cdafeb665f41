/*
 * Passes each item event of the check box, with its dialog, to the static
 * CanvasPreferencesDialog.boxMidCheckChanged, and keeps no other state.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Box mid zoom check box of the canvas preferences.
 */
final class BoxMidCheckListener implements ItemListener {

    private CanvasPreferencesDialog dialog;

    BoxMidCheckListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        CanvasPreferencesDialog.boxMidCheckChanged(this.dialog, e);
    }
}
