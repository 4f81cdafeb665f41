/*
 * Mouse listener that starts the owning window's right scrolling on button press and stops it on
 * release, passing each event along.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RightButtonMouseListener extends MouseAdapter {

	private MainFrame2 owner;

	RightButtonMouseListener(MainFrame2 win) {
		owner = win;
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		owner.startRightScroll(event);
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		owner.stopRightScroll(event);
	}

}
