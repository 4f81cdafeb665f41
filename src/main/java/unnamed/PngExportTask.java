/*
 * Worker body for the PNG export. It calls exportPng on the editor, then hides the busy indicator
 * and sends a DONE notification.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Runs the PNG export; SaveAborted-/SaveCancelledException are swallowed, while other exceptions are
 * logged and shown.
 */
final class PngExportTask implements Runnable {
    
    private MainFrame2 parent;
    private MainFrame2 editor;
    
    PngExportTask(MainFrame2 editor, MainFrame2 parent) {
        this.editor = editor;
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        try {
            editor.exportPng();
        }
        catch(SaveAbortedException | SaveCancelledException e) {
            
        }
        catch(Exception e) {
            ErrorLogger.getInstance().log(MainFrame2.class, e);
            // Clearing only the ICONIFIED bit restores a minimized window and keeps other
            // extended-state bits, such as maximized, before the error dialog.
            editor.setExtendedState(editor.getExtendedState() & ~Frame.ICONIFIED);
            JOptionPane.showMessageDialog(parent, "Failed to export the story as PNG image. "+e.getMessage(),
                GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }
        // Reached after success, after a silent abort or cancel, and after a reported Exception
        // alike.
        editor.hideBusyIndicator();
        editor.notifyChange("DONE", false, true);
    }
    
}
