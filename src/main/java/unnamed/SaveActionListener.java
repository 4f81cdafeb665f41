package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame2.saveStoryAction; the event itself is ignored.
 */
final class SaveActionListener implements ActionListener {

    private MainFrame2 owner;

    SaveActionListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.saveStoryAction();
    }
}
