/*
 * Passes each action event unchanged to the owner's checkShortcut, so the owner sees the event's
 * source and action command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShortcutActionListener implements ActionListener {

    private MainFrame2 owner;

    ShortcutActionListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.checkShortcut(e);
    }
}
