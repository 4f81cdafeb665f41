/*
 * Reacts only to "valueChanged" events, copying the new Double into the owner's rotation field and
 * combo, and marks the dialog changed.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class RotationSyncListener implements PropertyChangeListener {

    private FormatTextBoxDialog owner;

    RotationSyncListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent e) {
        if ("valueChanged".equals(e.getPropertyName())) {
            // The owner's shared flag makes events raised while an update runs, including ones
            // from the setSelectedItem call below, return at once.
            if (this.owner.updating) {
                return;
            }
            this.owner.updating = true;
            FormatTextBoxDialog.markChanged(this.owner);
            this.owner.rotation = ((Double)e.getNewValue()).doubleValue();
            this.owner.rotationCombo.setSelectedItem(e.getNewValue());
            this.owner.updating = false;
        }
    }
}
