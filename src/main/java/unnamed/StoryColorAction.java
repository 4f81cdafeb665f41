package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Story color swatch of the preferences dialog: opens the color chooser.
 */
final class StoryColorAction implements ActionListener {

    private ApplicationPreferencesDialog owner;

    StoryColorAction(final ApplicationPreferencesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // The dialog owns the color choice; this listener only forwards the swatch button's click
        // to it.
        this.owner.storyColorButtonActionPerformed();
    }
}
