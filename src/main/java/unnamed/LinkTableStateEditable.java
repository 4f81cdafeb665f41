/*
 * Saves a copy of the text box's link map for undo and redo, and on restore replaces the map's
 * contents with that copy.
 */
package unnamed;

import java.util.Hashtable;

import javax.swing.undo.StateEditable;

/**
 * A class for allowing undo/redo of changes in the link table.
 **/
final class LinkTableStateEditable
    implements StateEditable
{

    private TextBox editor;

    LinkTableStateEditable (TextBox editor)
    {
        this.editor = editor;
    }

    public final void storeState (Hashtable state)
    {
        // Storing a separate table keeps later puts and removes on linkMap from changing the saved
        // state.
        Hashtable linkTable = new Hashtable();
        linkTable.putAll (editor.linkMap);
        state.put ("link-table" + (state.size()+1), linkTable);
    }

    public final void restoreState (Hashtable state)
    {
        Hashtable linkTable =
            (Hashtable)state.get ("link-table" + state.size());
        // With no saved table the current links stay as they are.
        if (linkTable != null) {
            editor.linkMap.clear();
            editor.linkMap.putAll (linkTable);
        }
        editor.setModified (editor.undoManager.canUndo());
    }

}
