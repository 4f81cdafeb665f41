/*
 * Runs the frame's first command and then sends the DONE notification, in that order.
 */
package unnamed;

final class StoryEditorDoneRunnable implements Runnable {

	private MainFrame2 frame;

	/**
	 * Ctor
	 *
	 * @param frame
	 */
	StoryEditorDoneRunnable(MainFrame2 frame) {
		this.frame = frame;
	}

	/**
	 * Create new story.
	 */
	@Override
	public final void run() {
		MainFrame2.performFirstCommand(frame);
		// DONE is sent only if the command returns normally.
		frame.notifyChange("DONE", false, true);
	}

}
