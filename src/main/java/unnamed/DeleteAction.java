package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu or key action that runs the owning window's delete.
 */
final class DeleteAction extends AbstractAction {

	private MainFrame2 owner;

	DeleteAction(MainFrame2 win, String desc) {
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.performDelete();
	}

}
