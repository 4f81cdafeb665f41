/*
 * Collects RTF color table entries. Red, green and blue parameters set the current color
 * components, and each semicolon in a text run appends a Color built from them to a list. On
 * finish the list is copied into a new array that replaces the owner's colorTable. Group keywords
 * are refused, and begin and end do nothing.
 */
package unnamed;

import java.awt.Color;
import java.util.Vector;

final class ColorTableReader implements RtfHandler
{
    private int redValue;
    private int greenValue;
    private int blueValue;
    private Vector colorList;
    private RtfParser owner;
    
    public ColorTableReader(final RtfParser o) {
        this.owner = o;
        this.redValue = 0;
        this.greenValue = 0;
        this.blueValue = 0;
        this.colorList = new Vector();
    }
    
    @Override
    public final void appendText(final String t) {
        for (int count = t.length(), i = 0; i < count; ++i) {
            final char c = t.charAt(i);
            // Only semicolons count; other characters are skipped, and a run with two semicolons
            // adds two entries with the same components.
            if (c == ';') {
                // Color throws IllegalArgumentException if any component lies outside 0..255.
                final Color newColor = new Color(this.redValue, this.greenValue, this.blueValue);
                this.colorList.addElement(newColor);
            }
        }
    }
    
    @Override
    public final void finish() {
        final int count = this.colorList.size();
        new StringBuilder().append("Done reading color table, ").append(count).append(" entries.");
        RtfParser.log();
        // The array is sized from the list, so a table with no entries gives a zero-length array
        // rather than null.
        this.owner.colorTable = new Color[count];
        this.colorList.copyInto(this.owner.colorTable);
    }
    
    @Override
    public final boolean setIntValue(final String parameter, final int value) {
        if (parameter.equals("red")) {
            this.redValue = value;
            return true;
        }
        if (parameter.equals("green")) {
            this.greenValue = value;
            return true;
        }
        if (parameter.equals("blue")) {
            this.blueValue = value;
            return true;
        }
        // Any other parameter name returns false and leaves the current components unchanged.
        return false;
    }
    
    @Override
    public final boolean handleGroupKeyword(final String keyword) {
        return false;
    }
    
    @Override
    public final void begin() {
    }
    
    @Override
    public final void end() {
    }
}
