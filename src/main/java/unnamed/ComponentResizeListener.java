package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Recomputes the navigator's selector whenever the navigator is resized, since the selector is
 * scaled to the navigator's size.
 */
final class ComponentResizeListener extends ComponentAdapter {

    private MainFrame2 owner;

    ComponentResizeListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void componentResized(ComponentEvent e) {
        // scroller is read on every resize, so it must be set before the first resize event
        // arrives.
        owner.scroller.updateSelector();
    }
}
