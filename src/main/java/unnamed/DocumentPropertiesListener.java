package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that edits the story description (title, author, description).
 */
final class DocumentPropertiesListener
implements ActionListener {
    private MainFrame2 editor;

    DocumentPropertiesListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.editDescription(this.editor);
    }
}
