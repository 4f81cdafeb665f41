package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action bound to the paste key: runs the owning window's paste.
 */
final class PasteShortcutAction extends AbstractAction {

	private MainFrame2 owner;

	PasteShortcutAction(MainFrame2 win, String desc) {
		// The description becomes the action's Action.NAME value.
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		MainFrame2.paste(owner);
	}
}
