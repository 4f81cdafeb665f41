/*
 * Change listener for the width spinner of the canvas preferences dialog; each change event calls
 * the dialog's static width handler with the stored dialog.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Application width spinner of the canvas preferences.
 */
final class WidthSpinnerListener implements ChangeListener {

    private CanvasPreferencesDialog dialog;

    WidthSpinnerListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        CanvasPreferencesDialog.widthSpinnerChanged(this.dialog);
    }
}
