package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the left edge button: one step of moving the boxes.
 */
final class LeftButtonListener
implements ActionListener {
    private MainFrame2 editor;

    LeftButtonListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // Unlike most listeners here, this one forwards the event; the static handler takes the
        // window explicitly.
        MainFrame2.handleScrollLeftAction(this.editor, actionEvent);
    }
}
