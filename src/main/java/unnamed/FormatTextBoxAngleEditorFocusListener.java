/*
 * Keeps one dialog reference and hands it to the dialog's static handlers on each event, since
 * those static methods receive the dialog as an argument rather than running on an instance.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes the angle editor's focus gains and losses to the owner's handlers.
 */
final class FormatTextBoxAngleEditorFocusListener extends FocusAdapter {

    private FormatTextBoxDialog owner;

    FormatTextBoxAngleEditorFocusListener(final FormatTextBoxDialog dialog) {
        super();
        this.owner = dialog;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        FormatTextBoxDialog.angleEditorFocusGained(this.owner);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        FormatTextBoxDialog.angleEditorFocusLost(this.owner);
    }
}
