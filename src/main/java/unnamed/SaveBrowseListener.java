package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Browse button of the save folder in the canvas preferences.
 */
final class SaveBrowseListener implements ActionListener {

    private CanvasPreferencesDialog dialog;

    SaveBrowseListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // The handler is static and takes the dialog; the event is not passed on.
        CanvasPreferencesDialog.saveBrowsePressed(this.dialog);
    }
}
