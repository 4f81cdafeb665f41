package unnamed;

/**
 * A runtime exception that carries a custom message.
 */
final class MessageRuntimeException extends RuntimeException {
	MessageRuntimeException(String message) {
		super(message);
	}

	/**
	 * The byte parameter only tells this constructor apart from the one-argument one.
	 */
	MessageRuntimeException(String message, byte x) {
		this(message);
	}
}
