/*
 * Forwards subscript checkbox item events to the owning FontDialog's subscriptChanged method,
 * event included.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SubscriptItemListener implements ItemListener {
	private FontDialog owner;

	SubscriptItemListener(FontDialog fontDlg) {
		owner = fontDlg;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.subscriptChanged(e);
	}
};
