/*
 * Action that deselects every member of the TextBox's selection group and moves focus to the box's
 * parent; when the group is null it does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CanvasFocusAction extends AbstractAction {
	
	private TextBox canvas;
	
	CanvasFocusAction(TextBox canvas, String name) {
		super(name); this.canvas = canvas;
	}
	
	public final void actionPerformed(ActionEvent e) {
    	if (canvas.selectionGroup != null) {
    		canvas.selectionGroup.deselectAll();
    		// A box with no parent still gets its group cleared.
    		if (canvas.getParent() != null) canvas.getParent().requestFocus();
    	}
    }

}
