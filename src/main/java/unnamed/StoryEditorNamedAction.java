package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * RefreshStory
 * Refreshes the story view.
 *
 */
final class StoryEditorNamedAction extends AbstractAction {

	private MainFrame2 frame;

	/**
	 * Ctor
	 *
	 * @param frame
	 * @param name
	 */
	StoryEditorNamedAction(MainFrame2 frame, String name) {
		// The name becomes the action's display name through AbstractAction.
		super(name);
		this.frame = frame;
	}

	/**
	 * Refresh
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Runs the frame's story view refresh on every action.
		frame.refreshStoryView();
	}
}
