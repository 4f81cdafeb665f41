package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu or key action that runs the owning window's copy.
 */
final class CopyAction extends AbstractAction {

	private MainFrame2 owner;

	CopyAction(MainFrame2 win, String desc) {
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.performCopy();
	}

}
