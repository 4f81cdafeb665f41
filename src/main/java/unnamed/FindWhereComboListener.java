/*
 * Sends each item event, select and deselect alike, together with its owning dialog to the static
 * FindReplaceDialog.findWhereChanged.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FindWhereComboListener implements ItemListener {

    private FindReplaceDialog owner;

    FindWhereComboListener(FindReplaceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        FindReplaceDialog.findWhereChanged(owner, e);
    }
}
