/*
 * Stores one style key as a Boolean in a Swing attribute set and writes a stored value back out as
 * a start or end tag through RtfWriter. The setter methods use the inherited value field as the
 * key, writeTo uses the inherited label field as the tag, and every method returns true.
 */
package unnamed;

import java.io.IOException;

import javax.swing.text.MutableAttributeSet;

// --------------------------------------------------------------------------
// Boolean attributes
// --------------------------------------------------------------------------
final class BooleanStyleAttribute extends Holder implements StyleTarget {

    private static Boolean trueValue = true;
    private static Boolean falseValue = false;

    public BooleanStyleAttribute(Object key, String tag) {
        super(0, key, tag);
    }

    @Override
    public final boolean isAttributeSet(MutableAttributeSet t) {
        t.addAttribute(value, trueValue);
        return true;
    }

    @Override
    public final boolean isAttributeSetAt(MutableAttributeSet t, int flag) {
        // Any nonzero flag stores true; for example 2 stores true and 0 stores false.
        Boolean flag1 = ((flag != 0) ? trueValue : falseValue);
        t.addAttribute(value, flag1);
        return true;
    }

    @Override
    public final boolean applyAttributes(MutableAttributeSet t) {
        // A key that is present is overwritten with false rather than removed; an absent key stays
        // absent.
        if (t.getAttribute(value) != null) {
            t.addAttribute(value, false);
        }
        return true;
    }

    @Override
    public final boolean writeTo(Object t, RtfWriter writer, boolean flag) throws IOException {
        // A null value counts as false. True writes a start tag; false writes an end tag only when
        // flag is set, so false with flag false writes nothing.
        Boolean f = (t == null) ? false : (Boolean) t;
        if (flag || f) {
            if (f) {
                writer.writeStartTag(label);
            } else {
                writer.writeEndTag(label, 0);
            }
        }
        return true;
    }
}
