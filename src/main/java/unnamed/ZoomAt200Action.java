/*
 * Swing action that sends the "200%" zoom command to the owning window's command handler when
 * triggered.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ZoomAt200Action extends AbstractAction {

	private MainFrame2 owner;

	ZoomAt200Action(MainFrame2 win, String desc) {
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.handleCommand("200%");
	}

}
