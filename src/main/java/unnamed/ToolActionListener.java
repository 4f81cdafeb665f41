/*
 * Passes each action event unchanged to the owner's executeActionCommand, so the owner sees the
 * event's source and action command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToolActionListener implements ActionListener {

    private MainFrame2 owner;

    ToolActionListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.executeActionCommand(e);
    }

}
