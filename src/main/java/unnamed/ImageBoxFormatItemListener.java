package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reapplies the owner's properties whenever the action fires.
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
        this.owner.applyProperties();
    }

    // Private properties.
    private ImageBox owner;
}
