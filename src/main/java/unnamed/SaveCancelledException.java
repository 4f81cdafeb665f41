/*
 * A DocumentException with a fixed message, the same text that SaveAbortedException uses.
 */
package unnamed;

public final class SaveCancelledException extends DocumentException{

	public SaveCancelledException() {
           this("Save Aborted");
	}

	private SaveCancelledException(String message) {
		super(message);
	}
}
