package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Box border color swatch of the preferences dialog: opens the color chooser.
 */
final class BorderColorAction implements ActionListener {

    private ApplicationPreferencesDialog owner;

    BorderColorAction(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // The swatch only forwards the click. The dialog's handler opens the chooser.
        this.owner.borderColorButtonActionPerformed();
    }
}
