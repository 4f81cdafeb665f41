/*
 * Uncaught-exception handler for a PDF export thread: it hides progress, logs the throwable,
 * restores an iconified editor window, shows an error dialog over the second window given to the
 * constructor and posts DONE.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import javax.swing.JOptionPane;

final class PdfExportErrorHandler
implements Thread.UncaughtExceptionHandler {
    private MainFrame2 editor;
    private MainFrame2 dialogOwner;

    PdfExportErrorHandler(MainFrame2 editorWindow, MainFrame2 ownerWindow) {
        this.editor = editorWindow;
        this.dialogOwner = ownerWindow;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        this.editor.hideProgress();
        ErrorLogger.getInstance();
        ErrorLogger.log(MainFrame2.class, throwable);
        // Masking with -2 clears the ICONIFIED bit, e.g. state 7 becomes 6.
        this.editor.setExtendedState(this.editor.getExtendedState() & -2);
        JOptionPane.showMessageDialog(this.dialogOwner, "Error occured while exporting to PDF.", GdMatApp.getWindowTitle(), 0);
        this.editor.notifyChange("DONE", false, true);
    }
}
