package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Story color swatch of the canvas preferences: opens the color chooser.
 */
final class ColorButtonListener implements ActionListener {

    private CanvasPreferencesDialog dialog;

    ColorButtonListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Pressing the swatch goes to the dialog's static handler with the dialog it belongs to.
        CanvasPreferencesDialog.colorButtonPressed(this.dialog);
    }
}
