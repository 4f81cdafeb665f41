/*
 * Forwards every action event to the owner's doMenuAction, which takes no arguments, so the
 * event's source and command are dropped.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MenuActionListener implements ActionListener {

    private MainFrame2 owner;

    MenuActionListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.doMenuAction();
    }
}
