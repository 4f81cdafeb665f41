/*
 * A DocumentException whose only public constructor uses a fixed message.
 */
package unnamed;

public final class SaveAbortedException extends DocumentException{

	public SaveAbortedException() {
           this("Save Aborted");
	}

	private SaveAbortedException(String message) {
		super(message);
	}
}
