/*
 * Passes each key-typed event, with its owning dialog, to the static
 * FindReplaceDialog.forwardFindComboKey; key presses and releases do nothing.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FindComboKeyTypedListener extends KeyAdapter {

    private FindReplaceDialog owner;

    FindComboKeyTypedListener(FindReplaceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void keyTyped(KeyEvent e) {
        FindReplaceDialog.forwardFindComboKey(owner, e);
    }
}
