package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that lets the user choose the canvas colour.
 */
final class CanvasColorListener
implements ActionListener {
    private MainFrame2 editor;

    CanvasColorListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // Uses a static helper given the editor, unlike the listeners that go through
        // handleCommand.
        MainFrame2.chooseCanvasColor(this.editor);
    }
}
