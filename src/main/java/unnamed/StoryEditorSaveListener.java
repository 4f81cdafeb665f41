package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Save Story
 * Save command listener.
 *
 */
final class StoryEditorSaveListener implements ActionListener {

	private MainFrame2 frame;

	/**
	 * Ctor.
	 *
	 * @param frame
	 */
	StoryEditorSaveListener(MainFrame2 frame) {
		this.frame = frame;
	}

	/**
	 * Action listener
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		MainFrame2.startSaveStory(frame);
	}

}
