/*
 * Relays focus gain and loss on the TextBox to its handleFocusGained and handleFocusLost, without
 * passing the FocusEvent on.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class TextBoxFocusListener extends FocusAdapter {
	
	private TextBox canvas;
	
	TextBoxFocusListener(TextBox canvas) {
		super(); this.canvas = canvas;
	}
	
	public final void focusGained(FocusEvent e) {
        canvas.handleFocusGained();
    }
	
	public final void focusLost(FocusEvent e) {
        canvas.handleFocusLost();
    }
	
}
