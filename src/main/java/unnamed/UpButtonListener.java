package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the top edge button: one step of moving the boxes.
 */
final class UpButtonListener
implements ActionListener {
    private MainFrame2 editor;

    UpButtonListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // The event is passed on as well, unlike the undo listeners, which drop theirs.
        MainFrame2.handleScrollUpAction(this.editor, actionEvent);
    }
}
