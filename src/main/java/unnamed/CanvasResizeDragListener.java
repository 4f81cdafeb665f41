package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags on the right handle to TextBox.resizeFromRight.
 */
final class CanvasResizeDragListener extends MouseMotionAdapter {

	private TextBox canvas;
	
	CanvasResizeDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void mouseDragged(MouseEvent e) {
		canvas.resizeFromRight(e);
	}
	
}
