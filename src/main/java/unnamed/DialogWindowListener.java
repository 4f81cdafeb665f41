package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Title-bar close of the canvas preferences or the image format dialog runs the dialog's own
 * close handler, like its Cancel button.
 */
final class DialogWindowListener extends WindowAdapter {

    // Exactly one of the two owners is set, by the constructor that was used.
    private CanvasPreferencesDialog preferences;
    private ImageFormatDialog form;

    DialogWindowListener(final CanvasPreferencesDialog dialog) {
        super();
        this.preferences = dialog;
    }

    DialogWindowListener(final ImageFormatDialog dialog) {
        super();
        this.form = dialog;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        // The preferences dialog is checked first and the form is used otherwise, so a listener
        // built for the form relies on preferences staying null.
        if (this.preferences != null) {
            CanvasPreferencesDialog.windowClosing(this.preferences);
        } else {
            this.form.formWindowClosing();
        }
    }
}
