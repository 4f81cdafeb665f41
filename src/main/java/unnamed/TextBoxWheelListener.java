/*
 * Decides where a wheel turn over a TextBox goes: with a modifier held, or with nothing selected
 * in the box's selection group, the event is redispatched to the box; otherwise every saved wheel
 * listener receives it in array order.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class TextBoxWheelListener implements MouseWheelListener {

	private TextBox canvas;
	
	TextBoxWheelListener(TextBox canvas) {
		this.canvas = canvas;
	}
	
	public final void mouseWheelMoved(MouseWheelEvent e) {
		
		// Off Mac the modifiers are Control or Alt; on Mac, Meta or Alt.
		if (!GdMatApp.isMac()) {
			if (e.isControlDown() || e.isAltDown()) {
				canvas.dispatchEvent(e); return;
			}
		}
		else if (e.isMetaDown() || e.isAltDown()) {
			canvas.dispatchEvent(e); return;
		}
		
		if (canvas.selectionGroup.getSelected().length > 0) {
			for (int i = 0; i < canvas.savedWheelListeners.length; i++) {
				canvas.savedWheelListeners[i].mouseWheelMoved(e);
			}
		}
		else canvas.dispatchEvent(e);
	}
	
}
