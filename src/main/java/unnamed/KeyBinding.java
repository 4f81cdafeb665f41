/*
 * A plain holder that pairs a key character with a name; both fields are public and mutable.
 */
package unnamed;

final class KeyBinding {
	public char key;
	public String name;
}
