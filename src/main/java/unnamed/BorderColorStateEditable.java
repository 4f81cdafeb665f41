/*
 * Saves the text box's border color for undo and redo and puts it back on restore, repainting and
 * firing a map refresh only when a color was found.
 */
package unnamed;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

/**
 * A class to allow undo/redo of changes in border color.
 **/
final class BorderColorStateEditable
    implements StateEditable
{

    private TextBox editor;

    BorderColorStateEditable (TextBox editor)
    {
        this.editor = editor;
    }

    public final void storeState (Hashtable state)
    {
        state.put ("border-color" + (state.size()+1), editor.borderColor);
    }

    public final void restoreState (Hashtable state)
    {
        Color color = (Color) state.get ("border-color" + state.size());
        // A missing entry leaves the color as it is, but the modified flag is still updated below.
        if (color != null) {
            editor.borderColor = color;
            editor.repaint();
            editor.fireEditorEvent ("REFRESH_MAP", Boolean.FALSE, Boolean.TRUE);
        }
        editor.setModified (editor.undoManager.canUndo());
    }

}
