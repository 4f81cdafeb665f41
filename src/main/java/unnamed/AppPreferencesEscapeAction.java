package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Escape-key action of the preferences dialog; it closes with -1 like Cancel.
 */
final class AppPreferencesEscapeAction extends AbstractAction {

    private ApplicationPreferencesDialog owner;

    AppPreferencesEscapeAction(final ApplicationPreferencesDialog owner, final String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Same -1 code as Cancel and the title-bar close, so all three end alike.
        this.owner.confirmAndClose(-1);
    }
}
