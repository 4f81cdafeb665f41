package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item changes of the rotation combo, event included, to rotationComboChanged.
 */
final class RotationComboListener implements ItemListener {

    private FormatTextBoxDialog owner;

    RotationComboListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        // For each choice, both the old item's deselect and the new item's select arrive here.
        FormatTextBoxDialog.rotationComboChanged(this.owner, e);
    }
}
