/*
 * Sends mouse presses to the owner's checkToolbarButton and releases to leaveToolbarButton, each
 * with the event; clicks, entering, exiting and motion are ignored.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ToolMouseListener extends MouseAdapter {

    private MainFrame2 owner;

    ToolMouseListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        owner.checkToolbarButton(e);
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        owner.leaveToolbarButton(e);
    }
}
