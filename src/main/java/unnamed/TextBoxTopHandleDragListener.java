package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards drags on the top handle to TextBox.resizeFromTop.
 */
final class TextBoxTopHandleDragListener extends MouseMotionAdapter {
	
	private TextBox canvas;
	
	TextBoxTopHandleDragListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	/**
	 * Drags are handed on unchanged; plain moves fall to the adapter's empty method.
	 */
	public final void mouseDragged(MouseEvent e) {
		canvas.resizeFromTop(e);
	}
	
}
