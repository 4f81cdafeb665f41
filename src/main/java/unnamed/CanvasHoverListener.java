/*
 * Sends each mouse move over the TextBox, with its event, to the box's hover handler; drags are
 * not handled here.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class CanvasHoverListener extends MouseMotionAdapter {
	
	private TextBox canvas;
	
	CanvasHoverListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void mouseMoved(MouseEvent e) {
        canvas.handleHover(e);
	}
	
}
