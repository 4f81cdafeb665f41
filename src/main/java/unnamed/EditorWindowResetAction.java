package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener that removes the link from the link dialog.
 */
final class EditorWindowResetAction
implements ActionListener {
    private LinkDialog editorWindow;

    EditorWindowResetAction(LinkDialog linkDialog) {
        this.editorWindow = linkDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editorWindow.deleteLink();
    }
}
