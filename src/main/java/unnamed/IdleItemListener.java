package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that holds a dialog reference and ignores every state change.
 */
final class IdleItemListener implements ItemListener
{
    private BoxPreferencesDialog target;
    
    IdleItemListener(final BoxPreferencesDialog x) {
        this.target = x;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent e) {
        // Item changes need no handling here.
        final BoxPreferencesDialog dialog = this.target;
    }
}
