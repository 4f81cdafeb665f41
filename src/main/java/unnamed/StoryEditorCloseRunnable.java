package unnamed;

/**
 * CloseRunnable
 *
 */
final class StoryEditorCloseRunnable implements Runnable {

	/**
	 * The frame whose story is closed; it is fixed when the runnable is built.
	 */
	private MainFrame2 frame;

	/**
	 * Ctor
	 *
	 * @param frame
	 */
	StoryEditorCloseRunnable(MainFrame2 frame) {
		this.frame = frame;
	}

	@Override
	public final void run() {
		// Running this closes the current story.
		frame.closeStory();
	}
}
