package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags on the top right handle to TextBox.resizeFromTopRight.
 */
final class TextBoxTopRightHandleDragListener extends MouseMotionAdapter {
	
	private TextBox canvas;
	
	TextBoxTopRightHandleDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	/**
	 * Drags are handed on unchanged; plain moves fall to the adapter's empty method.
	 */
	public final void mouseDragged(MouseEvent e) {
		canvas.resizeFromTopRight(e);
	}
	
}
