/*
 * Holds a group id, a link id and a link position, each -1 until assigned.
 */
package unnamed;

public final class TextRange {

	int groupId = -1;
	int linkId = -1;
	int linkPosition = -1;
	
}
