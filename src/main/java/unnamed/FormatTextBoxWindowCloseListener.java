package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Title-bar close runs the owner's windowClosing, which closes it like Cancel.
 */
final class FormatTextBoxWindowCloseListener extends WindowAdapter {

    private FormatTextBoxDialog owner;

    FormatTextBoxWindowCloseListener(final FormatTextBoxDialog dialog) {
        super();
        this.owner = dialog;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        // Only windowClosing is handled; other window events fall through to WindowAdapter's empty
        // methods.
        FormatTextBoxDialog.windowClosing(this.owner);
    }
}
