package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Pressing the up edge button starts the up scroll and releasing stops it.
 */
final class UpButtonMouseListener extends MouseAdapter {

	private MainFrame2 owner;

	UpButtonMouseListener(MainFrame2 win) {
		owner = win;
	}

	@Override
	public final void mousePressed(MouseEvent event) {
		// Press and release go to the same handler, so it has to tell them apart from the event.
		MainFrame2.handleScrollUpMouse(owner, event);
	}

	@Override
	public final void mouseReleased(MouseEvent event) {
		MainFrame2.handleScrollUpMouse(owner, event);
	}
}
