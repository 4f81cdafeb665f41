package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A class that handles combo box item changes.
 **/
final class ComboChangeListener
    implements ItemListener
{

    private TextBox editor;

    ComboChangeListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void itemStateChanged (ItemEvent event)
        {
            // The item event is handed on so the text box can see which entry changed.
            editor.comboChanged (event);
        }

}
