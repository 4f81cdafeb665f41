package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes the zoom combo's ItemEvent on, which fires for both deselect and select.
 */
final class ZoomChangeListener implements ItemListener {

    private MainFrame2 owner;

    ZoomChangeListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        MainFrame2.zoomComboChanged(owner, e);
    }
}
