package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags to the TextBox's move handler.
 */
final class CanvasMoveDragListener extends MouseMotionAdapter {
	
	private TextBox canvas;
	
	CanvasMoveDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void mouseDragged(MouseEvent e) {
		canvas.handleMoveDrag(e);
	}
	
}
