/*
 * Passes each item event, unchanged, to the instance handler putCheckItemStateChanged of the
 * ApplicationPreferencesDialog it was constructed with.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Put line check box of the preferences dialog.
 */
final class PutLineItemListener implements ItemListener {

    private ApplicationPreferencesDialog owner;

    PutLineItemListener(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        this.owner.putCheckItemStateChanged(e);
    }
}
