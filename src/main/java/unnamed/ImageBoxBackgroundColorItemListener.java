package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the background colour chooser when an action event arrives.
 */
final class ImageBoxBackgroundColorItemListener implements ActionListener
{
    // C'tor.
    ImageBoxBackgroundColorItemListener(ImageBox connector)
    {
        this.owner = connector;
    }

    // Interface methods: ActionListener.
    public final void actionPerformed(ActionEvent event)
    {
        // Every action event opens the chooser; the event's source and command are not checked.
        this.owner.chooseBackgroundColor();
    }

    // Private properties.
    private ImageBox owner;
}
