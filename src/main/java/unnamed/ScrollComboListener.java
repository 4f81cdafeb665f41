/*
 * Passes each item event of the scroll speed combo, together with the dialog, to
 * CanvasPreferencesDialog.scrollComboChanged.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Scroll speed combo of the canvas preferences.
 */
final class ScrollComboListener implements ItemListener {

    private CanvasPreferencesDialog dialog;

    ScrollComboListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        CanvasPreferencesDialog.scrollComboChanged(this.dialog, e);
    }
}
