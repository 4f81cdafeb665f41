package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Save button of the canvas preferences: asks whether to save, then closes.
 */
final class OkButtonListener implements ActionListener {

    private CanvasPreferencesDialog dialog;

    OkButtonListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // The static handler takes the dialog explicitly. The event is dropped, so any source
        // triggers the save prompt.
        CanvasPreferencesDialog.okPressed(this.dialog);
    }
}
