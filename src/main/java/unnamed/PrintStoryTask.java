/*
 * Runnable that prints the story through the editor window, then hides progress and posts a DONE
 * notification after a successful print or any caught Exception.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import javax.swing.JOptionPane;

/**
 * Prints the story; SaveAborted-/SaveCancelledException are ignored, other exceptions are logged and
 * reported over the owner window.
 */
final class PrintStoryTask
implements Runnable {
    private MainFrame2 editor;
    private MainFrame2 dialogOwner;

    PrintStoryTask(MainFrame2 editorWindow, MainFrame2 ownerWindow) {
        this.editor = editorWindow;
        this.dialogOwner = ownerWindow;
    }

    @Override
    public final void run() {
        try {
            this.editor.printStory();
        }
        catch (SaveAbortedException ioFailure) {
        }
        catch (SaveCancelledException exportFailure) {
        }
        catch (Exception exception) {
            ErrorLogger.getInstance();
            ErrorLogger.log(MainFrame2.class, exception);
            // Masking with -2 clears the ICONIFIED bit, e.g. state 1 becomes 0, so a minimized
            // window is restored before the dialog.
            this.editor.setExtendedState(this.editor.getExtendedState() & -2);
            // Message type 0 is JOptionPane.ERROR_MESSAGE; the dialog is owned by the second
            // constructor window.
            JOptionPane.showMessageDialog(this.dialogOwner, "Failed to print the current story. " + exception.getMessage(), GdMatApp.getWindowTitle(), 0);
        }
        this.editor.hideProgress();
        this.editor.notifyChange("DONE", false, true);
    }
}
