/*
 * Passes each item event, whole, to its ImageBox's sameAsItemStateChanged, so that method sees
 * both selections and deselections.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ImageBoxSameAsCanvasItemListener implements ItemListener
{
    // C'tor.
    ImageBoxSameAsCanvasItemListener(ImageBox connector)
    {
        this.owner = connector;
    }

    // Interface methods: ItemListener.
    public final void itemStateChanged(ItemEvent event)
    {
        this.owner.sameAsItemStateChanged(event);
    }

    // Private properties.
    private ImageBox owner;
}
