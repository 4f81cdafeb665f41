/*
 * Passes each item event, whole, to its ImageBox's showBorderItemStateChanged, so that method sees
 * both selections and deselections.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ImageBoxShowBorderItemListener implements ItemListener
{
    // C'tor.
    ImageBoxShowBorderItemListener(ImageBox connector)
    {
        this.owner = connector;
    }

    // Interface methods: ItemListener.
    public final void itemStateChanged(ItemEvent event)
    {
        this.owner.showBorderItemStateChanged(event);
    }

    // Private properties.
    private ImageBox owner;
}
