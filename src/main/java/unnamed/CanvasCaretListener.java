/*
 * Passes each caret move in the text component to the TextBox's caret handler, without the event.
 */
package unnamed;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

final class CanvasCaretListener implements CaretListener {
	
	private TextBox canvas;
	
	CanvasCaretListener(TextBox canvas) {
		this.canvas = canvas;
	}
	
	public final void caretUpdate(CaretEvent e) {
        canvas.handleCaret();
	}

}
