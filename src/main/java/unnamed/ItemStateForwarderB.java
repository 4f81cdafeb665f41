/*
 * Passes the dialog and the item event unchanged to the dialog's static access$300 helper on every
 * item state change.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemStateForwarderB implements ItemListener
{
    private BoxPreferencesDialog target;
    
    ItemStateForwarderB(final BoxPreferencesDialog x) {
        this.target = x;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent e) {
        BoxPreferencesDialog.access$300(this.target, e);
    }
}
