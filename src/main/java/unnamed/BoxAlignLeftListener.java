package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Aligns the selected boxes to the left.
 */
final class BoxAlignLeftListener
implements ActionListener {
    private StoryWindow editor;

    BoxAlignLeftListener(StoryWindow editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.alignBoxesLeft();
    }
}
