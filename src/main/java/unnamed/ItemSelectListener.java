package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Any item change of the horizontal flip box runs the owner's horizontalFlipChanged.
 */
final class ItemSelectListener implements ItemListener {

    private FormatTextBoxDialog owner;

    ItemSelectListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        FormatTextBoxDialog.horizontalFlipChanged(this.owner);
    }
}
