/*
 * Listener that moves the owning window to its previous page on every action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousPageListener implements ActionListener {

	private MainFrame2 owner;
	
	PreviousPageListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.previousPage();
	}

}
