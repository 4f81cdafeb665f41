/*
 * A close request from the window's title bar calls close on the owning FindReplaceDialog; other
 * window events do nothing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitWindowListener extends WindowAdapter {

    private FindReplaceDialog owner;

    ExitWindowListener(FindReplaceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        owner.close();
    }
}
