package unnamed;

/**
 * A runtime exception without a message.
 */
final class NoInstantiationException extends RuntimeException {	
	NoInstantiationException() {
	}
	
	/**
	 * The byte parameter only tells this constructor apart from the no-argument one.
	 */
	NoInstantiationException(byte x) {
		this();
	}
}
