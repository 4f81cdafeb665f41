package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Paste menu listener; it holds only the frame and leaves all of the paste work to
 * MainFrame2.paste.
 */
final class StoryEditorPasteListener implements ActionListener {

	private MainFrame2 frame;

	/**
	 * Ctor.
	 *
	 * @param frame
	 */
	StoryEditorPasteListener(MainFrame2 frame) {
		this.frame = frame;
	}

	/**
	 * Paste content.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// This listener pastes into the frame.
		MainFrame2.paste(frame);
	}

}
