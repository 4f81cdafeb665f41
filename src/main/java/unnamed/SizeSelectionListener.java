/*
 * Copies the size list's new selection into the dialog's size field and refreshes the preview.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SizeSelectionListener implements ListSelectionListener {
	private FontDialog owner;

	SizeSelectionListener(FontDialog fontDlg) {
		owner = fontDlg;
	}

	public final void valueChanged(ListSelectionEvent e) {
		Object item = owner.sizeList.getSelectedValue();

		// A cleared selection gives null, and then the field and preview are left as they are.
		if (item != null) {
			owner.sizeField.setText(item.toString());
			owner.updatePreview();
		}
	}
};
