package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards an item change to the owner's applyUpdateOnItemChange.
 */
final class ItemApplyListener implements ItemListener {

    private FormatTextBoxDialog owner;

    ItemApplyListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        this.owner.applyUpdateOnItemChange();
    }
}
