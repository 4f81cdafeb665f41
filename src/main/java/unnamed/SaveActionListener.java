package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts saving the story (File > Save Story); the event itself is ignored.
 */
final class SaveActionListener implements ActionListener {

    private MainFrame2 owner;

    SaveActionListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        MainFrame2.startSaveStory(owner);
    }
}
