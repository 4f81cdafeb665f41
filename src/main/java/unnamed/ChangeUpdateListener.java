package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards a state change to the owner's updatePreviewOnStateChange.
 */
final class ChangeUpdateListener implements ChangeListener {

    private FormatTextBoxDialog owner;

    ChangeUpdateListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        this.owner.updatePreviewOnStateChange();
    }
}
