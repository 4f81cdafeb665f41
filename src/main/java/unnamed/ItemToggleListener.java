package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Any item change runs the owner's toggleBorder.
 */
final class ItemToggleListener implements ItemListener {

    private FormatTextBoxDialog owner;

    ItemToggleListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        this.owner.toggleBorder();
    }
}
