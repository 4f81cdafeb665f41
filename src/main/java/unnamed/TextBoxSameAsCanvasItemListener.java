package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The context menu's "Same as Canvas Color" item: hands its change to the text box.
 **/
final class TextBoxSameAsCanvasItemListener
    implements ItemListener
{

    private TextBox editor;

    TextBoxSameAsCanvasItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    /**
     * The event is passed on so the box can tell whether the item was selected or deselected.
     */
    public final void itemStateChanged (ItemEvent event)
        {
            editor.onSameAsCanvas (event);
        }

}
