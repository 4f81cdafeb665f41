/*
 * Handles an exception escaping the open-story thread: it clears the frame's pending action, logs
 * the error, un-minimizes the frame, shows an error dialog, then sends the DONE notice a normal
 * finish sends.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Frame;

import javax.swing.JOptionPane;

final class OpenStoryErrorHandler implements Thread.UncaughtExceptionHandler {

  private OpenRecentListener2 owner2;
  private MainFrame2 owner;

  OpenStoryErrorHandler(OpenRecentListener2 owner2, MainFrame2 owner) {
    this.owner2 = owner2;
    this.owner = owner;
  }

  @Override
  public final void uncaughtException(Thread t, Throwable e) {
    MainFrame2.clearPendingAction(owner2.owner);
    ErrorLogger.getInstance();
    ErrorLogger.log(MainFrame2.class, e);
    // restore the frame if it is minimized
    owner2.owner.setExtendedState(owner2.owner.getExtendedState() & (~Frame.ICONIFIED));
    JOptionPane.showMessageDialog(owner, "Error occured while opening a story.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
    // Sent only after the error dialog is dismissed, because showMessageDialog blocks this thread
    // until then.
    owner2.owner.notifyChange("DONE", Boolean.FALSE, Boolean.TRUE);
  }
}
