/*
 * Unchecked exception with no fields of its own, with an optional message.
 */
package unnamed;

public final class ZoomRangeException extends RuntimeException {
	public ZoomRangeException() {
	}

	public ZoomRangeException(String message) {
		super(message);
	}
}
