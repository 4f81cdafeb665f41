/*
 * Listener that shows the owning window's about information on every action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAboutListener implements ActionListener {

	private MainFrame2 owner;

	ShowAboutListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		MainFrame2.showAbout(owner);
	}

}
