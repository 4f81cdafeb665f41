package unnamed;

/**
 * Start, end and anchor offsets; -1 means unset.
 */
public final class TextRange {

	int start = -1;
	int end = -1;
	int anchor = -1;
	
}
