/*
 * A styled-text action that toggles underline on the editor's selection and input attributes. The
 * new state is the inverse of the caret's input attributes. When switching underline on, the
 * action clears strikethrough first, so the two are not left set together. Both attribute changes
 * run while coalescing is on in a TextUndoManager found among the document's undoable-edit
 * listeners.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

/*******************************************************************************
 * Underline Action
 ******************************************************************************/

public final class UnderlineAction extends StyledEditorKit.StyledTextAction {
	public UnderlineAction() {
		super("font-underline");
	}

	/** The operation to perform when this action is triggered. */
	public final void actionPerformed(ActionEvent e) {
		JEditorPane editor = getEditor(e);
		if (editor != null) {
			// The cast throws ClassCastException for an editor whose document is not an
			// AbstractDocument.
			final AbstractDocument document = (AbstractDocument) editor.getDocument();
			UndoableEditListener[] listeners = document.getUndoableEditListeners();
			// The first TextUndoManager registered on the document, if any, is switched on around the
			// edit.
			TextUndoManager doobie = null;

			iterator: for (int k = 0; listeners != null && k < listeners.length; k++)  {
				if (listeners[k] == null)
					continue;

				if (listeners[k] instanceof TextUndoManager) {
					doobie = (TextUndoManager) listeners[k];
					break iterator;
				}
			}

			if (doobie != null) {
				// endCurrentEdit runs before coalescing is switched on and again after it is
				// switched off, so this toggle's attribute changes sit between the two calls.
				doobie.endCurrentEdit();
				doobie.setCoalescing(true);
			}

			final StyledEditorKit kit = getStyledEditorKit(editor);
			final MutableAttributeSet attr = kit.getInputAttributes();
			// Reads the input attributes at the caret, not each selected character. Example:
			// without underline at the caret, flag is true, so strikethrough is cleared and
			// underline set. With it, flag is false and only underline is cleared; strikethrough
			// is left as it is.
			boolean flag = !StyleConstants.isUnderline(attr);

			if (flag) {
				SimpleAttributeSet sas = new SimpleAttributeSet();
				StyleConstants.setStrikeThrough(sas, false);
				// replace is false, so this merges into the existing attributes and changes only
				// strikethrough. The selected range is updated if there is one, and the input
				// attributes are updated either way.
				setCharacterAttributes(editor, sas, false);
			}

			SimpleAttributeSet sas = new SimpleAttributeSet();
			StyleConstants.setUnderline(sas, flag);
			setCharacterAttributes(editor, sas, false);

			if (doobie != null) {
				doobie.setCoalescing(false);
				doobie.endCurrentEdit();
			}
		}
	}
}
