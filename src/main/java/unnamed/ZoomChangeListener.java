package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes the ItemEvent on, which fires for both deselect and select.
 */
final class ZoomChangeListener implements ItemListener {

    private MainFrame2 owner;

    ZoomChangeListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        owner.selectZoomItemAction(e);
    }
}
