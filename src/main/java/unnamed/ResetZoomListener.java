package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the Reset Zoom button: calls MainFrame2.resetLayout and ignores the event.
 */
final class ResetZoomListener implements ActionListener {

    private MainFrame2 owner;

    ResetZoomListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // An instance call, unlike the static calls of the sibling listeners; the event is not
        // read.
        owner.resetLayout();
    }

}
