package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Unselects the publish toggle whenever its popup closes, so it never stays selected.
 */
final class ToolPopupListener implements PopupMenuListener {

	/**
	 * The frame whose publishToggle is reset; the toggle is read at each event, not at
	 * construction.
	 */
	private MainFrame2 owner;

	ToolPopupListener(MainFrame2 win) {
		owner = win;
	}

	/**
	 * Nothing is done on show, so the toggle stays as it was until the popup goes.
	 */
	public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {
		// We do not care about this event
	}

	public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {

		owner.publishToggle.setSelected(false);

	}

	/**
	 * A cancel also closes the popup, so the toggle is reset here too.
	 */
	public final void popupMenuCanceled(PopupMenuEvent event) {

		owner.publishToggle.setSelected(false);

	}

}
