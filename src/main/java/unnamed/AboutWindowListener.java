package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Title-bar close of the About box; the dialog uses DO_NOTHING_ON_CLOSE, so this closes it.
 */
final class AboutWindowListener extends WindowAdapter {
	/**
	 * The About view that both a title-bar close and a panel click close.
	 */
	private StoryView owner;

	AboutWindowListener(StoryView sv) {
		super();
		owner = sv;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		owner.close();
	}
}
