package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Any item change of the clockwise box runs the owner's clockwiseChanged.
 */
final class FormatTextBoxClockwiseListener implements ItemListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxClockwiseListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // This runs on select and deselect alike, and also when the property listener sets the
        // box.
        FormatTextBoxDialog.clockwiseChanged(this.owner);
    }
}
