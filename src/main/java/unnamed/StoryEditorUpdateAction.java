package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * UpdateAction
 * Adds an editor box.
 *
 */
final class StoryEditorUpdateAction extends AbstractAction {

	private MainFrame2 frame;

	/**
	 * Ctor
	 *
	 * @param frame
	 * @param name
	 */
	StoryEditorUpdateAction(MainFrame2 frame, String name) {
		super(name);
		this.frame = frame;
	}

	/**
	 * Do action.
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Despite the class name, each action adds an editor box to the frame.
		frame.addEditorBox();
	}
}
