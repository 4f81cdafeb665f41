/*
 * Forwards each value change of the canvas width spinner to the dialog's static handler, passing
 * the dialog given at construction; the event itself is not passed on.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Canvas width spinner of the canvas preferences.
 */
final class CanvasWidthSpinnerListener implements ChangeListener {

    private CanvasPreferencesDialog dialog;

    CanvasWidthSpinnerListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        CanvasPreferencesDialog.canvasWidthSpinnerChanged(this.dialog);
    }
}
