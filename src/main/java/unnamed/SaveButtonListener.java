/*
 * Closes the story properties dialog with result 1 when Save is pressed; the other ways of closing
 * pass 0.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveButtonListener implements ActionListener {

    private StoryPropertiesDialog dialog;

    SaveButtonListener(final StoryPropertiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.dialog.close(1);
    }
}
