package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags on the left handle to TextBox.resizeFromLeft.
 */
final class CanvasPanDragListener extends MouseMotionAdapter {
	
	private TextBox canvas;
	
	CanvasPanDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void mouseDragged(MouseEvent e) {
		canvas.resizeFromLeft(e);
	}
	
}
