/*
 * Calls the TextBox's deleteBox on every action event from the button it is attached to, ignoring
 * the event's details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The box's close button deletes the box.
 */
final class TextBoxCloseButtonListener implements ActionListener {
	
	private TextBox canvas;
	
	TextBoxCloseButtonListener(TextBox canvas) {
		this.canvas = canvas;
	}

	public final void actionPerformed(ActionEvent e) {
		canvas.deleteBox();
	}
	
}
