package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes the item event itself to the owner's selectColorListener.
 */
final class ItemEventListener implements ItemListener {

    private FormatTextBoxDialog owner;

    ItemEventListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        this.owner.selectColorListener(e);
    }
}
