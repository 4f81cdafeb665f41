/*
 * Mouse presses go to the owner's selectNewEditor and releases to finishDrag, each with the event;
 * clicks, moves and drags are ignored.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SelectNewEditorListener extends MouseAdapter {

    private MainFrame2 owner;

    SelectNewEditorListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        owner.selectNewEditor(e);
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        owner.finishDrag(e);
    }
}
