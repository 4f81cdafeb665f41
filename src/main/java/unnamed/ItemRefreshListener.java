package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Any item change marks the owner as changed through setChange.
 */
final class ItemRefreshListener implements ItemListener {

    private FormatTextBoxDialog owner;

    ItemRefreshListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        this.owner.setChange();
    }
}
