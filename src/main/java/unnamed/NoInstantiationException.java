package unnamed;

/**
 * A runtime exception without a message.
 */
final class NoInstantiationException extends RuntimeException {	
	private NoInstantiationException() {
	}
	
	/**
	 * The byte parameter only tells this constructor apart from the private one.
	 */
	NoInstantiationException(byte x) {
		this();
	}
}
