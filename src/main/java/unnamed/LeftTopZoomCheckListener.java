/*
 * Forwards each item change of the left-top zoom check box, together with its event, to the static
 * handler of the dialog given at construction.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Left-top zoom check box of the canvas preferences.
 */
final class LeftTopZoomCheckListener implements ItemListener {

    private CanvasPreferencesDialog dialog;

    LeftTopZoomCheckListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        CanvasPreferencesDialog.leftTopZoomCheckChanged(this.dialog, e);
    }
}
