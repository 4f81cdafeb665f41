/*
 * Forwards each action event to the dialog's static access$1500 helper, passing only the dialog
 * and ignoring the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarderA implements ActionListener
{
    private BoxPreferencesDialog target;
    
    ActionForwarderA(final BoxPreferencesDialog x) {
        this.target = x;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent e) {
        BoxPreferencesDialog.access$1500(this.target);
    }
}
