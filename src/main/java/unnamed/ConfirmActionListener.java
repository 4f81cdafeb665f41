/*
 * Closes the owning StoryDescriptionDialog through closeDialog with code 1 whenever its action
 * fires; the dismiss listener passes 0.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmActionListener implements ActionListener {

    private StoryDescriptionDialog owner;

    ConfirmActionListener(StoryDescriptionDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.owner.closeDialog(1);
    }
}
