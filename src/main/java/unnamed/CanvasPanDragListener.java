package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags to the TextBox's pan handler.
 */
final class CanvasPanDragListener extends MouseMotionAdapter {
	
	private TextBox canvas;
	
	CanvasPanDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void mouseDragged(MouseEvent e) {
		canvas.handlePanDrag(e);
	}
	
}
