/*
 * Responds to a window-closing request by calling the dialog's static access$400 helper; other
 * window events fall to WindowAdapter's empty defaults.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowClosingHandler extends WindowAdapter
{
    private BoxPreferencesDialog target;
    
    WindowClosingHandler(final BoxPreferencesDialog x) {
        super();
        this.target = x;
    }
    
    @Override
    public final void windowClosing(final WindowEvent e) {
        BoxPreferencesDialog.access$400(this.target);
    }
}
