/*
 * Forwards each value change of the application height spinner to the dialog's static handler;
 * only the dialog is passed, not the event.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Application height spinner of the canvas preferences.
 */
final class HeightSpinnerListener implements ChangeListener {

    private CanvasPreferencesDialog dialog;

    HeightSpinnerListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        CanvasPreferencesDialog.heightSpinnerChanged(this.dialog);
    }
}
