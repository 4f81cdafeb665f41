package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards an item change of the same-as-canvas box to the owner's sameBackgroundChanged.
 */
final class FormatTextBoxSameAsCanvasListener implements ItemListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxSameAsCanvasListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // This fires for select and deselect alike; only the dialog is passed, not the event.
        FormatTextBoxDialog.sameBackgroundChanged(this.owner);
    }
}
