package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the general box preferences when an action event arrives.
 */
final class ImageBoxGeneralPrefItemListener implements ActionListener
{
    // C'tor.
    ImageBoxGeneralPrefItemListener(ImageBox connector)
    {
        this.owner = connector;
    }

    // Interface methods: ActionListener.
    public final void actionPerformed(ActionEvent event)
    {
        // The action command and modifiers are ignored; each event calls showGeneralPreferences
        // once.
        this.owner.showGeneralPreferences();
    }

    // Private properties.
    private ImageBox owner;
}
