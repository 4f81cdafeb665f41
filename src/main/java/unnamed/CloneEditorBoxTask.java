/*
 * Runnable that clones the selected boxes through MainFrame2, then hides progress and posts a DONE
 * notification after either a successful clone or a caught DocumentException.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import javax.swing.JOptionPane;

final class CloneEditorBoxTask
implements Runnable {
    private MainFrame2 editor;

    CloneEditorBoxTask(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void run() {
        try {
            MainFrame2.cloneSelectedBoxes(this.editor);
        }
        catch (DocumentException exception) {
            ErrorLogger.getInstance();
            ErrorLogger.log(MainFrame2.class, exception);
            // Masking with -2 clears the ICONIFIED bit, e.g. state 7 becomes 6, so the error
            // dialog shows over a restored window.
            this.editor.setExtendedState(this.editor.getExtendedState() & -2);
            // Message type 0 is JOptionPane.ERROR_MESSAGE; the exception's message follows the
            // fixed text.
            JOptionPane.showMessageDialog(this.editor, "Failed to clone the selected editor box. " + exception.getMessage(), GdMatApp.getWindowTitle(), 0);
        }
        this.editor.hideProgress();
        this.editor.notifyChange("DONE", false, true);
    }
}
