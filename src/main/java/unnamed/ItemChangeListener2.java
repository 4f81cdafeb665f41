package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item changes of the rotation combo, event included, to rotationComboChanged.
 */
final class ItemChangeListener2 implements ItemListener {

    private FormatTextBoxDialog owner;

    ItemChangeListener2(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        FormatTextBoxDialog.rotationComboChanged(this.owner, e);
    }
}
