/*
 * Listener that opens the help page for the owning window on every action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowHelpListener implements ActionListener {

	private MainFrame2 owner;

	ShowHelpListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		MainFrame2.openHelp(owner);
	}

}
