/*
 * Action listener that calls the frame's static undo routine for its own frame and ignores the
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Undo listener.
 *
 */
final class StoryEditorUndoListener implements ActionListener {

	private MainFrame2 frame;

	/**
	 * Ctor.
	 *
	 * @param frame
	 */
	StoryEditorUndoListener(MainFrame2 frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		MainFrame2.undo(frame);
	}

}
