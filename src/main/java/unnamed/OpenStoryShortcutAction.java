package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * OpenStory
 * Bound to the open key: opens a story.
 *
 */
final class OpenStoryShortcutAction extends AbstractAction {

	private MainFrame2 frame;

	/**
	 * Ctor
	 *
	 * @param frame
	 * @param name
	 */
	OpenStoryShortcutAction(MainFrame2 frame, String name) {
		// The name becomes the action's display name through AbstractAction.
		super(name);
		this.frame = frame;
	}

	/**
	 * Open
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// The event is ignored, so any trigger of this action opens a story the same way.
		MainFrame2.startOpenStory(frame);
	}
}
