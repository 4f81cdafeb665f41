package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the bottom edge button: one step of moving the boxes.
 */
final class DownButtonListener
implements ActionListener {
    private MainFrame2 editor;

    DownButtonListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // The action event is forwarded with the window; the shared static handler does the
        // movement.
        MainFrame2.handleScrollDownAction(this.editor, actionEvent);
    }
}
