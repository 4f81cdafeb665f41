/*
 * Calls the static CanvasPreferencesDialog.cancelPressed with its dialog on each button press; the
 * event is not passed on and no other state is kept.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel button of the canvas preferences: closes without saving.
 */
final class CanvasPreferencesCancelListener implements ActionListener {

    private CanvasPreferencesDialog dialog;

    CanvasPreferencesCancelListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        CanvasPreferencesDialog.cancelPressed(this.dialog);
    }
}
