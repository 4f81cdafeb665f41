/*
 * Uncaught exception handler for saving that hides progress, logs the error, restores a minimized
 * frame and shows its own error message before signalling DONE.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class StoryEditorSaveFailHandler implements Thread.UncaughtExceptionHandler {

	private MainFrame2 frame;

	StoryEditorSaveFailHandler(MainFrame2 frame) {
		this.frame = frame;
	}

	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		frame.hideProgress();
		ErrorLogger.getInstance();
		ErrorLogger.log(MainFrame2.class, e);
		int state = frame.getExtendedState();
		// Only ICONIFIED is cleared, so a maximized frame stays maximized.
		state = state & ~JFrame.ICONIFIED;
		frame.setExtendedState(state);
		JOptionPane.showMessageDialog(frame, "Error occured while saving this story.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
		frame.notifyChange("DONE", false, true);
	}

}
