package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Preview
 * Toggles the preview.
 *
 */
final class StoryEditorPreviewListener implements ActionListener {

	private MainFrame2 frame;

	/**
	 * Ctor.
	 *
	 * @param frame
	 */
	StoryEditorPreviewListener(MainFrame2 frame) {
		this.frame = frame;
	}

	/**
	 * Action listener
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Each action toggles the preview, so two clicks bring back the earlier state.
		frame.togglePreview();
	}
}
