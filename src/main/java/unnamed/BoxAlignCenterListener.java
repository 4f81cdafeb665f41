package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Aligns the selected boxes on their centers.
 */
final class BoxAlignCenterListener
implements ActionListener {
    private StoryWindow editor;

    BoxAlignCenterListener(StoryWindow editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.alignBoxesCenter();
    }
}
