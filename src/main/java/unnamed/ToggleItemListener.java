package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A class that views the item of an item event.
 **/
final class ToggleItemListener
    implements ItemListener
{

    private TextBox editor;

    ToggleItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void itemStateChanged (ItemEvent event)
        {
            // The item event is handed on so the text box can show the chosen item.
            editor.viewItem (event);
        }

}
