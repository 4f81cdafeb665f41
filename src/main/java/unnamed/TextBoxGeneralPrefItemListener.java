package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A class for the "General Box Preference" context-menu item.
 **/
final class TextBoxGeneralPrefItemListener
    implements ActionListener
{

    private TextBox editor;

    TextBoxGeneralPrefItemListener (TextBox editor)
    {
        this.editor = editor;
    }

    /**
     * The event is ignored; every press of the item opens the same preferences, whatever its
     * modifiers.
     */
    public final void actionPerformed (ActionEvent event)
    {
        // The text box opens the main window's box preferences.
        editor.onBoxPreferences();
    }

}
