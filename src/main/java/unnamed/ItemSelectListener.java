package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Any item change runs the owner's globalSelect.
 */
final class ItemSelectListener implements ItemListener {

    private FormatTextBoxDialog owner;

    ItemSelectListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        this.owner.globalSelect();
    }
}
