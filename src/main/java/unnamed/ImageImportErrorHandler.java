/*
 * Handles a throwable that escapes the image-import worker. It hides the busy indicator, logs the
 * failure under MainFrame2, and un-minimizes the editor window. It then shows an error dialog over
 * the parent and finally sends DONE to end the busy state.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Frame;

import javax.swing.JOptionPane;

final class ImageImportErrorHandler implements Thread.UncaughtExceptionHandler {
    
    private MainFrame2 parent;
    private MainFrame2 editor;
    
    ImageImportErrorHandler(MainFrame2 editor, MainFrame2 parent) {
        this.editor = editor;
        this.parent = parent;
    }
    
    @Override
    public final void uncaughtException(Thread worker, Throwable failure) {
        editor.hideBusyIndicator();
        ErrorLogger.getInstance().log(MainFrame2.class, failure);
        editor.setExtendedState(editor.getExtendedState() & ~Frame.ICONIFIED);
        JOptionPane.showMessageDialog(parent, "Error occured while importing image into this story.",
            GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        editor.notifyChange("DONE", false, true);
    }
    
}
