/*
 * Relays focus gains and losses to the ImageBox given at construction, each to its own canvas
 * handler, without passing the event.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ImageBoxFocusListener extends FocusAdapter {

    private ImageBox box;

    ImageBoxFocusListener(ImageBox image) {
        this.box = image;
    }

    @Override
    public final void focusGained(FocusEvent focusevent) {
        box.canvasFocusGained();
    }

    @Override
    public final void focusLost(FocusEvent focusevent) {
        box.canvasFocusLost();
    }
}
