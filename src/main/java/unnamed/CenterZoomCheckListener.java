/*
 * Forwards each item change of the centered zoom check box, together with its event, to the static
 * handler of the dialog given at construction.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Centered zoom check box of the canvas preferences.
 */
final class CenterZoomCheckListener implements ItemListener {

    private CanvasPreferencesDialog dialog;

    CenterZoomCheckListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        CanvasPreferencesDialog.centerZoomCheckChanged(this.dialog, e);
    }
}
