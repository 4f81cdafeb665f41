/*
 * Forwards a button's action event to the owning FontDialog's okPressed method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkAction implements ActionListener {
	private FontDialog owner;

	OkAction(FontDialog fontDlg) {
		owner = fontDlg;
	}

	public final void actionPerformed(ActionEvent e) {
		owner.okPressed();
	}
};
