/*
 * Routes clicks, entry, presses and releases on a TextBox area to its instance handlers, passing
 * the event wherever the handler takes one.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TextBoxMouseListener extends MouseAdapter {
	
	private TextBox canvas;
	
	TextBoxMouseListener(TextBox canvas) {
		super();this.canvas = canvas;
	}
	
	public final void mouseClicked(MouseEvent e) {
        canvas.handleClick(e);
    }
	
	public final void mouseEntered(MouseEvent e) {
        canvas.handleEnterArea();
    }
	
	public final void mouseExited(MouseEvent e) {
        // Exits go to the static TextBox.handleExit, which receives neither the box nor the event.
        TextBox.handleExit();
    }
	
	public final void mousePressed(MouseEvent e) {
        canvas.handleAreaPress(e);
    }
	
	public final void mouseReleased(MouseEvent e) {
		canvas.handleAreaRelease(e);
	}
	
}
