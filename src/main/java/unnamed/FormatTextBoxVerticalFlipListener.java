package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Any item change of the vertical flip box runs the owner's verticalFlipChanged.
 */
final class FormatTextBoxVerticalFlipListener implements ItemListener {

    private FormatTextBoxDialog owner;

    FormatTextBoxVerticalFlipListener(final FormatTextBoxDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // This runs for select and deselect, and also when the property listener sets
        // verticalFlipCheck.
        FormatTextBoxDialog.verticalFlipChanged(this.owner);
    }
}
