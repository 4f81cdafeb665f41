/*
 * Action listener that runs the frame's static copy routine on the frame it was built with,
 * ignoring the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StoryEditorCopyListener implements ActionListener {

	private MainFrame2 frame;

	/**
	 * Ctor.
	 *
	 * @param frame
	 */
	StoryEditorCopyListener(MainFrame2 frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		MainFrame2.copy(frame);
	}

}
