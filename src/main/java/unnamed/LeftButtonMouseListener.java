/*
 * Mouse listener that starts the owning window's left scrolling on button press and stops it on
 * release, passing each event along.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LeftButtonMouseListener extends MouseAdapter {

	private MainFrame2 owner;

	LeftButtonMouseListener(MainFrame2 win) {
		owner = win;
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		owner.startLeftScroll(event);
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		owner.stopLeftScroll(event);
	}

}
