/*
 * Records and restores a text box's background for undo and redo. storeState saves the canvas
 * color, or a plain non-color object when the box is transparent. restoreState reapplies that
 * color, or transparency, to the pane, viewport, scroll pane, panel and box. Unless the box is
 * highlighted, it also sets every character's background to the canvas color. It then repaints,
 * fires a map refresh and updates the modified flag.
 */
package unnamed;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.undo.StateEditable;

/**
 * A class to allow undo/redo of changes in background color.
 **/
final class BackgroundStateEditable
    implements StateEditable
{

    private TextBox editor;

    BackgroundStateEditable (TextBox editor)
    {
        this.editor = editor;
    }

    public final void storeState (Hashtable state)
    {
        Object object = (editor.isOpaque() ? editor.canvasColor : new Object());
        // The key's suffix is the table's size after this entry, so restoreState finds it again
        // from the size, e.g. "background1" in an empty table.
        state.put ("background" + (state.size()+1), object);
    }

    public final void restoreState (Hashtable state)
    {
        Object object = null;
        try {
            // A transparent box stored a plain Object, so this cast throws and is swallowed,
            // leaving object null and the canvas color unchanged.
            object = (Color) state.get ("background" + state.size());
        }
        catch (Throwable exception) {}

        if (object != null) {
            editor.canvasColor = (Color) object;
        }

        editor.editorPane.setBackground ((Color) object);
        editor.editorScroll.getViewport().setOpaque(object != null);
        editor.editorScroll.getViewport().setBackground ((Color) object);
        editor.editorScroll.setBackground ((Color) object);
        editor.containerPanel.setBackground ((Color) object);
        // A null object leaves the box and the components above non-opaque, while canvasColor
        // keeps its last value.
        editor.setOpaque (object != null);

        if (!editor.isHighlighted())
        {
            // Select all text and set to canvas color.
            editor.getUndoManager().endCurrentEdit();
            // The selection is saved so it can be put back after the select-all used to recolor
            // every character.
            int selectionStart = editor.editorPane.getSelectionStart();
            int selectionEnd = editor.editorPane.getSelectionEnd();
            editor.editorPane.selectAll();
            SimpleAttributeSet attributes = new SimpleAttributeSet();
            // Alpha 0 for a transparent box keeps the character background invisible while keeping
            // the canvas color's red, green and blue.
            Color color = new Color (editor.canvasColor.getRed(),
                                     editor.canvasColor.getGreen(),
                                     editor.canvasColor.getBlue(),
                                     object == null ? 0 : editor.canvasColor.getAlpha());
            StyleConstants.setBackground (attributes, color);
            editor.editorPane.setCharacterAttributes (attributes, false);
            // Apply the attributes once more at the end of the document.
            editor.editorPane.setCaretPosition (editor.editorPane.getDocument().getLength());
            editor.editorPane.setCharacterAttributes (attributes, false);
            editor.editorPane.setSelectionStart (selectionStart);
            editor.editorPane.setSelectionEnd (selectionEnd);
            editor.getUndoManager().endCurrentEdit();
        }

        editor.repaint();
        editor.fireEditorEvent ("REFRESH_MAP", Boolean.FALSE, Boolean.TRUE);

        // The box stays marked modified only while undo steps remain.
        editor.setModified (editor.undoManager.canUndo());
        editor.setSameAsCanvas (false);
    }

}
