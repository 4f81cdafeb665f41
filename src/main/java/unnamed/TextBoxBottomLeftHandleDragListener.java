package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags on the bottom left handle to TextBox.resizeFromBottomLeft.
 */
final class TextBoxBottomLeftHandleDragListener extends MouseMotionAdapter {

	private TextBox canvas;
	
	TextBoxBottomLeftHandleDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	/**
	 * No limits are applied here; every drag event is handed through unchanged.
	 */
	public final void mouseDragged(MouseEvent e) {
		canvas.resizeFromBottomLeft(e);
	}
	
}
