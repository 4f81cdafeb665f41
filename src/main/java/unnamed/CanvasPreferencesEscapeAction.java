package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Escape-key action of the canvas preferences; it closes the dialog like Cancel.
 */
final class CanvasPreferencesEscapeAction extends AbstractAction {

    private CanvasPreferencesDialog dialog;

    CanvasPreferencesEscapeAction(final CanvasPreferencesDialog dialog, final String name) {
        // The name becomes the action's NAME property.
        super(name);
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Escape has its own static handler, separate from the Cancel button's.
        CanvasPreferencesDialog.escapePressed(this.dialog);
    }
}
