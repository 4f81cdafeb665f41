/*
 * Forwards mouse-enter events to the ImageBox it was built with, dropping the event object itself.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CanvasEnterListener extends MouseAdapter {

    private ImageBox box;

    CanvasEnterListener(ImageBox image) {
        this.box = image;
    }

    @Override
    public final void mouseEntered(MouseEvent mouseevent) {
        box.canvasMouseEntered();
    }
}
