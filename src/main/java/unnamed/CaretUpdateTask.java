/*
 * Task that moves the owner's caret to the end of an inserted range; TextUndoManager.insertUpdate
 * posts it to run later.
 */
package unnamed;

import javax.swing.event.DocumentEvent;

final class CaretUpdateTask implements Runnable {
	private DocumentEvent event;
	private TextUndoManager owner;

	CaretUpdateTask(TextUndoManager txtUndoMgr, DocumentEvent e) {
		owner = txtUndoMgr;
		event = e;
	}

	public final void run() {
		// Clamped to the current length: an insert at offset 10 of length 5 gives 15, unless the
		// document is now shorter.
		int pos = Math.min(event.getOffset() + event.getLength(), owner.textComponent.getDocument().getLength());
		owner.textComponent.setCaretPosition(pos);
	}
};
