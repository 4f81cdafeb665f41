package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Format Image Box: opens the owner's format dialog and applies the changes made in it.
 */
final class ImageBoxFormatItemListener implements ActionListener
{
    // C'tor.
    ImageBoxFormatItemListener(ImageBox connector)
    {
        this.owner = connector;
    }

    // Interface methods: ActionListener.
    public final void actionPerformed(ActionEvent event)
    {
        // Every action event, whatever its source or command, triggers onFormatImageBox; the event
        // itself is not read.
        this.owner.onFormatImageBox();
    }

    // Private properties.
    private ImageBox owner;
}
