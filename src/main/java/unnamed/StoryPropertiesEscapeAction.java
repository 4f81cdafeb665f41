/*
 * Action bound to the Escape key of the story properties dialog; it closes the dialog with result
 * 0, like Cancel.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StoryPropertiesEscapeAction extends AbstractAction {

    private StoryPropertiesDialog dialog;

    StoryPropertiesEscapeAction(final StoryPropertiesDialog dialog, final String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.dialog.close(0);
    }
}
