package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action bound to the search key: opens the owning window's find.
 */
final class FindShortcutAction extends AbstractAction {

	private MainFrame2 owner;

	FindShortcutAction(MainFrame2 win, String desc) {
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		// The Find menu uses the same static entry point, so both paths open find alike.
		MainFrame2.showFind(owner);
	}

}
