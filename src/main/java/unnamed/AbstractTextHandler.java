/*
 * Keeps three working attribute sets (character, paragraph and section) and two styles, which
 * handleGroupKeyword and setIntValue change as keywords arrive. appendText passes each text run to
 * insertText. A \par or finish passes snapshots from textAttributes and paragraphAttributes to
 * insertParagraph, so subclasses receive copies that have the styles as resolve parents. Most
 * toggle keywords go through the parser's static attributeTable, and each entry picks its target
 * set by a domain number. Calls to begin and end must come in matching pairs around each group.
 */
package unnamed;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Stack;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Destination that follows the character, paragraph and section formatting of the RTF text and
 * hands text and paragraph ends, with their attributes, to insertText and insertParagraph.
 * Groups keep their formatting to themselves: begin saves it and end restores it.
 */
abstract class AbstractTextHandler implements RtfHandler
{
    /**
     * Source of the font table, the colour table and both style arrays; setIntValue reads them
     * afresh for each keyword.
     */
    final RtfParser parser;
    /**
     * The working formatting. end replaces these objects with the copies saved by begin rather
     * than editing them, so a reference held across a group end goes stale.
     */
    MutableAttributeSet characterAttributes;
    MutableAttributeSet paragraphAttributes;
    MutableAttributeSet sectionAttributes;
    /** The \cs style, the resolve parent of the text. */
    Style characterStyle;
    /** The \s style, the resolve parent of the paragraph. */
    Style paragraphStyle;
    /**
     * True once text has arrived after the last \par; it lets finish emit a trailing paragraph
     * exactly once.
     */
    private boolean paragraphOpen;
    /**
     * One entry per open group, each holding the three sets and both styles at indexes 0 to 4,
     * which end reads back.
     */
    private final Stack<Object[]> savedStates = new Stack<Object[]>();

    AbstractTextHandler(final RtfParser parser) {
        this.parser = parser;
        this.characterAttributes = new SimpleAttributeSet();
        this.paragraphAttributes = new SimpleAttributeSet();
        this.sectionAttributes = new SimpleAttributeSet();
    }

    /**
     * Receives each text run without attributes; appendText calls it after marking the paragraph
     * open.
     */
    abstract void insertText(String text);

    /**
     * Receives snapshots of the paragraph and character formatting at each paragraph end, from
     * \par or from finish.
     */
    abstract void insertParagraph(AttributeSet paragraph, AttributeSet text);

    /**
     * The current character attributes, resolving to the current character style.
     */
    AttributeSet textAttributes() {
        // Copying means later keywords cannot change a set already handed out; for example a later
        // \plain leaves a set passed to insertParagraph untouched.
        final MutableAttributeSet attributes = new SimpleAttributeSet(this.characterAttributes);
        if (this.characterStyle != null) {
            attributes.setResolveParent(this.characterStyle);
        }
        return attributes;
    }

    /**
     * The current paragraph attributes, resolving to the current paragraph style.
     */
    AttributeSet paragraphAttributes() {
        final MutableAttributeSet attributes = new SimpleAttributeSet(this.paragraphAttributes);
        if (this.paragraphStyle != null) {
            attributes.setResolveParent(this.paragraphStyle);
        }
        return attributes;
    }

    @Override
    public void appendText(final String text) {
        this.paragraphOpen = true;
        this.insertText(text);
    }

    @Override
    public boolean handleGroupKeyword(final String keyword) {
        // The snapshots are taken before the flag is cleared, and the current formatting stays in
        // effect for the next paragraph.
        if (keyword.equals("par")) {
            this.insertParagraph(this.paragraphAttributes(), this.textAttributes());
            this.paragraphOpen = false;
            return true;
        }
        // Every table entry of domain 0 is applied to the character set. Font, size and colours
        // are then removed, because setIntValue stores them outside the table, and the character
        // style is dropped.
        if (keyword.equals("plain")) {
            this.reset(this.characterAttributes, 0);
            this.characterAttributes.removeAttribute(StyleConstants.FontFamily);
            this.characterAttributes.removeAttribute(StyleConstants.FontSize);
            this.characterAttributes.removeAttribute(StyleConstants.Foreground);
            this.characterAttributes.removeAttribute(StyleConstants.Background);
            this.characterStyle = null;
            return true;
        }
        // Also clears the \s style, so following paragraphs lose that resolve parent.
        if (keyword.equals("pard")) {
            this.reset(this.paragraphAttributes, 1);
            this.paragraphStyle = null;
            return true;
        }
        // Only domain 2 entries are applied; no style is tracked for sections.
        if (keyword.equals("sectd")) {
            this.reset(this.sectionAttributes, 2);
            return true;
        }
        // Applies both the super and the sub table entries to the character set.
        if (keyword.equals("nosupersub")) {
            RtfParser.attributeTable.get("super").applyAttributes(this.characterAttributes);
            RtfParser.attributeTable.get("sub").applyAttributes(this.characterAttributes);
            return true;
        }
        // Goes through the ul entry with the value 0, and that call's result becomes the return
        // value.
        if (keyword.equals("ulnone")) {
            return RtfParser.attributeTable.get("ul").isAttributeSetAt(this.characterAttributes, 0);
        }
        // The table entry picks the set through its domain and supplies the result; keywords
        // absent from the table return false.
        final StyleTarget attribute = RtfParser.attributeTable.get(keyword);
        if (attribute != null) {
            return attribute.isAttributeSet(this.attributesFor(attribute));
        }
        return false;
    }

    @Override
    public boolean setIntValue(final String keyword, final int value) {
        if (keyword.equals("f")) {
            // An unknown font number leaves the family as it was but still counts as handled.
            final Object family = this.parser.fontTable.get(value);
            if (family != null) {
                StyleConstants.setFontFamily(this.characterAttributes, (String) family);
            }
            return true;
        }
        if (keyword.equals("fs")) {
            // RTF sizes are in half-points, so \fs24 gives 12; integer division makes \fs25 give
            // 12 as well.
            StyleConstants.setFontSize(this.characterAttributes, value / 2);
            return true;
        }
        if (keyword.equals("cf")) {
            this.setColor(StyleConstants.Foreground, value);
            return true;
        }
        // Both keywords write the same background attribute, so whichever comes later wins.
        if (keyword.equals("cb") || keyword.equals("highlight")) {
            this.setColor(StyleConstants.Background, value);
            return true;
        }
        if (keyword.equals("s")) {
            // An index outside the array gives null and clears the style; for example \s5 with
            // three paragraph styles.
            this.paragraphStyle = styleAt(this.parser.paragraphStyles, value);
            return true;
        }
        if (keyword.equals("cs")) {
            this.characterStyle = styleAt(this.parser.characterStyles, value);
            return true;
        }
        // Same table path as handleGroupKeyword, but the keyword's number is passed to the entry.
        final StyleTarget attribute = RtfParser.attributeTable.get(keyword);
        if (attribute != null) {
            return attribute.isAttributeSetAt(this.attributesFor(attribute), value);
        }
        return false;
    }

    @Override
    public void begin() {
        // Copies of the sets are saved, so edits inside the group cannot reach the saved state;
        // the styles are saved by reference.
        this.savedStates.push(new Object[] {
            new SimpleAttributeSet(this.characterAttributes),
            new SimpleAttributeSet(this.paragraphAttributes),
            new SimpleAttributeSet(this.sectionAttributes),
            this.characterStyle, this.paragraphStyle });
    }

    @Override
    public void end() {
        // Each end needs a matching earlier begin, because Stack.pop throws EmptyStackException on
        // an empty stack.
        final Object[] state = this.savedStates.pop();
        this.characterAttributes = (MutableAttributeSet) state[0];
        this.paragraphAttributes = (MutableAttributeSet) state[1];
        this.sectionAttributes = (MutableAttributeSet) state[2];
        this.characterStyle = (Style) state[3];
        this.paragraphStyle = (Style) state[4];
    }

    /**
     * A paragraph without a closing \par still ends here.
     */
    @Override
    public void finish() {
        // For "a\par b" the \par closes the first paragraph and this call closes the one holding
        // b; for "a\par" the flag is already false and nothing more is sent.
        if (this.paragraphOpen) {
            this.insertParagraph(this.paragraphAttributes(), this.textAttributes());
            this.paragraphOpen = false;
        }
    }

    /**
     * Colour 0 is the "auto" entry of the colour table: it removes the colour.
     */
    private void setColor(final Object key, final int index) {
        final Color[] colors = this.parser.colorTable;
        // With a three-colour table, \cf2 stores colors[2], while \cf0, \cf3 or a missing table
        // remove the attribute.
        if (index > 0 && colors != null && index < colors.length) {
            this.characterAttributes.addAttribute(key, colors[index]);
        }
        else {
            this.characterAttributes.removeAttribute(key);
        }
    }

    private static Style styleAt(final Style[] styles, final int index) {
        // Returns null for a missing array or an index out of range, so bad numbers clear the
        // style rather than throw.
        if (styles == null || index < 0 || index >= styles.length) {
            return null;
        }
        return styles[index];
    }

    /**
     * Domain 0 is the text, 1 the paragraph and 2 the section.
     */
    private MutableAttributeSet attributesFor(final StyleTarget attribute) {
        switch (attribute.getCaretPosition()) {
            case 1:
                return this.paragraphAttributes;
            case 2:
                return this.sectionAttributes;
            default:
                return this.characterAttributes;
        }
    }

    /**
     * Walks the whole attribute table and applies only the entries whose domain matches, for
     * example domain 1 for \pard.
     */
    private void reset(final MutableAttributeSet attributes, final int domain) {
        for (Enumeration<StyleTarget> e = RtfParser.attributeTable.elements(); e.hasMoreElements(); ) {
            final StyleTarget attribute = e.nextElement();
            if (attribute.getCaretPosition() == domain) {
                attribute.applyAttributes(attributes);
            }
        }
    }
}
