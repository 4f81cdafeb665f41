/*
 * Passes the dialog and the item event unchanged to the dialog's static access$1400 helper on
 * every item state change.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemSelectionForwarder implements ItemListener
{
    private BoxPreferencesDialog target;
    
    ItemSelectionForwarder(final BoxPreferencesDialog x) {
        this.target = x;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent e) {
        BoxPreferencesDialog.access$1400(this.target, e);
    }
}
