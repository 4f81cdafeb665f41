package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu or key action that runs the owning window's redo.
 */
final class RedoAction extends AbstractAction {

	private StoryWindow owner;

	RedoAction(StoryWindow win, String desc) {
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.performRedo();
	}

}
