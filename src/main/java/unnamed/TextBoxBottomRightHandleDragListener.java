package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags on the bottom right handle to TextBox.resizeFromBottomRight.
 */
final class TextBoxBottomRightHandleDragListener extends MouseMotionAdapter {
	
	private TextBox canvas;
	
	TextBoxBottomRightHandleDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	/**
	 * Each drag event is passed unchanged; this handle adds no rule of its own.
	 */
	public final void mouseDragged(MouseEvent e) {
		canvas.resizeFromBottomRight(e);
	}
	
}
