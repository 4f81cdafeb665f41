/*
 * Handles any exception that escapes a story opening thread: it clears the window's pending
 * action, logs the error, restores an iconified window, shows an error dialog and sends the DONE
 * change notice.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class OpenErrorHandler implements Thread.UncaughtExceptionHandler {

	private MainFrame2 owner;
	private OpenRecentListener parent;

	/**
	 * The dialog parent is kept apart from the owner reached through the listener, though both may
	 * be the same window.
	 */
	OpenErrorHandler(OpenRecentListener oListener, MainFrame2 win) {
		parent = oListener;
		owner = win;
	}

	public final void uncaughtException(Thread t, Throwable e) {
		MainFrame2.clearPendingAction(parent.owner);

		// Print errors
		ErrorLogger.getInstance().log(MainFrame2.class, e);

		// Restore the window if it is iconified
		parent.owner.setExtendedState(parent.owner.getExtendedState()
				& ~JFrame.ICONIFIED);

		// And show error
		JOptionPane.showMessageDialog(owner,
				"Error occured while opening a story.",
				GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);

		// Notify changes
		parent.owner.notifyChange("DONE", false, true);

	}
}
