package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A class that updates the selection on change events.
 **/
final class TextBoxBorderSizeListener
    implements ChangeListener
{

    private TextBox editor;

    TextBoxBorderSizeListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void stateChanged (ChangeEvent event)
        {
            // The change event itself is ignored; any change just updates the selection.
            editor.updateSelection();
        }

}
