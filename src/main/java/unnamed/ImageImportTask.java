/*
 * Worker body that imports an image into the story through MainFrame2.importImage. Any Exception
 * is logged and shown in a dialog with its message. Afterwards the busy indicator is hidden and
 * DONE is sent, whether or not an Exception occurred.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Frame;

import javax.swing.JOptionPane;

final class ImageImportTask implements Runnable {
    
    private MainFrame2 parent;
    private MainFrame2 editor;
    
    ImageImportTask(MainFrame2 editor, MainFrame2 parent) {
        this.editor = editor;
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        try {
            MainFrame2.importImage(editor);
        }
        catch(Exception e) {
            ErrorLogger.getInstance().log(MainFrame2.class, e);
            // Clears only the ICONIFIED bit, so a minimized window is restored before the dialog
            // and other state bits are kept.
            editor.setExtendedState(editor.getExtendedState() & ~Frame.ICONIFIED);
            JOptionPane.showMessageDialog(parent, "Failed to import the selected image. "+e.getMessage(),
                GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }
        editor.hideBusyIndicator();
        editor.notifyChange("DONE", false, true);
    }
    
}
