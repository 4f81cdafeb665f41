/*
 * Listener that forwards every action event to the owning window's page export routine.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportListener implements ActionListener {

	private MainFrame2 owner;

	ExportListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.exportPage();
	}

}
