/*
 * Top-left handle entry, press and release go to the TextBox's common handle handlers, the same
 * ones the other handles use; press and release also pass the event.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TextBoxTopLeftHandleMouseListener extends MouseAdapter {
	
	private TextBox canvas;
	
	TextBoxTopLeftHandleMouseListener(TextBox canvas) {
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
