/*
 * Edit group that always reports itself as not in progress, so UndoManager can undo it even while
 * keystrokes are still being added to it.
 */
package unnamed;

import javax.swing.undo.CompoundEdit;

final class UndoGroupEdit extends CompoundEdit {
	private TextUndoManager owner;

	UndoGroupEdit(TextUndoManager txtUndoMgr) {
		super();
		owner = txtUndoMgr;
	}

	public final boolean isInProgress() {
		return false;
	}

	/**
	 * Ending the manager's open group first stops later keystrokes from joining a group that was
	 * undone. Clearing currentEdit afterwards makes the next edit start a new group.
	 */
	public final void undo() {
		if (owner.currentEdit != null)
			owner.currentEdit.end();
		super.undo();
		owner.currentEdit = null;
	}
};
