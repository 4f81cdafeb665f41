package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that opens the link dialog's file browser.
 */
final class EditorWindowAction
implements ActionListener {
    private LinkDialog editorWindow;

    EditorWindowAction(LinkDialog linkDialog) {
        this.editorWindow = linkDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editorWindow.browseFile();
    }
}
