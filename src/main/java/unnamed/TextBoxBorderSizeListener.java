package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A class for the "Border Size:" spinner: sets the border width.
 **/
final class TextBoxBorderSizeListener
    implements ChangeListener
{

    private TextBox editor;

    TextBoxBorderSizeListener (TextBox editor)
    {
        this.editor = editor;
    }

    /**
     * This fires on every spinner change, so each step sets the width again.
     */
    public final void stateChanged (ChangeEvent event)
        {
            // The change event itself is ignored; any change sets the width from the spinner.
            editor.onBorderSize();
        }

}
