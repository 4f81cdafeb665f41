/*
 * Round-trip and parsing tests for RtfEditorKit against Swing styled documents. The helpers write
 * a whole document to bytes, read bytes or an ISO-8859-1 string into a fresh
 * DefaultStyledDocument, and fetch the character attributes at one offset. The tests check four
 * things: written RTF is pure ASCII and reads back with its text and formatting; hand-written RTF
 * with font, colour and style tables and Unicode escapes parses; RTF control characters are
 * escaped; and hex escapes follow the active character set.
 */
package ih.soft.api.text.rtf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class RtfEditorKitTest {

    /**
     * Writes the range from 0 to the document length, so the output covers every character and
     * paragraph.
     */
    private static byte[] write(StyledDocument doc) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new RtfEditorKit().write(out, doc, 0, doc.getLength());
        return out.toByteArray();
    }

    private static StyledDocument read(byte[] rtf) throws Exception {
        DefaultStyledDocument doc = new DefaultStyledDocument();
        new RtfEditorKit().read(new ByteArrayInputStream(rtf), doc, 0);
        return doc;
    }

    /**
     * ISO-8859-1 maps each char below 256 to one byte, so the ASCII-only RTF literals pass through
     * byte for byte.
     */
    private static StyledDocument read(String rtf) throws Exception {
        return read(rtf.getBytes("ISO-8859-1"));
    }

    /**
     * Returns the attributes of the run that contains pos; for example, offset 4 is the space
     * after the bold word and lies outside that run.
     */
    private static AttributeSet at(StyledDocument doc, int pos) {
        return doc.getCharacterElement(pos).getAttributes();
    }

    @Test
    public void writtenDocumentReadsBackWithItsFormatting() throws Exception {
        DefaultStyledDocument doc = new DefaultStyledDocument();
        // The second line holds characters beyond ASCII, some outside any 8-bit set, so the writer
        // must escape them for the ASCII check below to pass.
        String text = "bold italic under strike red\nGr\u00fc\u00dfe \u2014 \u6f22\u5b57";
        doc.insertString(0, text, null);
        // The offsets follow the words: bold is 0-3, italic 5-10, under 12-16, strike 18-23 and
        // red 25-27. The newline is at 28, so offset 29 falls in the second paragraph.
        SimpleAttributeSet a = new SimpleAttributeSet();
        StyleConstants.setBold(a, true);
        doc.setCharacterAttributes(0, 4, a, false);
        a = new SimpleAttributeSet();
        StyleConstants.setItalic(a, true);
        doc.setCharacterAttributes(5, 6, a, false);
        a = new SimpleAttributeSet();
        StyleConstants.setUnderline(a, true);
        doc.setCharacterAttributes(12, 5, a, false);
        a = new SimpleAttributeSet();
        StyleConstants.setStrikeThrough(a, true);
        doc.setCharacterAttributes(18, 6, a, false);
        a = new SimpleAttributeSet();
        StyleConstants.setForeground(a, new Color(200, 10, 20));
        doc.setCharacterAttributes(25, 3, a, false);
        a = new SimpleAttributeSet();
        StyleConstants.setAlignment(a, StyleConstants.ALIGN_CENTER);
        doc.setParagraphAttributes(29, 1, a, false);

        byte[] rtf = write(doc);
        // Java bytes are signed, so any byte of 0x80 or above is negative; b >= 0 for all bytes
        // means the output is 7-bit ASCII.
        for (byte b : rtf) {
            assertTrue("ASCII only", b >= 0);
        }
        StyledDocument back = read(rtf);

        assertEquals(text, back.getText(0, back.getLength()));
        // Writing the read-back document must give the same bytes; a run split or merged during
        // reading would change the output.
        assertEquals("one run per formatting change", new String(rtf), new String(write(back)));
        assertTrue(StyleConstants.isBold(at(back, 0)));
        assertFalse(StyleConstants.isBold(at(back, 4)));
        assertTrue(StyleConstants.isItalic(at(back, 5)));
        assertTrue(StyleConstants.isUnderline(at(back, 12)));
        assertTrue(StyleConstants.isStrikeThrough(at(back, 18)));
        assertFalse(StyleConstants.isUnderline(at(back, 18)));
        assertEquals(new Color(200, 10, 20), StyleConstants.getForeground(at(back, 25)));
        // The first paragraph was given no alignment, so it reads back as left, while the
        // paragraph at 29 keeps centre.
        assertEquals(StyleConstants.ALIGN_LEFT,
                StyleConstants.getAlignment(back.getParagraphElement(0).getAttributes()));
        assertEquals(StyleConstants.ALIGN_CENTER,
                StyleConstants.getAlignment(back.getParagraphElement(29).getAttributes()));
    }

    @Test
    public void handMadeRtfWithTablesStylesAndUnicode() throws Exception {
        StyledDocument doc = read("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0\\froman Times New Roman;}"
                + "{\\f1\\fswiss\\fcharset0 Arial;}}\n"
                + "{\\colortbl;\\red255\\green0\\blue0;\\red0\\green0\\blue255;}\n"
                + "{\\stylesheet{\\s0 Normal;}{\\s1\\sbasedon0\\b\\fs32 Heading;}}\n"
                + "{\\*\\generator Some Writer 1.0;}\n"
                + "\\pard\\s1 Title\\par\n"
                + "\\pard\\plain\\f1\\fs24\\cf2 caf\\u233?s {\\i it}\\par\n}");

        assertEquals("Title\ncaf\u00e9s it", doc.getText(0, doc.getLength()));
        assertTrue(StyleConstants.isBold(at(doc, 0)));
        // \fs counts half-points, so \fs32 in the style gives 16 and \fs24 in the second paragraph
        // gives 12.
        assertEquals(16, StyleConstants.getFontSize(at(doc, 0)));
        assertEquals("Arial", StyleConstants.getFontFamily(at(doc, 6)));
        assertEquals(12, StyleConstants.getFontSize(at(doc, 6)));
        // \cf2 picks the third colour table entry, since index 0 is the empty one; 0,0,255 equals
        // Color.BLUE.
        assertEquals(Color.BLUE, StyleConstants.getForeground(at(doc, 6)));
        // \pard and \plain drop the heading style's bold for the second paragraph, and the italic
        // group covers only offsets 12-13.
        assertFalse(StyleConstants.isBold(at(doc, 6)));
        assertFalse(StyleConstants.isItalic(at(doc, 10)));
        assertTrue(StyleConstants.isItalic(at(doc, 12)));
    }

    @Test
    public void specialCharactersAreEscaped() throws Exception {
        DefaultStyledDocument doc = new DefaultStyledDocument();
        String text = "a\\b{c}<d>&e";
        doc.insertString(0, text, null);

        String rtf = new String(write(doc), "US-ASCII");
        // Backslash and braces take a backslash escape, while <, > and & are written as \' hex
        // escapes, as the expected substring spells out.
        assertTrue(rtf, rtf.contains("a\\\\b\\{c\\}\\'3cd\\'3e\\'26e"));
        StyledDocument back = read(rtf.getBytes("US-ASCII"));
        assertEquals(text, back.getText(0, back.getLength()));
    }

    @Test
    public void hexEscapesFollowTheCharacterSet() throws Exception {
        // Each \' escape maps through the set named by the nearest preceding \ansi, \mac, \pc or
        // \pca. Different bytes can therefore give the same character, as the expected text shows.
        StyledDocument doc = read("{\\rtf1\\ansi \\'e9\\'80\\mac \\'8e\\pc \\'82\\pca \\'d4\\par}");
        assertEquals("\u00e9\u20ac\u00e9\u00e9\u00c8", doc.getText(0, doc.getLength()));
    }
}
