/*
 * Forwards each item change of the tooltip check box, together with its event, to the static
 * handler of the dialog given at construction.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Tooltip check box of the canvas preferences.
 */
final class EnableHelpCheckListener implements ItemListener {

    private CanvasPreferencesDialog dialog;

    EnableHelpCheckListener(final CanvasPreferencesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        CanvasPreferencesDialog.enableHelpCheckChanged(this.dialog, e);
    }
}
