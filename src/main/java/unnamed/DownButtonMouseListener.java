package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Pressing the down edge button starts the down scroll and releasing stops it.
 */
final class DownButtonMouseListener extends MouseAdapter {

	private MainFrame2 owner;

	DownButtonMouseListener(MainFrame2 win) {
		owner = win;
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		// Press and release share one handler, which must tell them apart from the event itself.
		MainFrame2.handleScrollDownMouse(owner, event);
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		MainFrame2.handleScrollDownMouse(owner, event);
	}
}
