/*
 * Refreshes every TextBox through the static refreshAll whenever text is inserted into or removed
 * from the watched document.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class CanvasDocumentListener implements DocumentListener {

	private TextBox canvas;
	
	CanvasDocumentListener(TextBox canvas) {
		this.canvas = canvas;
	}
	
	/**
	 * Attribute-only changes trigger no refresh.
	 */
	public final void changedUpdate(DocumentEvent e) {}
	
	public final void insertUpdate(DocumentEvent e) {
		e.getOffset();
		e.getLength();
		TextBox.refreshAll();
	}
	
	public final void removeUpdate(DocumentEvent e) {
		e.getOffset();
		e.getLength();
		TextBox.refreshAll();
	}
	
}
