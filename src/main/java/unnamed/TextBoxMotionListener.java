/*
 * Sends drags with their event to the box's handleMotionDrag.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class TextBoxMotionListener extends MouseMotionAdapter {
	
	private TextBox canvas;
	
	TextBoxMotionListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void mouseDragged(MouseEvent e) {
        canvas.handleMotionDrag(e);
	}
	
	public final void mouseMoved(MouseEvent e) {
		// Plain moves call the static TextBox.handleMove, which gets neither this box nor the
		// event.
		TextBox.handleMove();
	}
	
}
