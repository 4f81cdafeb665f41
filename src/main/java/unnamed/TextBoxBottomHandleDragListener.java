/*
 * Mouse moves without a pressed button fall to the adapter's empty mouseMoved, so only drags reach
 * the resize method, each with its event.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags on the bottom handle to TextBox.resizeFromBottom.
 */
final class TextBoxBottomHandleDragListener extends MouseMotionAdapter {

	private TextBox canvas;
	
	TextBoxBottomHandleDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void mouseDragged(MouseEvent e) {
		canvas.resizeFromBottom(e);
	}
	
}
