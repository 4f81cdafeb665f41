/*
 * Writes parsed RTF content at the end of the owner's document. Text runs are appended with the
 * attributes from textAttributes. Each paragraph break is a newline carrying the character
 * attributes, and its paragraph is then given the supplied paragraph attributes.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

final class ParagraphInserter extends AbstractTextHandler implements RtfHandler
{
    private RtfParser owner;
    
    ParagraphInserter(final RtfParser parser) {
        super(parser);
        this.owner = parser;
    }
    
    @Override
    public final void insertText(final String text) {
        try {
            this.owner.document.insertString(this.owner.document.getLength(), text, this.textAttributes());
        }
        catch (BadLocationException ble) {
            // Positions come from getLength, so this exception is not expected here; it is
            // rethrown as an unchecked InternalError.
            throw new InternalError(ble.getMessage());
        }
    }
    
    @Override
    public final void insertParagraph(final AttributeSet p, final AttributeSet c) {
        final int insertPos = this.owner.document.getLength();
        try {
            this.owner.document.insertString(insertPos, "\n", c);
            // With replace set to true, the paragraph attributes replace rather than merge with
            // earlier ones. For example, at length 40 the newline goes at 40, and the range 40..41
            // is restyled.
            this.owner.document.setParagraphAttributes(insertPos, 1, p, true);
        }
        catch (BadLocationException ble) {
            throw new InternalError(ble.getMessage());
        }
    }
}
