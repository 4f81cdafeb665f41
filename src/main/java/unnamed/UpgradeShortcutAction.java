package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action bound to the upgrade key: opens the upgrade page.
 */
final class UpgradeShortcutAction extends AbstractAction {

	private MainFrame2 owner;

	UpgradeShortcutAction(MainFrame2 win, String desc) {
		// AbstractAction keeps desc as the action's NAME value.
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		MainFrame2.openUpgradePage(owner);
	}

}
