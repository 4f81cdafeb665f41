package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to MainFrame2.toggleScrollerSize, which shows or hides the navigator;
 * the event itself is ignored.
 */
final class NavigatorToggleListener implements ActionListener {

    private MainFrame2 owner;

    NavigatorToggleListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The event is dropped; only the owner window is passed to the static toggle.
        MainFrame2.toggleScrollerSize(owner);
    }
}
