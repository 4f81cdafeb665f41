package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes the item event of the transparent-background box to the owner's opaqueChanged.
 */
final class FormatTextBoxTransparentBackgroundListener implements ItemListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxTransparentBackgroundListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // Unlike the other checkbox listeners here, the event is passed on, so opaqueChanged can
        // tell select from deselect.
        FormatTextBoxDialog.opaqueChanged(this.owner, e);
    }
}
