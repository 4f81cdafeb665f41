/*
 * Title-bar close ends the story properties dialog with result 0, as Cancel does, because the
 * dialog does nothing itself on close.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class StoryCloseListener extends WindowAdapter {

    private StoryPropertiesDialog dialog;

    StoryCloseListener(final StoryPropertiesDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        this.dialog.close(0);
    }
}
