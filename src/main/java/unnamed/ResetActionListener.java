package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button or menu events to MainFrame2.resetAllAction; the event is ignored.
 */
final class ResetActionListener implements ActionListener {

    private MainFrame2 owner;

    ResetActionListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.resetAllAction();
    }
}
