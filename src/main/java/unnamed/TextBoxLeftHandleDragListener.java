package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags on the left handle to TextBox.resizeFromLeft.
 */
final class TextBoxLeftHandleDragListener extends MouseMotionAdapter {
	
	private TextBox canvas;
	
	TextBoxLeftHandleDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	/**
	 * Drags are passed on unchanged; moves fall to the adapter and do nothing here.
	 */
	public final void mouseDragged(MouseEvent e) {
		canvas.resizeFromLeft(e);
	}
	
}
