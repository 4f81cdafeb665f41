/*
 * Records text edits for undo in groups. The document reports each edit to undoableEditHappened,
 * which either merges it into the open UndoGroupEdit held in currentEdit, or ends that group and
 * starts another that is added to this manager. The Undo and Redo actions share this object and
 * refresh each other's enabled state after every new group, undo and redo. Only while undoing or
 * redoing does the manager also listen to the document, so the caret moves to the text that
 * changed.
 */
package unnamed;

import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.JTextComponent;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * Undo manager for text components. It groups document edits into compound
 * edits and allows discarding of the edits after the current position in the
 * list of edits performed.
 */

public final class TextUndoManager extends UndoManager implements DocumentListener, UndoableEditListener {
	/**
	 * Always this object; the actions reach undo, redo, canUndo and canRedo through it.
	 */
	UndoManager undoManager;
	/**
	 * The group still collecting edits, or null when the next edit must start a new group;
	 * UndoGroupEdit.undo also clears it.
	 */
	CompoundEdit currentEdit;
	JTextComponent textComponent;
	TextUndoAction undoAction;
	TextRedoAction redoAction;
	/**
	 * Caret position and document length recorded when a group starts and after each merged
	 * keystroke; the deltas in undoableEditHappened are measured from them.
	 */
	private int lastCaretPosition;
	private int lastDocumentLength;
	/**
	 * Time the current group began or last took an edit that was not a single-character merge; -1
	 * before the first edit.
	 */
	private long lastEditTime = -1;
	private long lastMergeTime = -1;
	/**
	 * When true, attribute changes and multi-character edits are added to the open group instead
	 * of closing it.
	 */
	private boolean coalescing = false;

	public TextUndoManager(JTextComponent text) {
		super();
		textComponent = text;
		undoManager = this;
		undoAction = new TextUndoAction(this);
		redoAction = new TextRedoAction(this);
		// Only the undoable-edit listener is installed here. The actions must already exist,
		// because the first edit calls their updateEnabled.
		textComponent.getDocument().addUndoableEditListener(this);
	}

	public final void undo() {
		// The document listener is attached only while super.undo() runs, so insertUpdate and
		// removeUpdate move the caret for undone changes but not for normal typing.
		textComponent.getDocument().addDocumentListener(this);
		super.undo();
		textComponent.getDocument().removeDocumentListener(this);
	}

	public final void redo() {
		// Same temporary listener as in undo(), so the caret follows text that is redone.
		textComponent.getDocument().addDocumentListener(this);
		super.redo();
		textComponent.getDocument().removeDocumentListener(this);
	}

	// Keep track of edits so that it isn't too detailed to undo all concurrent
	// events
	public final void undoableEditHappened(UndoableEditEvent eue) {
		if (lastEditTime == -1)
			lastEditTime = System.currentTimeMillis();
		// With no open group, this edit starts one, which also records the caret and length
		// baselines.
		if (currentEdit == null) {
			lastEditTime = System.currentTimeMillis();
			currentEdit = beginCompoundEdit(eue.getEdit());
			return;
		}

		// For example, typing a letter with the caret at 5 in a 20-character text gives caret 6
		// and length 21, so both deltas are +1.
		int CaretDelta = textComponent.getCaretPosition() - lastCaretPosition;
		int LengthDelta = textComponent.getDocument().getLength() - lastDocumentLength;
		// Attribute changes get their own edit unless coalescing
		if (eue.getEdit() instanceof AbstractDocument.DefaultDocumentEvent
				&& ((AbstractDocument.DefaultDocumentEvent) eue.getEdit()).getType()
						.equals(DocumentEvent.EventType.CHANGE)) {
			// A CHANGE event (an attribute edit) closes the open group and becomes a group of its
			// own, which is ended at once. currentEdit is left null so the next edit opens a fresh
			// group.
			if (!coalescing) {
				currentEdit.end();
				currentEdit = beginCompoundEdit(eue.getEdit());
				currentEdit.end();
				currentEdit = null;
			} else
				currentEdit.addEdit(eue.getEdit());
			return;
		} else if (CaretDelta == LengthDelta && Math.abs(CaretDelta) == 1) {
			// Merge single character edits
			currentEdit.addEdit(eue.getEdit());
			// Backspace also merges, since both deltas are -1. Forward delete leaves the caret
			// still while the length drops (0 against -1), so it starts a new group.
			lastCaretPosition = textComponent.getCaretPosition();
			lastDocumentLength = textComponent.getDocument().getLength();
			lastMergeTime = System.currentTimeMillis();
			// Merges do not update lastEditTime, so a group closes on the first merged keystroke
			// that comes more than 1000 ms after the group began. For example, with a group begun
			// at t=0, a key at t=1200 ms is merged and then ends the group.
			if (lastEditTime > -1 && (lastMergeTime - lastEditTime) > 1000) {
				currentEdit.end();
				currentEdit = null;
			}
			return;
		}
		// Create a new compound edit
		else {
			// Any other edit, such as a paste or replacing a selection, ends the group and opens a
			// new one, unless coalescing is on.
			if (!coalescing) {
				currentEdit.end();
				currentEdit = beginCompoundEdit(eue.getEdit());
			} else
				currentEdit.addEdit(eue.getEdit());
		}
		// Reached only from the branch above, either after starting a new group or after a
		// coalesced add.
		lastEditTime = System.currentTimeMillis();
	}

	/**
	 * Makes the next edit start a new group; does nothing when no group is open.
	 */
	public final void endCurrentEdit() {
		if (currentEdit != null) {
			currentEdit.end();
			currentEdit = null;
		}
	}

	/**
	 * Affects only later edits; an open group stays open when this changes.
	 */
	public final void setCoalescing(boolean onOff) {
		coalescing = onOff;
	}

	public final boolean isCoalescing() {
		return coalescing;
	}

	/**
	 * The previous group must already be ended: UndoManager.addEdit first offers the new edit to
	 * the last one, and a group still collecting would absorb it. Adding also drops any edits that
	 * could have been redone. Both actions are refreshed because undo becomes possible and redo
	 * does not.
	 */
	private CompoundEdit beginCompoundEdit(UndoableEdit e) {
		lastCaretPosition = textComponent.getCaretPosition();
		lastDocumentLength = textComponent.getDocument().getLength();
		currentEdit = new UndoGroupEdit(this);
		currentEdit.addEdit(e);
		addEdit(currentEdit);
		undoAction.updateEnabled();
		redoAction.updateEnabled();
		return currentEdit;
	}

	// Actions for undo and redo
	public final Action getUndoAction() {
		return undoAction;
	}

	public final Action getRedoAction() {
		return redoAction;
	}

	// Maintain the caret position
	public final void insertUpdate(DocumentEvent e) {
		// An insert moves the caret later, on the event thread, through CaretUpdateTask; a removal
		// below sets it at once to the removal offset.
		SwingUtilities.invokeLater(new CaretUpdateTask(this, e));
	}

	public final void removeUpdate(DocumentEvent e) {
		textComponent.setCaretPosition(e.getOffset());
	}

	/**
	 * Attribute-only changes leave the caret where it is.
	 */
	public final void changedUpdate(DocumentEvent e) {
	}

	// Discards the edits after the next add position, which is read from the
	// UndoManager's toString() report
	public final void discardEditsAfterNextAdd() {
		// UndoManager.toString() ends with " indexOfNextAdd: " followed by the number, so the text
		// after the marker is the index alone. If parsing fails, the index stays at edits.size()
		// and nothing is discarded.
		String Report = super.toString();
		int IndexOfNextAdd = edits.size();

		try {
			String StartMark = "indexOfNextAdd: ";
			int P1 = Report.indexOf(StartMark);
			String Value = Report.substring(P1 + StartMark.length());
			IndexOfNextAdd = Integer.parseInt(Value);
		} catch (Exception Ex) {
		}

		// For example, with 5 edits and index 3, edits 3 and 4 are killed with die() and removed,
		// leaving 3. Removing at the same index each time brings the next edit down into that
		// slot.
		while (IndexOfNextAdd < edits.size()) {
			edits.get(IndexOfNextAdd).die();
			edits.remove(IndexOfNextAdd);
		}
	}

};
