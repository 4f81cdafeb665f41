/*
 * Forwards each change event to the dialog's static access$1100 helper, passing only the dialog
 * and ignoring the event itself.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChangeStateHandler implements ChangeListener
{
    private BoxPreferencesDialog target;
    
    ChangeStateHandler(final BoxPreferencesDialog x) {
        this.target = x;
    }
    
    @Override
    public final void stateChanged(final ChangeEvent e) {
        BoxPreferencesDialog.access$1100(this.target);
    }
}
