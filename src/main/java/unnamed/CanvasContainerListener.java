/*
 * Watches children being added to or removed from a CanvasPanel and acts only on TextBox children.
 * Adding one marks the canvas modified. Removing one first fires REMOVE_BOX, with a null old value
 * and the removed box as the new value, and then marks the canvas modified. Exceptions from either
 * handler are logged against the panel's class instead of reaching the event dispatch.
 */
package unnamed;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

final class CanvasContainerListener extends ContainerAdapter {
    private CanvasPanel canvas;

		CanvasContainerListener (final CanvasPanel _canvas) {
			super();
			canvas = _canvas;
		}
		
		public final void componentAdded(final ContainerEvent e) {
            final CanvasPanel panel = canvas;
            final CanvasPanel _this = panel;
                                                     
			try {
				if (e.getChild() instanceof TextBox) _this.markModified();
			}
            catch (Exception exc) {
                ErrorLogger.getInstance().log(_this.getClass(), exc);
            }
		}

        public final void componentRemoved(final ContainerEvent e) {
            final CanvasPanel panel = canvas;
            final CanvasPanel _this = panel;
                                                    
			try {
				if (e.getChild() instanceof TextBox) {
					_this.fireCanvasEvent("REMOVE_BOX", null, ((TextBox) e.getChild()));
					_this.markModified();
				}
			}
            catch (Exception exc) {
                ErrorLogger.getInstance().log(_this.getClass(), exc);
            }
		}
}
