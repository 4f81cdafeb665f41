/*
 * Closes the story properties dialog with result 0 when Cancel is pressed, so getResult then
 * reports the same as Escape.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StoryPropertiesCancelListener implements ActionListener {

    private StoryPropertiesDialog dialog;

    StoryPropertiesCancelListener(final StoryPropertiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.dialog.close(0);
    }
}
