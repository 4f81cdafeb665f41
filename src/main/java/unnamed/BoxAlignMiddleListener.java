package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Aligns the selected boxes on their middles.
 */
final class BoxAlignMiddleListener
implements ActionListener {
    private StoryWindow editor;

    BoxAlignMiddleListener(StoryWindow editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.alignBoxesMiddle();
    }
}
