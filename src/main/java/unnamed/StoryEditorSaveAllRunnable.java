/*
 * Runs a save-as of the frame's story. Abort and cancel exceptions end silently, while other
 * exceptions and OutOfMemoryError are logged and reported over a restored frame. In each of these
 * cases the progress display is then hidden and DONE is signalled.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

final class StoryEditorSaveAllRunnable implements Runnable {

	private MainFrame2 frame;

	/**
	 * Ctor
	 *
	 * @param frame
	 */
	StoryEditorSaveAllRunnable(MainFrame2 frame) {
		this.frame = frame;
	}

	/**
	 * Saves the story under a new name (Save As).
	 */
	public final void run() {
		try {
			MainFrame2.saveStoryAs(frame);
		}
		catch (SaveAbortedException | SaveCancelledException sae) { }
		catch (Exception se) {
			ErrorLogger.getInstance();
			ErrorLogger.log(MainFrame2.class, se);
			int state = frame.getExtendedState();
			state = state & ~JFrame.ICONIFIED;
			frame.setExtendedState(state);
			// The exception's message is appended to the text; if it has none, the dialog shows
			// the word null.
			JOptionPane.showMessageDialog(
					frame,
					"Failed to save the document. " + se.getMessage(),
					GdMatApp.getWindowTitle(),
					JOptionPane.ERROR_MESSAGE
					);
		}
		catch (OutOfMemoryError oome) {
			// OutOfMemoryError is not an Exception, so it needs its own catch; this message asks
			// the user to delete unused images.
			ErrorLogger.getInstance();
			ErrorLogger.log(MainFrame2.class, oome);
			int state = frame.getExtendedState();
			state = state & ~JFrame.ICONIFIED;
			frame.setExtendedState(state);
			JOptionPane.showMessageDialog(
					frame,
					"Failed to save the current story due to OutOfMemoryError. Please\n" +
					"delete any unused images to reduce memory usage and try saving again.",
					GdMatApp.getWindowTitle(),
					JOptionPane.ERROR_MESSAGE
					);
		}
		// This is reached after success or after a handled failure; other Errors skip these two
		// calls.
		frame.hideProgress();
		frame.notifyChange("DONE", false, true);
	}

}
