/*
 * Forwards each change event to the dialog's static access$500 helper, passing only the dialog and
 * ignoring the event itself.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChangeStateForwarder implements ChangeListener
{
    private BoxPreferencesDialog target;
    
    ChangeStateForwarder(final BoxPreferencesDialog b) {
        this.target = b;
    }
    
    @Override
    public final void stateChanged(final ChangeEvent e) {
        BoxPreferencesDialog.access$500(this.target);
    }
}
