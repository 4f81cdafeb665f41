package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item changes, event included, to the owner's quickJustify.
 */
final class ItemChangeListener2 implements ItemListener {

    private FormatTextBoxDialog owner;

    ItemChangeListener2(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        this.owner.quickJustify(e);
    }
}
