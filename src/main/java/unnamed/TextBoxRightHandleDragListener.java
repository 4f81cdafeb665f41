package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags on the right handle to TextBox.resizeFromRight.
 */
final class TextBoxRightHandleDragListener extends MouseMotionAdapter {

	private TextBox canvas;
	
	TextBoxRightHandleDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	/**
	 * Drags go straight to resizeFromRight; moves are left to the adapter's empty method.
	 */
	public final void mouseDragged(MouseEvent e) {
		canvas.resizeFromRight(e);
	}
	
}
