/*
 * Handles resize events of the CanvasPanel's selector panel; the handler reads the panel reference
 * and takes no other action.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class CanvasComponentListener extends ComponentAdapter {
    private CanvasPanel canvas;

	CanvasComponentListener(final CanvasPanel _canvas) {
		super();
		canvas = _canvas;
	}
	
    public final void componentResized(final ComponentEvent e){
        final CanvasPanel _this = this.canvas;
    }
}
