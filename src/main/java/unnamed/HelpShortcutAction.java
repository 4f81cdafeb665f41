package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action bound to the help key: opens the help page.
 */
final class HelpShortcutAction extends AbstractAction {

	private MainFrame2 owner;

	HelpShortcutAction(MainFrame2 win, String desc) {
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		// The event is ignored and the stored window goes to the static openHelp.
		MainFrame2.openHelp(owner);
	}

}
