/*
 * Passes each item event, whether a select or a deselect, unchanged to the owner's
 * selectFontFaceAction method.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FontChangeListener implements ItemListener {

    private MainFrame2 owner;

    FontChangeListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        owner.selectFontFaceAction(e);
    }
}
