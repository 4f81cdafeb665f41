package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Title-bar close of the preferences dialog, which closes with -1 like Cancel.
 */
final class AppPreferencesWindowCloseListener extends WindowAdapter {

    private ApplicationPreferencesDialog owner;

    AppPreferencesWindowCloseListener(final ApplicationPreferencesDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void windowClosing(final WindowEvent e) {
        // Going through confirmAndClose keeps the title-bar close on the same path as Cancel.
        this.owner.confirmAndClose(-1);
    }
}
