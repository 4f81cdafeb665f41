/*
 * Passes every key press, release and typed event, with its KeyEvent, to the matching TextBox
 * handler, so the box sees the whole key sequence.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TextBoxKeyListener extends KeyAdapter {
	
	private TextBox canvas;
	
	TextBoxKeyListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void keyPressed(KeyEvent e) {
        canvas.handleKeyPressed(e);
    }
	
	public final void keyReleased(KeyEvent e) {
		canvas.handleKeyReleased(e);
	}
	
	public final void keyTyped(KeyEvent e) {
		canvas.handleKeyTyped(e);
	}
	
}
