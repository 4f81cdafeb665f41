/*
 * Window adapter that, when the link dialog's window is closing, calls its closeWithResult with
 * -1; other window events are left to the adapter's empty defaults.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class EditorWindowCloseListener
extends WindowAdapter {
    private HyperlinkEditDialog editorWindow;

    EditorWindowCloseListener(HyperlinkEditDialog linkDialog) {
        this.editorWindow = linkDialog;
    }

    @Override
    public final void windowClosing(WindowEvent windowEvent) {
        this.editorWindow.closeWithResult(-1);
    }
}
