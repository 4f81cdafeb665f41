/*
 * Action that deselects every member of the ImageBox's selection group and moves focus to the
 * box's parent; when the group is null it does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EditorFocusAction extends AbstractAction {

	private ImageBox editor;
	
	EditorFocusAction(ImageBox editor, String name) {
		super(name); this.editor = editor;
	}
	
	public final void actionPerformed(ActionEvent e) {
    	if (editor.selectionGroup != null) {
    		editor.selectionGroup.deselectAll();
    		// A box with no parent still gets its group cleared.
    		if (editor.getParent() != null) editor.getParent().requestFocus();
    	}
    }
	
}
