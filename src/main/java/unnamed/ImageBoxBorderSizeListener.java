/*
 * Relays each change event to its ImageBox's borderWidthSpinnerStateChanged, passing nothing from
 * the event itself.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ImageBoxBorderSizeListener implements ChangeListener
{
    // C'tor.
    ImageBoxBorderSizeListener(ImageBox connector)
    {
        this.owner = connector;
    }

    // Interface methods: ChangeListener.
    public final void stateChanged(ChangeEvent event)
    {
        this.owner.borderWidthSpinnerStateChanged();
    }

    // Private properties.
    private ImageBox owner;
}
