/*
 * Action listener that calls the frame's static redo routine for its own frame and ignores the
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Redo listener.
 *
 */
final class StoryEditorRedoListener implements ActionListener {

	private MainFrame2 frame;

	/**
	 * Ctor.
	 *
	 * @param frame
	 */
	StoryEditorRedoListener(MainFrame2 frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		MainFrame2.redo(frame);
	}

}
