package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delete menu item listener that clears the text field the link dialog's popup was opened on.
 */
final class EditorWindowResetAction
implements ActionListener {
    private HyperlinkEditDialog editorWindow;

    EditorWindowResetAction(HyperlinkEditDialog linkDialog) {
        this.editorWindow = linkDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.editorWindow.clearInvokerText();
    }
}
