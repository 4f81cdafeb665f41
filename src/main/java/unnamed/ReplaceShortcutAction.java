package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action bound to the replace key: opens the owning window's replace.
 */
final class ReplaceShortcutAction extends AbstractAction {

	private MainFrame2 owner;

	ReplaceShortcutAction(MainFrame2 win, String desc) {
		// The description becomes this action's Action.NAME value.
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		MainFrame2.showReplace(owner);
	}

}
