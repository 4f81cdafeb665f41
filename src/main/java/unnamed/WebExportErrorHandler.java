/*
 * Uncaught-exception handler for an HTML export thread: it hides progress, logs the throwable,
 * restores an iconified window, shows an error dialog over the editor itself and posts DONE.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import javax.swing.JOptionPane;

final class WebExportErrorHandler
implements Thread.UncaughtExceptionHandler {
    private MainFrame2 editor;

    WebExportErrorHandler(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        this.editor.hideProgress();
        ErrorLogger.getInstance();
        ErrorLogger.log(MainFrame2.class, throwable);
        // Masking with -2 clears the ICONIFIED bit, e.g. state 7 becomes 6.
        this.editor.setExtendedState(this.editor.getExtendedState() & -2);
        JOptionPane.showMessageDialog(this.editor, "Error occured while exporting to HTML.", GdMatApp.getWindowTitle(), 0);
        this.editor.notifyChange("DONE", false, true);
    }
}
