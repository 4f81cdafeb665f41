/*
 * Listener that asks the owning window to add an editor box on every action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddBoxListener implements ActionListener {

	private MainFrame2 owner;

	AddBoxListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.addEditorBox();
	}

}
