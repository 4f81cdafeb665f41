/*
 * Saves an ImageBox's border color into an undo state table and puts it back on restore, then
 * repaints and refreshes the box.
 */
package unnamed;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

/**
 * Undo state for a ImageBox's border color, saved in an undo edit's Hashtable.
 */
final class BorderColorState implements StateEditable {
	
	private ImageBox editor;
	
	BorderColorState(ImageBox editor) {
		this.editor = editor;
	}
	
	public final void storeState(Hashtable state) {
		// The key suffix is the table size plus one, so in an empty table the color goes under
		// "border-color1".
		state.put("border-color" + (state.size() + 1), editor.borderColor);
	}
	
	public final void restoreState(Hashtable state) {
		// The key is read by the current size, so it matches the stored entry only if the table
		// holds the same number of entries as right after that put, for example "border-color1"
		// when the size is 1.
		Color col = (Color) state.get("border-color" + state.size());
		if (col != null) {
			editor.borderColor = col;
			editor.repaint();
			editor.fireEditorEvent("REFRESH_MAP", false, true);
		}
		// This runs even when no color was found, so the box counts as modified exactly while an
		// undo remains.
		editor.setModified(editor.undoManager.canUndo());
	}
	
}
