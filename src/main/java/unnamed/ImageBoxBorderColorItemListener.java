package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the border colour chooser when an action event arrives.
 */
final class ImageBoxBorderColorItemListener implements ActionListener
{
    // C'tor.
    ImageBoxBorderColorItemListener(ImageBox connector)
    {
        this.owner = connector;
    }

    // Interface methods: ActionListener.
    public final void actionPerformed(ActionEvent event)
    {
        // Every action event, whatever its source or command, ends up in the owner's
        // chooseBorderColor.
        this.owner.chooseBorderColor();
    }

    // Private properties.
    private ImageBox owner;
}
