/*
 * Forwards each item change of the last used template check box, with its event, to the static
 * handler of the canvas preferences dialog.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Last used template check box of the canvas preferences.
 */
final class LastUsedCheckListener implements ItemListener {

    private CanvasPreferencesDialog dialog;

    LastUsedCheckListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        CanvasPreferencesDialog.lastUsedCheckChanged(this.dialog, e);
    }
}
