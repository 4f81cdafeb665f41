package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Any item change makes the owner refresh its preview text.
 */
final class ItemUpdateListener implements ItemListener {

    private FormatTextBoxDialog owner;

    ItemUpdateListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        this.owner.updatePreviewText();
    }
}
