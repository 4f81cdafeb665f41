package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener for File > Exit: closes the story, then exits the application.
 */
final class ExitMenuListener
implements ActionListener {
    private MainFrame2 editor;

    ExitMenuListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // Goes through closeWindow, the same path as the exit shortcut action.
        this.editor.closeWindow();
    }
}
