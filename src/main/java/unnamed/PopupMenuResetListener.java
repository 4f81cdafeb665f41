/*
 * Keeps the window's zoom type toggle in step with its popup menu by deselecting it when the menu
 * closes.
 */
package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupMenuResetListener implements PopupMenuListener {

	private MainFrame2 owner;

	PopupMenuResetListener(MainFrame2 win) {
		owner = win;
	}

	public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {
		// We do not care about this event
	}

	/**
	 * Hiding and cancelling both deselect, so the toggle resets however the menu closes.
	 */
	public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {

		owner.zoomTypeToggle.setSelected(false);

	}

	public final void popupMenuCanceled(PopupMenuEvent event) {

		owner.zoomTypeToggle.setSelected(false);

	}

}
