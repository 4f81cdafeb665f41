/*
 * Pairs the attribute key held in the inherited value field with a stored value. It can put that
 * value into a mutable attribute set or remove the key from it. It writes its label to an RTF
 * writer when a given object equals the stored value.
 */
package unnamed;

import java.io.IOException;

import javax.swing.text.MutableAttributeSet;

final class StyleAttribute extends Holder implements StyleTarget {

	private Object value2;

	/**
	 * Defaults to type 3 with the value Boolean true.
	 */
	public StyleAttribute(Object key, String label) {
		super(3, key, label);
		value2 = true;
	}

	public StyleAttribute(int type, Object key, String label, Object val) {
		super(type, key, label);
		value2 = val;
	}

	public StyleAttribute(int type, Object key, String label, int val) {
		super(type, key, label);
		value2 = new Integer(val);
	}

	/**
	 * A null stored value removes the key instead of adding it; the result is always true.
	 */
	public final boolean isAttributeSet(MutableAttributeSet atts) {
		if (value2 == null) {
			atts.removeAttribute(value);
		} else {
			atts.addAttribute(value, value2);
		}
		return true;
	}

	public final boolean isAttributeSetAt(MutableAttributeSet atts, int pos) {
		return false;
	}

	public final boolean applyAttributes(MutableAttributeSet atts) {
		atts.removeAttribute(value);
		return true;
	}

	@Override
	public final boolean writeTo(Object obj, RtfWriter out, boolean isto)
			throws IOException {
		// For a null or non-matching object nothing is written and the result is the inverse of
		// isto.
		if (obj == null) {
			if (!isto) {
				return true;
			} else {
				return false;
			}
		}

		if (obj.equals(value2)) {
			out.write(label);
			return true;
		}

		if (!isto) {
			return true;
		} else {
			return false;
		}
	}
}
