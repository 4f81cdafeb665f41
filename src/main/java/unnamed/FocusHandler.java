/*
 * Passes focus gained and lost events on its component to the matching methods of its text box,
 * without handing over the event itself.
 */
package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * A class for handling focus events.
 **/
final class FocusHandler
    extends FocusAdapter
{

    private TextBox editor;

    FocusHandler (TextBox editor)
    {
        this.editor = editor;
    }

    @Override
    public final void focusGained (FocusEvent event)
    {
        editor.focusGained();
    }

    @Override
    public final void focusLost (FocusEvent event)
    {
        editor.focusLost();
    }

}
