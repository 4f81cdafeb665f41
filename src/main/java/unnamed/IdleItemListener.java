package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that holds a dialog reference and ignores every state change.
 */
final class IdleItemListener implements ItemListener
{
    private ApplicationPreferencesDialog target;
    
    IdleItemListener(final ApplicationPreferencesDialog x) {
        this.target = x;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent e) {
        // Item changes need no handling here: confirmAndClose reads these check boxes when it saves.
        final ApplicationPreferencesDialog dialog = this.target;
    }
}
