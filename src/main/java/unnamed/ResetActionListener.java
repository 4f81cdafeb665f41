package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the canvas colour (the "Reset" button); the event is ignored.
 */
final class ResetActionListener implements ActionListener {

    private MainFrame2 owner;

    ResetActionListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        MainFrame2.resetCanvasColor(owner);
    }
}
