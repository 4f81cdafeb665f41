/*
 * Routes clicks, mouse entry and presses on a TextBox's click area to its handlers, and only the
 * press handler gets the event; releases and exits fall to MouseAdapter's empty defaults.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CanvasClickListener extends MouseAdapter {
	
	private TextBox canvas;
	
	CanvasClickListener(TextBox canvas) {
		super();this.canvas = canvas;
	}
	
	public final void mouseClicked(MouseEvent e) {
        canvas.handleSingleClick();
    }
	
	public final void mouseEntered(MouseEvent e) {
        canvas.handleClickAreaEnter();
    }
	
	public final void mousePressed(MouseEvent e) {
        canvas.handleClickAreaPress(e);
    }
		
}
