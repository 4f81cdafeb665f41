package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes the ItemEvent on, which fires for both deselect and select.
 */
final class ItemChangeListener implements ItemListener {

    private FindReplaceDialog owner;

    ItemChangeListener(FindReplaceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        FindReplaceDialog.findWhereChanged(owner, e);
    }
}
