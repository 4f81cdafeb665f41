/*
 * Builds the owner's fontTable from RTF font entries. An f parameter sets the current index, and
 * the next text run is stored under that index as the font name, cut at the first semicolon. Text
 * that arrives with no new f value is appended to the name under the previous key. finish walks
 * the table and logs each entry.
 */
package unnamed;

import java.util.Enumeration;

final class FontTableReader implements RtfHandler
{
    private int currentIndex;
    private Object currentKey;
    private RtfParser owner;
    
    FontTableReader(final RtfParser parser) {
        this.owner = parser;
        this.currentKey = null;
    }
    
    @Override
    public final void appendText(final String text) {
        // 59 is the character code of ';'.
        final int semi = text.indexOf(59);
        String fontName;
        if (semi < 0) {
            fontName = text;
        }
        else {
            fontName = text.substring(0, semi);
        }
        // Each run ends by setting currentIndex to -1, so a later run with no f value in between
        // joins the last key's name: f3, then "Times ", then "Roman;" stores "Times Roman" under
        // 3.
        if (this.currentIndex == -1 && this.currentKey != null) {
            fontName = this.owner.fontTable.get(this.currentKey) + fontName;
        }
        else {
            // Autoboxes the index into an Integer key; before any f value currentIndex is 0, so
            // such text is stored under key 0.
            this.currentKey = this.currentIndex;
        }
        this.owner.fontTable.put(this.currentKey, fontName);
        this.currentIndex = -1;
    }
    
    @Override
    public final boolean setIntValue(final String parameter, final int value) {
        if (parameter.equals("f")) {
            this.currentIndex = value;
            return true;
        }
        return false;
    }
    
    @Override
    public final boolean handleGroupKeyword(final String keyword) {
        if (keyword.charAt(0) == 'f') {
            final String fontName = keyword.substring(1);
            return true;
        }
        return false;
    }
    
    @Override
    public final void begin() {
    }
    
    @Override
    public final void end() {
    }
    
    @Override
    public final void finish() {
        final Enumeration keys = this.owner.fontTable.keys();
        RtfParser.log();
        while (keys.hasMoreElements()) {
            // The cast needs every key to be an Integer, which holds for the keys appendText puts.
            final Integer key = (Integer)keys.nextElement();
            final Object v = this.owner.fontTable.get(key);
            new StringBuilder().append("Number ").append(key).append(": ").append(v);
            RtfParser.log();
        }
    }
}
