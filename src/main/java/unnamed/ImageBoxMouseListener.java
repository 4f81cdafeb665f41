/*
 * Relays the five mouse button and crossing events to the ImageBox given at construction, one
 * handler per event.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ImageBoxMouseListener extends MouseAdapter {

    private ImageBox box;

    ImageBoxMouseListener(ImageBox image) {
        this.box = image;
    }

    @Override
    public final void mouseClicked(MouseEvent mouseevent) {
        // Clicks, presses and releases pass their event on, while enter and exit reach the box
        // with no event.
        box.containerMouseClicked(mouseevent);
    }

    @Override
    public final void mouseEntered(MouseEvent mouseevent) {
        box.containerMouseEntered();
    }

    @Override
    public final void mouseExited(MouseEvent mouseevent) {
        box.containerMouseExited();
    }

    @Override
    public final void mousePressed(MouseEvent mouseevent) {
        box.containerMousePressed(mouseevent);
    }

    @Override
    public final void mouseReleased(MouseEvent mouseevent) {
        box.containerMouseReleased(mouseevent);
    }
}
