/*
 * Copies the style list's new selection into the dialog's style field and refreshes the preview.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class StyleSelectionListener implements ListSelectionListener {
	private FontDialog owner;

	StyleSelectionListener(FontDialog fontDlg) {
		owner = fontDlg;
	}

	public final void valueChanged(ListSelectionEvent e) {
		Object item = owner.styleList.getSelectedValue();

		// A cleared selection gives null, and then the field and preview are left unchanged.
		if (item != null) {
			owner.styleField.setText(item.toString());
			owner.updatePreview();
		}
	}
};
