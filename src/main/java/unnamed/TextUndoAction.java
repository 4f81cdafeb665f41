/*
 * Swing action that undoes the last edit group of the owning TextUndoManager. It shows "Undo",
 * with mnemonic U and the platform's menu shortcut modifier plus Z as its accelerator. Its enabled
 * state mirrors canUndo().
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.undo.CannotUndoException;

final class TextUndoAction extends AbstractAction {
	private TextUndoManager owner;

	public TextUndoAction(TextUndoManager txtUndoMgr) {
		super();
		owner = txtUndoMgr;
		putValue(AbstractAction.NAME, "Undo");
		putValue(AbstractAction.SHORT_DESCRIPTION, getValue(AbstractAction.NAME));
		putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_U));
		putValue(AbstractAction.ACCELERATOR_KEY,
				KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		// Starts disabled until the manager records its first edit group.
		setEnabled(false);
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			owner.undoManager.undo();
			owner.textComponent.requestFocusInWindow();
		} catch (CannotUndoException cue) {
		}
		// A CannotUndoException is swallowed, so the action only refreshes. Both actions are
		// updated because an undo makes a redo possible.
		updateEnabled();
		owner.redoAction.updateEnabled();
	}

	/**
	 * Also called by the redo action and by beginCompoundEdit after each new group.
	 */
	final void updateEnabled() {
		setEnabled(owner.undoManager.canUndo());
	}
};
