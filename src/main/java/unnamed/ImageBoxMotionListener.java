/*
 * Relays mouse motion to the ImageBox given at construction: drags are passed on with their event,
 * plain moves without it.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ImageBoxMotionListener extends MouseMotionAdapter {

    private ImageBox box;

    ImageBoxMotionListener(ImageBox image) {
        this.box = image;
    }

    @Override
    public final void mouseDragged(MouseEvent mouseevent) {
        box.containerMouseDragged(mouseevent);
    }

    @Override
    public final void mouseMoved(MouseEvent mouseevent) {
        box.containerMouseMoved();
    }

}
