package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu or key action that runs the owning window's paste.
 */
final class PasteAction extends AbstractAction {

	private MainFrame2 owner;

	PasteAction(MainFrame2 win, String desc) {
		super(desc);
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.performPaste();
	}

}
