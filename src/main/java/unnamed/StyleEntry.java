package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.Style;

/**
 * One entry of the RTF style sheet: its number, name, kind and formatting. The entry files itself
 * in the reader's table when its group ends; buildStyle turns it into a Style of the document.
 */
final class StyleEntry extends AbstractTextHandler
{
    final StyleTableReader reader;
    int number;
    String styleName;
    /** "paragraph", "character" or "section". */
    String type;
    /** Number of the style this one is based on; -1 for none. */
    int basedOn;
    private Style style;

    StyleEntry(final StyleTableReader r) {
        super(r.owner);
        this.reader = r;
        this.type = "paragraph";
        this.basedOn = -1;
    }

    @Override
    public final void appendText(final String text) {
        // The name can arrive in several pieces; they are joined here, and finish cuts the result
        // at the first ';'.
        this.styleName = (this.styleName == null) ? text : this.styleName + text;
    }

    @Override
    public final boolean setIntValue(final String keyword, final int value) {
        // s, cs and ds each set both the number and the kind; if more than one is read, the last
        // one wins.
        if (keyword.equals("s")) {
            this.number = value;
            this.type = "paragraph";
            return true;
        }
        if (keyword.equals("cs")) {
            this.number = value;
            this.type = "character";
            return true;
        }
        if (keyword.equals("ds")) {
            this.number = value;
            this.type = "section";
            return true;
        }
        if (keyword.equals("sbasedon")) {
            this.basedOn = value;
            return true;
        }
        // snext is accepted and ignored, so it is not passed on to the base handler.
        if (keyword.equals("snext")) {
            return true;
        }
        return super.setIntValue(keyword, value);
    }

    @Override
    public final boolean handleGroupKeyword(final String keyword) {
        // additive and shidden are accepted and ignored.
        if (keyword.equals("additive") || keyword.equals("shidden")) {
            return true;
        }
        return super.handleGroupKeyword(keyword);
    }

    /**
     * The name ends at the ';'.
     */
    @Override
    public final void finish() {
        if (this.styleName != null) {
            final int semi = this.styleName.indexOf(';');
            if (semi >= 0) {
                this.styleName = this.styleName.substring(0, semi);
            }
            this.styleName = this.styleName.trim();
        }
        // Entries are keyed by number, so a later entry with the same number replaces the earlier
        // one. An entry with no s, cs or ds keyword is filed under 0.
        this.reader.styleTable.put(this.number, this);
    }

    @Override
    final void insertText(final String text) {
    }

    @Override
    final void insertParagraph(final AttributeSet paragraph, final AttributeSet text) {
    }

    /**
     * Adds the style to the document, resolving to the style it is based on. A character style
     * holds the character formatting, a section style the section formatting and a paragraph
     * style both paragraph and character formatting.
     */
    Style buildStyle() {
        // A style is built only once; later calls, including those from styles based on it, get
        // the same Style.
        if (this.style != null) {
            return this.style;
        }
        Style basis = null;
        // A style based on itself gets no basis, and so does a base number that is not in the
        // table.
        if (this.basedOn != this.number) {
            final StyleEntry base = (StyleEntry) this.reader.styleTable.get(this.basedOn);
            if (base != null) {
                basis = base.buildStyle();
            }
        }
        this.style = this.parser.document.addStyle(this.styleName, basis);
        if (this.type.equals("character")) {
            this.style.addAttributes(this.characterAttributes);
        }
        else if (this.type.equals("section")) {
            this.style.addAttributes(this.sectionAttributes);
        }
        else {
            this.style.addAttributes(this.characterAttributes);
            this.style.addAttributes(this.paragraphAttributes);
        }
        // The kind is stored on the style under "style:type", so it can be read back from the
        // Style.
        this.style.addAttribute("style:type", this.type);
        return this.style;
    }
}
