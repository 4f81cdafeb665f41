package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action bound to the upgrade key: opens the upgrade page.
 */
final class DeleteAction extends AbstractAction {

	private MainFrame2 owner;

	DeleteAction(MainFrame2 win, String desc) {
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		MainFrame2.openUpgradePage(owner);
	}

}
