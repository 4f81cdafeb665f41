/*
 * Forwards each item change of the last used template check box, with its event, to an instance
 * method of the application preferences dialog.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Last used template check box of the preferences dialog.
 */
final class LastUsedItemListener implements ItemListener {

    private ApplicationPreferencesDialog owner;

    LastUsedItemListener(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        this.owner.lastUsedCheckItemStateChanged(e);
    }
}
