/*
 * Listener that moves the owning window to its first page on every action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstPageListener implements ActionListener {

	private MainFrame2 owner;
	
	FirstPageListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.firstPage();
	}

}
