package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Browse button of the template folder in the preferences dialog.
 */
final class TemplateBrowseAction implements ActionListener {

    private ApplicationPreferencesDialog owner;

    TemplateBrowseAction(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // The dialog's path browse handler does all of the work; this listener only forwards the
        // button click to it.
        this.owner.pathBrowseButtonActionPerformed();
    }
}
