package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action bound to the select-all key: selects all text of the selected boxes.
 */
final class SelectAllShortcutAction extends AbstractAction {

	private MainFrame2 owner;

	SelectAllShortcutAction(MainFrame2 win, String desc) {
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		// The menu item and this key binding both end in the same call.
		MainFrame2.selectAll(owner);
	}

}
