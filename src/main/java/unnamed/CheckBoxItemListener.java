package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the grid spinner while the enable checkbox is ticked.
 */
final class CheckBoxItemListener implements ItemListener
{
    // C'tor.
    CheckBoxItemListener(GridSpacingPanel panel)
    {
        this.owner = panel;
    }

    // Event handlers.
    public final void itemStateChanged(ItemEvent event)
    {
        // The event goes to the panel's instance handler, which sets the spinner's enabled state.
        this.owner.onCheckBoxStateChanged(event);
    }

    // Private properties.
    private GridSpacingPanel owner;
}
