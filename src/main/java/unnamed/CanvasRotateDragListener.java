package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags to the TextBox's rotate handler.
 */
final class CanvasRotateDragListener extends MouseMotionAdapter {

	private TextBox canvas;
	
	CanvasRotateDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void mouseDragged(MouseEvent e) {
		canvas.handleRotateDrag(e);
	}
	
}
