package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the right edge button: one step of moving the boxes.
 */
final class RightButtonListener
implements ActionListener {
    private MainFrame2 editor;

    RightButtonListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // Unlike the press-and-hold listener, this one passes the action event on for a single
        // step.
        MainFrame2.handleScrollRightAction(this.editor, actionEvent);
    }
}
