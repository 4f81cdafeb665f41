/*
 * Calls its ImageBox's formComponentResized on every resize event; the other component events stay
 * as ComponentAdapter's empty methods.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ImageBoxResizeAdapter extends ComponentAdapter
{
    // C'tor.
    ImageBoxResizeAdapter(ImageBox connector)
    {
        super();

        this.owner = connector;
    }

    // Interface methods: ComponentAdapter.
    public final void componentResized(ComponentEvent event)
    {
        this.owner.formComponentResized();
    }

    // Private properties.
    private ImageBox owner;
}
