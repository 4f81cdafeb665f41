package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Rescale check box of the preferences dialog; enables the limit spinner.
 */
final class RescaleItemListener implements ItemListener {

    private ApplicationPreferencesDialog owner;

    RescaleItemListener(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        // Both states are forwarded, so the limit spinner can be turned off as well as on.
        this.owner.rescaleCheckItemStateChanged(e);
    }
}
