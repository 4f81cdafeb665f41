/*
 * Listener that opens the owning window's application preferences on every action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowSettingsListener implements ActionListener {

	private MainFrame2 owner;

	ShowSettingsListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.showApplicationPreferences();
	}

}
