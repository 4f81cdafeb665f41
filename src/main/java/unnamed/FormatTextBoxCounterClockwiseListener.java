package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Any item change of the counter-clockwise box runs the owner's counterClockwiseChanged.
 */
final class FormatTextBoxCounterClockwiseListener implements ItemListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxCounterClockwiseListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // This fires on select and deselect alike, including when the property listener changes
        // the box.
        FormatTextBoxDialog.counterClockwiseChanged(this.owner);
    }
}
