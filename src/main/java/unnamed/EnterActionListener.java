package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the general box preferences when an action event arrives.
 */
final class EnterActionListener implements ActionListener
{
    // C'tor.
    EnterActionListener(ImageBox connector)
    {
        this.owner = connector;
    }

    // Interface methods: ActionListener.
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.showGeneralPreferences();
    }

    // Private properties.
    private ImageBox owner;
}
