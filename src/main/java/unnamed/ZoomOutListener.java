package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button or menu listener that zooms out.
 */
final class ZoomOutListener
implements ActionListener {
    private StoryWindow editor;

    ZoomOutListener(StoryWindow editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.zoomOut();
    }
}
