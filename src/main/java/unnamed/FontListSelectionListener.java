/*
 * Copies the selected font name into the dialog's name field and initialFontName, then refreshes
 * the preview.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class FontListSelectionListener implements ListSelectionListener {
	private FontDialog owner;

	FontListSelectionListener(FontDialog fontDlg) {
		owner = fontDlg;
	}

	public final void valueChanged(ListSelectionEvent e) {
		Object item = owner.fontList.getSelectedValue();

		// The selection is null when the list is cleared, and then nothing changes.
		if (item != null) {
			owner.fontNameField.setText(item.toString());
			owner.initialFontName = item.toString();
			owner.updatePreview();
		}
	}
};
