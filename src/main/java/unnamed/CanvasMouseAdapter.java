package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Pressing starts the left scroll and releasing stops it.
 */
final class CanvasMouseAdapter extends MouseAdapter {

	private MainFrame2 owner;

	CanvasMouseAdapter(MainFrame2 win) {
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
