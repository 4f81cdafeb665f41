/*
 * Listener that moves the owning window to its next page on every action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextPageListener implements ActionListener {

	private MainFrame2 owner;
	
	NextPageListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.nextPage();
	}

}
