package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags to the TextBox's lasso handler.
 */
final class CanvasLassoDragListener extends MouseMotionAdapter {
	
	private TextBox canvas;
	
	CanvasLassoDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void mouseDragged(MouseEvent e) {
		canvas.handleLassoDrag(e);
	}
	
}
