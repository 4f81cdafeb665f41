package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the alert icon of the preferences dialog explains the rescale warning.
 */
final class AlertMouseListener extends MouseAdapter {

    private ApplicationPreferencesDialog owner;

    AlertMouseListener(final ApplicationPreferencesDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(final MouseEvent e) {
        // Every click on the icon shows the warning again, however many clicks there are.
        this.owner.showRescaleWarning();
    }
}
