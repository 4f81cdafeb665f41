/*
 * Forwards the ancestor-added event of a component to its text box's ancestorReady, ignoring moves
 * and removals.
 */
package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * A class for handling ancestor events.
 **/
final class AncestorHandler
    implements AncestorListener
{

    private TextBox editor;

    AncestorHandler (TextBox editor)
    {
        this.editor = editor;
    }

    public final void ancestorMoved (AncestorEvent event)
    {
    }

    public final void ancestorAdded (AncestorEvent event)
    {
        // Runs when this component or one of its ancestors is added and shown.
        editor.ancestorReady();
    }

    public final void ancestorRemoved (AncestorEvent event)
    {
    }

}
