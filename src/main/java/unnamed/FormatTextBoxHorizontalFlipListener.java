package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Any item change of the horizontal flip box runs the owner's horizontalFlipChanged.
 */
final class FormatTextBoxHorizontalFlipListener implements ItemListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxHorizontalFlipListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // This runs for select and deselect, and also when the property listener sets
        // horizontalFlipCheck.
        FormatTextBoxDialog.horizontalFlipChanged(this.owner);
    }
}
