package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drag events to the TextBox's general drag handler.
 */
final class CanvasDragListener extends MouseMotionAdapter {
	
	private TextBox canvas;
	
	CanvasDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void mouseDragged(MouseEvent e) {
		canvas.handleDrag(e);
    }
	
}
