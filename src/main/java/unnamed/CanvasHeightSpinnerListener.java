/*
 * Calls the static CanvasPreferencesDialog.canvasHeightSpinnerChanged with its dialog on every
 * spinner change; the event itself is not passed on.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Canvas height spinner of the canvas preferences.
 */
final class CanvasHeightSpinnerListener implements ChangeListener {

    private CanvasPreferencesDialog dialog;

    CanvasHeightSpinnerListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        CanvasPreferencesDialog.canvasHeightSpinnerChanged(this.dialog);
    }
}
