/*
 * Saves the text box's location for undo and redo, and on restore moves the box back, refreshes it
 * and updates the modified flag.
 */
package unnamed;

import java.awt.Point;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

/**
 * A class to allow undo/redo of changes in location.
 **/
final class LocationStateEditable
    implements StateEditable
{

    private TextBox editor;

    LocationStateEditable (TextBox editor)
    {
        this.editor = editor;
    }

    public final void storeState (Hashtable state)
    {
        // As in the other state editables, the key suffix is the table size after insertion, so
        // restoreState reads it back using the size.
        state.put ("location" + (state.size()+1), editor.getLocation());
    }

    public final void restoreState (Hashtable state)
    {
        Point location = (Point) state.get ("location" + state.size());
        editor.setLocation (location);
        editor.refresh();
        // The map refresh is fired only when the box has a host.
        if (editor.host != null) {
            editor.fireEditorEvent ("REFRESH_MAP", Boolean.FALSE, Boolean.TRUE);
        }
        editor.setModified (editor.undoManager.canUndo());
    }

}
