/*
 * Relays each component-resize event to the ImageBox given at construction; the event object is
 * not passed on.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class CanvasResizeListener extends ComponentAdapter {

    private ImageBox box;

    CanvasResizeListener(ImageBox image) {
        this.box = image;
    }

    @Override
    public final void componentResized(ComponentEvent componentevent) {
        box.containerComponentResized();
    }
}
