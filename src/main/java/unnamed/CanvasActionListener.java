package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action event deletes the box through the canvas.
 */
final class CanvasActionListener implements ActionListener {
	
	private TextBox canvas;
	
	CanvasActionListener(TextBox canvas) {
		this.canvas = canvas;
	}

	public final void actionPerformed(ActionEvent e) {
		canvas.deleteBox();
	}
	
}
