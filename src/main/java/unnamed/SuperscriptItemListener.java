/*
 * Forwards superscript checkbox item events to the owning FontDialog's superscriptChanged method,
 * event included.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SuperscriptItemListener implements ItemListener {
	private FontDialog owner;

	SuperscriptItemListener(FontDialog fontDlg) {
		owner = fontDlg;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.superscriptChanged(e);
	}
};
