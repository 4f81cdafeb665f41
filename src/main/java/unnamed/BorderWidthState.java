/*
 * Lets a Swing StateEdit capture and restore a TextBox's border width; a restore also resyncs the
 * spinner and border checkbox, repaints, fires a map refresh and updates the modified flag.
 */
package unnamed;

import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class BorderWidthState implements StateEditable {

	private TextBox owner;

	BorderWidthState(TextBox host) {
		owner = host;
	}

	public final void storeState(Hashtable<Object, Object> states) {
		// The key suffix is the entry count plus one, so an empty table stores under suffix 1.
		states.put("border-width" + (states.size() + 1), owner.borderWidth);
	}

	public final void restoreState(Hashtable<?, ?> states) {

		Integer borderWidth = null;

		// only restore when a width was stored under this key
		if ((borderWidth = (Integer) states.get("border-width" + (states.size())))
				!= null) {

			owner.borderWidth = borderWidth;
			// The updating flag is raised only while the widgets are set from code.
			owner.updating = true;
			owner.borderSizeSpinner.setValue(owner.borderWidth);
			owner.showBorderItem.setSelected(owner.borderWidth > 0);
			owner.updating = false;
			owner.repaint();

			// fire event
			owner.fireEditorEvent("REFRESH_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
		}
		// Runs even when no width was found, so modified still tracks whether undo remains
		// possible.
		owner.setModified(Boolean.valueOf(owner.undoManager.canUndo()));
	}
}
