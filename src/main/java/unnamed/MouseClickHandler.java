/*
 * Calls the dialog's static access$1200 helper on each mouse click; other mouse events fall
 * through to MouseAdapter's empty defaults.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseClickHandler extends MouseAdapter
{
    private BoxPreferencesDialog target;
    
    MouseClickHandler(final BoxPreferencesDialog x) {
        super();
        this.target = x;
    }
    
    @Override
    public final void mouseClicked(final MouseEvent e) {
        BoxPreferencesDialog.access$1200(this.target);
    }
}
