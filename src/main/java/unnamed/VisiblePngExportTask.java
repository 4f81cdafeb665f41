/*
 * Worker body that runs the static MainFrame2.exportPng on the owner. It then hides the busy
 * indicator and sends DONE, whether the export succeeded, was aborted or cancelled, or failed with
 * a reported Exception.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Exports the visible canvas area as PNG; SaveAborted-/SaveCancelledException are swallowed, while others
 * are logged and shown.
 */
final class VisiblePngExportTask implements Runnable {
    
    private MainFrame2 owner;
    
    VisiblePngExportTask(MainFrame2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        try {
            MainFrame2.exportPng(owner);
        }
        catch(SaveAbortedException | SaveCancelledException e) {
            
        }
        catch(Exception e) {
            ErrorLogger.getInstance().log(MainFrame2.class, e);
            // Clears only the ICONIFIED bit, so a minimized window is restored for the dialog
            // while maximized and other state bits are kept.
            owner.setExtendedState(owner.getExtendedState() & ~Frame.ICONIFIED);
            JOptionPane.showMessageDialog(owner, "Failed to export the visible canvas area as PNG image. "+e.getMessage(),
                GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        }
        owner.hideBusyIndicator();
        owner.notifyChange("DONE", false, true);
    }
    
}
