package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class that sets the zoom from an action.
 **/
final class TextBoxPasteItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxPasteItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    public final void actionPerformed (ActionEvent event)
        {
            // The event is handed on so the text box can read the chosen zoom.
            editor.setZoom (event);
        }

}
