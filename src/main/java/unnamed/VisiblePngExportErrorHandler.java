/*
 * Handles a throwable that escapes the visible-area PNG export worker. It hides the busy
 * indicator, logs the failure under MainFrame2, and restores the owner window from minimized. It
 * then shows an error dialog and finally sends DONE.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Frame;

import javax.swing.JOptionPane;

final class VisiblePngExportErrorHandler implements Thread.UncaughtExceptionHandler {
    
    private MainFrame2 owner;
    
    VisiblePngExportErrorHandler(MainFrame2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void uncaughtException(Thread worker, Throwable failure) {
        owner.hideBusyIndicator();
        ErrorLogger.getInstance().log(MainFrame2.class, failure);
        owner.setExtendedState(owner.getExtendedState() & ~Frame.ICONIFIED);
        JOptionPane.showMessageDialog(owner, "Error occured while exporting visible canvas area to PNG image.",
            GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
        owner.notifyChange("DONE", false, true);
    }
    
}
