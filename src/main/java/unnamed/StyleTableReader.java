/*
 * Reads an RTF style sheet. begin pushes a new StyleEntry handler, given this reader, onto the
 * owner. finish builds a Style from each entry in styleTable and files it by its style:type
 * attribute into a section, character or paragraph list indexed by style number. Each list that is
 * not empty is then copied into the owner's matching array.
 */
package unnamed;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.text.Style;

final class StyleTableReader extends NoOpRtfHandler implements RtfHandler
{
    /**
     * Holds StyleEntry values, since finish treats every element as one; its package visibility
     * lets other classes in the package reach it.
     */
    Dictionary styleTable;
    final RtfParser owner;
    
    public StyleTableReader(final RtfParser o) {
        super();
        this.styleTable = new Hashtable();
        this.owner = o;
    }
    
    @Override
    public final void begin() {
        this.owner.pushHandler(new StyleEntry(this));
    }
    
    @Override
    public final void finish() {
        final Vector characterStyles = new Vector();
        final Vector paragraphStyles = new Vector();
        final Vector sectionStyles = new Vector();
        for (Enumeration<StyleEntry> styles = this.styleTable.elements(); styles.hasMoreElements(); ) {
            final StyleEntry entry = styles.nextElement();
            final Style s = entry.buildStyle();
            new StringBuilder().append("Style ").append(entry.number).append(" (").append(entry.styleName).append("): ").append(s);
            RtfParser.log();
            Vector v;
            // Any type other than section or character goes to the paragraph list.
            final String myType = (String)s.getAttribute("style:type");
            if (myType.equals("section")) {
                v = sectionStyles;
            }
            else if (myType.equals("character")) {
                v = characterStyles;
            }
            else {
                v = paragraphStyles;
            }
            // A list grows to number+1 with null padding, so style numbers need not be contiguous:
            // a paragraph style numbered 5 in an empty list leaves slots 0..4 null. Hashtable
            // order is unspecified, so if two entries share a type and number, which one remains
            // is not fixed.
            if (v.size() <= entry.number) {
                v.setSize(entry.number + 1);
            }
            v.setElementAt(s, entry.number);
        }
        // An empty list leaves the owner's existing array untouched instead of replacing it with
        // an empty one.
        if (!characterStyles.isEmpty()) {
            final Style[] cs = new Style[characterStyles.size()];
            characterStyles.copyInto(cs);
            this.owner.characterStyles = cs;
        }
        if (!paragraphStyles.isEmpty()) {
            final Style[] cs = new Style[paragraphStyles.size()];
            paragraphStyles.copyInto(cs);
            this.owner.paragraphStyles = cs;
        }
        if (!sectionStyles.isEmpty()) {
            final Style[] cs = new Style[sectionStyles.size()];
            sectionStyles.copyInto(cs);
            this.owner.sectionStyles = cs;
        }
    }
}
