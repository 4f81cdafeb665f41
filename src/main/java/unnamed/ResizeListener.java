package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Every resize event, including repeated ones during a drag, calls onFrameResize.
 */
final class ResizeListener extends ComponentAdapter {

    private MainFrame2 owner;

    ResizeListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void componentResized(ComponentEvent e) {
        owner.onFrameResize();
    }
}
