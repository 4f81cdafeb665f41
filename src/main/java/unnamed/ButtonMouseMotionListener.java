/*
 * Reports every mouse move over an enabled ToggleIconButton to its SelectionModel, repeating the
 * entry call from ButtonMouseListener while the pointer stays over the button.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ButtonMouseMotionListener
        extends MouseMotionAdapter {
    private ToggleIconButton button;

    ButtonMouseMotionListener(ToggleIconButton button) {
        this.button = button;
    }

    @Override
    public final void mouseMoved(MouseEvent event) {
        if ((this.button.listener != null) && (this.button.isEnabled())) {
            this.button.listener.select(this.button, true);
        }
    }
}
