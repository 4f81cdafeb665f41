/*
 * Passes each item event of the save window size check box, together with the dialog, to
 * CanvasPreferencesDialog.saveSizeCheckChanged.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Save window size check box of the canvas preferences.
 */
final class SaveSizeCheckListener implements ItemListener {

    private CanvasPreferencesDialog dialog;

    SaveSizeCheckListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        CanvasPreferencesDialog.saveSizeCheckChanged(this.dialog, e);
    }
}
