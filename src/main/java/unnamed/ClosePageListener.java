/*
 * Listener that forwards every action event to the owning window's page close routine.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClosePageListener implements ActionListener {

	private MainFrame2 owner;
	
	ClosePageListener(MainFrame2 win) {
		owner = win;
	}
	
	public final void actionPerformed(ActionEvent event) {
		owner.closePage();
	}

}
