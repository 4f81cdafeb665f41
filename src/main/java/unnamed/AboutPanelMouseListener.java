package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the About box's panel closes it ("Click on the screen to continue").
 */
final class AboutPanelMouseListener extends MouseAdapter {
	private StoryView owner;

	AboutPanelMouseListener(StoryView sv) {
		super();
		owner = sv;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		// Closes through the same StoryView close() that the title-bar close uses.
		owner.close();
	}
}
