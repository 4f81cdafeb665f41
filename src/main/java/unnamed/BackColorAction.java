package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Box background color swatch of the preferences dialog: opens the color chooser.
 */
final class BackColorAction implements ActionListener {

    private ApplicationPreferencesDialog owner;

    BackColorAction(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // The swatch only forwards the click. The dialog's handler opens the chooser.
        this.owner.backColorButtonActionPerformed();
    }
}
