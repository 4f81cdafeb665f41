/*
 * Listener that moves the owning window to its last page on every action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LastPageListener implements ActionListener {

	private MainFrame2 owner;

	LastPageListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.lastPage();
	}

}
