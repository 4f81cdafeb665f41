/*
 * Forwards a button's action event to the owning FontDialog's cancelPressed method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelAction implements ActionListener {
	private FontDialog owner;

	CancelAction(FontDialog fontDlg) {
		owner = fontDlg;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.cancelPressed();
	}
};
