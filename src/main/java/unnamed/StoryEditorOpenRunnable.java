/*
 * Opens a story in the frame and then signals DONE; an exception skips the DONE signal.
 */
package unnamed;

final class StoryEditorOpenRunnable implements Runnable {

	private MainFrame2 frame;

	/**
	 * Ctor.
	 *
	 * @param frame
	 */
	StoryEditorOpenRunnable(MainFrame2 frame) {
		this.frame = frame;
	}

	/**
	 * Open story
	 */
	@Override
	public final void run() {
		MainFrame2.openStory(frame);
		frame.notifyChange("DONE", false, true);
	}

}
