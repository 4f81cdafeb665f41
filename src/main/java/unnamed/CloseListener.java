package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Title-bar close of the font dialog closes it as cancelled.
 */
final class CloseListener extends WindowAdapter {

    private FontDialog owner;

    CloseListener(final FontDialog dialog) {
        super();
        this.owner = dialog;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        // Closing from the title bar goes through the dialog's own close path.
        this.owner.closeFromWindow();
    }
}
