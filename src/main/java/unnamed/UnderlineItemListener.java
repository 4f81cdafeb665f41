/*
 * Forwards underline checkbox item events to the owning FontDialog's underlineChanged method,
 * event included.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class UnderlineItemListener implements ItemListener {
	private FontDialog owner;

	UnderlineItemListener(FontDialog fontDlg) {
		owner = fontDlg;
	}

	public final void itemStateChanged(ItemEvent e) {
		owner.underlineChanged(e);
	}
};
