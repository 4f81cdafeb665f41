package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Browse button of the template folder in the canvas preferences.
 */
final class PathBrowseListener implements ActionListener {

    private CanvasPreferencesDialog dialog;

    PathBrowseListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // The static handler takes the dialog, so this listener keeps no state beyond that
        // reference.
        CanvasPreferencesDialog.pathBrowsePressed(this.dialog);
    }
}
