package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags to the TextBox's selection-drag handler.
 */
final class CanvasSelectDragListener extends MouseMotionAdapter {

	private TextBox canvas;
	
	CanvasSelectDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void mouseDragged(MouseEvent e) {
		canvas.handleSelectDrag(e);
	}
	
}
