package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The context menu's "Show Border" item: hands its change to the text box.
 **/
final class TextBoxShowBorderItemListener
    implements ItemListener
{

    private TextBox editor;

    TextBoxShowBorderItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    /**
     * Both checking and unchecking fire here; the event tells the box which one happened.
     */
    public final void itemStateChanged (ItemEvent event)
        {
            editor.onShowBorder (event);
        }

}
