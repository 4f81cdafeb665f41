package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags on the top left handle to TextBox.resizeFromTopLeft.
 */
final class TextBoxTopLeftHandleDragListener extends MouseMotionAdapter {
	
	private TextBox canvas;
	
	TextBoxTopLeftHandleDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	/**
	 * Each drag goes straight to the box; this listener applies no limits of its own.
	 */
	public final void mouseDragged(MouseEvent e) {
		canvas.resizeFromTopLeft(e);
    }
	
}
