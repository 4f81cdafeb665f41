package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the About box's homepage link opens the homepage in the browser.
 */
final class HomepageMouseListener extends MouseAdapter {
	private StoryView owner;

	HomepageMouseListener(StoryView sv) {
		super();
		owner = sv;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		// Any click counts, from any button and at any click count.
		StoryView.openHomepage(owner);
	}
}
