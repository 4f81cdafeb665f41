/*
 * Contract for a text holder that exposes its caret, text and target object, tests attribute sets
 * overall or at an offset, applies attributes, and writes through an RtfWriter, which may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;

import javax.swing.text.MutableAttributeSet;

interface StyleTarget {
    public int getCaretPosition();

    public Object getTarget();

    public String getText();

    public boolean isAttributeSet(MutableAttributeSet attributes);

    public boolean isAttributeSetAt(MutableAttributeSet attributes, int offset);

    public boolean applyAttributes(MutableAttributeSet attributes);

    public boolean writeTo(Object target, RtfWriter output, boolean flag) throws IOException;
}
