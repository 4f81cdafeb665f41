/*
 * Swing action that forwards each activation to the owning window's command handler as the
 * "active" command.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ActiveStateAction extends AbstractAction {
	
	private MainFrame2 owner;

	ActiveStateAction(MainFrame2 win, String desc) {
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.handleCommand("active");
	}
}
