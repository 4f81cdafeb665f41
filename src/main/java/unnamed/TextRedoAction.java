/*
 * Swing action that redoes the next edit group of the owning TextUndoManager. It shows "Redo",
 * with mnemonic R and the platform's menu shortcut modifier plus Y as its accelerator. Its enabled
 * state mirrors canRedo().
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.undo.CannotRedoException;

final class TextRedoAction extends AbstractAction {
	private TextUndoManager owner;

	public TextRedoAction(TextUndoManager txtUndoMgr) {
		super();

		owner = txtUndoMgr;
		putValue(AbstractAction.NAME, "Redo");
		putValue(AbstractAction.SHORT_DESCRIPTION, getValue(AbstractAction.NAME));
		putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_R));
		putValue(AbstractAction.ACCELERATOR_KEY,
				KeyStroke.getKeyStroke(KeyEvent.VK_Y, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		// Starts disabled; the manager and the undo action enable it once there is something to
		// redo.
		setEnabled(false);
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			owner.undoManager.redo();
			owner.textComponent.requestFocusInWindow();
		} catch (CannotRedoException cre) {
		}
		// A CannotRedoException is swallowed, so the action only refreshes. Both actions are
		// updated because a redo also makes an undo possible.
		updateEnabled();
		owner.undoAction.updateEnabled();
	}

	/**
	 * Also called by the undo action and by the manager whenever the list of edits changes.
	 */
	protected final void updateEnabled() {
		setEnabled(owner.undoManager.canRedo());
	}
};
