/*
 * Runnable that runs the editor's HTML export, then hides progress and posts a DONE notification
 * after a successful export or any caught Exception.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import javax.swing.JOptionPane;

final class WebExportTask
implements Runnable {
    private MainFrame2 editor;

    WebExportTask(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    /**
     * SaveAborted-/SaveCancelledException are swallowed here; only other exceptions are logged and shown
     * to the user.
     */
    @Override
    public final void run() {
        try {
            this.editor.exportWeb();
        }
        catch (SaveAbortedException ioFailure) {
        }
        catch (SaveCancelledException exportFailure) {
        }
        catch (Exception exception) {
            ErrorLogger.getInstance();
            ErrorLogger.log(MainFrame2.class, exception);
            // Masking with -2 clears the ICONIFIED bit, e.g. state 1 becomes 0, so a minimized
            // window is restored first.
            this.editor.setExtendedState(this.editor.getExtendedState() & -2);
            // Message type 0 is JOptionPane.ERROR_MESSAGE; the editor window owns the dialog.
            JOptionPane.showMessageDialog(this.editor, "Failed to export the document to HTML. " + exception.getMessage(), GdMatApp.getWindowTitle(), 0);
        }
        this.editor.hideProgress();
        this.editor.notifyChange("DONE", false, true);
    }
}
