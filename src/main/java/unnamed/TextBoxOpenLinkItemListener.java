package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the "Open Link" context-menu item: opens the link at the caret.
 **/
final class TextBoxOpenLinkItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxOpenLinkItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    /**
     * Every press makes the same call; the event and its modifiers are not read.
     */
    public final void actionPerformed (ActionEvent event)
        {
            // The text box opens the link at the caret, or beeps when there is none.
            editor.onOpenLink();
        }
}
