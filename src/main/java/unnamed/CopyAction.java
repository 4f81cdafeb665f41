package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu or key action that runs the owning window's copy.
 */
final class CopyAction extends AbstractAction {

	private StoryWindow owner;

	CopyAction(StoryWindow win, String desc) {
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.performCopy();
	}

}
