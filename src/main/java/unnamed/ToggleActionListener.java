/*
 * Forwards every action event to the owner's toggleEditorAction, which takes no arguments, so the
 * event itself is dropped.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleActionListener implements ActionListener {

    private MainFrame2 owner;

    ToggleActionListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.toggleEditorAction();
    }
}
