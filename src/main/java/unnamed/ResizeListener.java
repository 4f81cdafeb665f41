package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Every resize event, including repeated ones during a drag, lays the canvas out again
 * (MainFrame2.layoutCanvas).
 */
final class ResizeListener extends ComponentAdapter {

    private MainFrame2 owner;

    ResizeListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void componentResized(ComponentEvent e) {
        MainFrame2.layoutCanvas(owner);
    }
}
