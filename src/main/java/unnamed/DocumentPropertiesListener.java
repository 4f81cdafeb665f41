package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that opens the document properties.
 */
final class DocumentPropertiesListener
implements ActionListener {
    private MainFrame2 editor;

    DocumentPropertiesListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editor.showDocumentProperties();
    }
}
