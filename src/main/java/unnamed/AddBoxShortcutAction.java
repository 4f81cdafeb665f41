package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * AddBoxShortcutAction
 * Adds an editor box.
 *
 */
final class AddBoxShortcutAction extends AbstractAction {

	private MainFrame2 frame;

	/**
	 * Ctor
	 *
	 * @param frame
	 * @param name
	 */
	AddBoxShortcutAction(MainFrame2 frame, String name) {
		// The name is stored as the action's NAME value.
		super(name);
		this.frame = frame;
	}

	/**
	 * Do action.
	 */
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Each action adds an editor box to the frame.
		frame.addEditorBox();
	}
}
