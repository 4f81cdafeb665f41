/*
 * Passes each item event of the scroll speed combo on to scrollSpeedItemStateChanged of the owning
 * preferences dialog.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Scroll speed combo of the preferences dialog.
 */
final class ScrollSpeedItemListener implements ItemListener {

    private ApplicationPreferencesDialog owner;

    ScrollSpeedItemListener(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        this.owner.scrollSpeedItemStateChanged(e);
    }
}
