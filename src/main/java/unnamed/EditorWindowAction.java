/*
 * Forwards each action event to the link dialog's browseForFile; the event's source and command
 * are not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditorWindowAction
implements ActionListener {
    private HyperlinkEditDialog editorWindow;

    EditorWindowAction(HyperlinkEditDialog linkDialog) {
        this.editorWindow = linkDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editorWindow.browseForFile();
    }
}
