/*
 * Turns mouse entry, exit, press and release on one ToggleIconButton into writes to that button's
 * package-visible fields and calls on its SelectionModel and ToolbarButtonGroup; a press on an
 * enabled, selectable button toggles its selection through the group.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener for toggle buttons.
 *
 */
final class ButtonMouseListener extends MouseAdapter {
    private ToggleIconButton button;

    ButtonMouseListener(ToggleIconButton button) {
        this.button = button;
    }

    @Override
    public final void mouseEntered(MouseEvent event) {
        if ((this.button.listener != null) && (this.button.isEnabled())) {
            this.button.listener.select(this.button, true);
        }
    }

    @Override
    public final void mouseExited(MouseEvent event) {
        // Unlike entry, exit reports to the model even when the button is disabled.
        if (this.button.listener != null) {
            this.button.listener.select(this.button, false);
        }
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        if (this.button.isEnabled()) {
            this.button.pressed = true;
            if (this.button.listener != null) {
                this.button.listener.singleSelect = false;
            }
            if ((this.button.group != null) && (this.button.selectable)) {
                this.button.group.select(this.button, !this.button.selected);
            }
        }
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        this.button.pressed = false;

        if (this.button.listener != null) {
            // After an enabled press has set singleSelect to false, this flip leaves it true; a
            // release without such a press just inverts whatever value was there.
            this.button.listener.singleSelect = (!this.button.listener.singleSelect);
        }
    }
}
