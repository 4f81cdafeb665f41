/*
 * Uncaught exception handler for opening a story that hides the progress display, logs the error,
 * brings the frame back from minimized and shows an error message, then signals DONE.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class StoryEditorOpenErrorHandler implements Thread.UncaughtExceptionHandler {

	private MainFrame2 frame;

	/**
	 * Ctor.
	 *
	 * @param frame
	 */
	StoryEditorOpenErrorHandler(MainFrame2 frame) {
		this.frame = frame;
	}

	/**
	 * Uncaught exception handler
	 */
	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		frame.hideProgress();
		ErrorLogger.getInstance();
		ErrorLogger.log(MainFrame2.class, e);
		int state = frame.getExtendedState();
		// Only the ICONIFIED bit is cleared, so a maximized state survives.
		state = state & ~JFrame.ICONIFIED;
		frame.setExtendedState(state);
		JOptionPane.showMessageDialog(frame, "Error occured while opening a story.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
		frame.notifyChange("DONE", false, true);
	}

}
