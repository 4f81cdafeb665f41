/*
 * Action for StoryView's Escape binding; it calls the dialog's close(), and the given name becomes
 * the action's name.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class StoryViewEscapeAction extends AbstractAction {
	private StoryView owner;

	StoryViewEscapeAction(StoryView sv, String name) {
		super(name);
		owner = sv;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.close();
	}
};
