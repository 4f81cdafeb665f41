package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes the owner's spinner focus gains and losses to its own handlers.
 */
final class FocusRefreshListener extends FocusAdapter {

    private FormatTextBoxDialog owner;

    FocusRefreshListener(final FormatTextBoxDialog dialog) {
        super();
        this.owner = dialog;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.spinFocusGained();
    }

    @Override
    public final void focusLost(FocusEvent e) {
        this.owner.spinFocusLost();
    }
}
