/*
 * The bottom-left handle uses the same enter, press and release handlers as the other handles, so
 * they share handle behavior; clicks and exits do nothing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TextBoxBottomLeftHandleMouseListener extends MouseAdapter {

	private TextBox canvas;
	
	TextBoxBottomLeftHandleMouseListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void mouseEntered(MouseEvent e) {
		canvas.handleEnter();
	}
	public final void mousePressed(MouseEvent e) {
		canvas.handlePress(e);
	}
	
	public final void mouseReleased(MouseEvent e) {
		canvas.handleRelease(e);
	}
	
}
