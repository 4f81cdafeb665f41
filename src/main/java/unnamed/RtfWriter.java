/*
 * Turns a StyledDocument into RTF in two passes over its character runs. The first pass collects
 * each distinct font family and colour, in first-seen order, into the fonts and colors vectors.
 * The second pass writes the header with the font and colour tables, then every paragraph, then
 * every run, taking table indices from the vectors' positions. The afterWord flag is shared by
 * write, writeRaw and flush: it decides where a space must end a control word before text.
 * BadLocationException leaves as IOException, and the stream is flushed but not closed.
 */
package unnamed;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Writes a StyledDocument as RTF, in 7-bit ASCII, in a form RtfParser reads back. Every paragraph
 * starts with \pard and every run of text with \plain, followed by the formatting of the run.
 */
public final class RtfWriter
{
    /** Bytes 128 to 255 of the ansi character set, by character. */
    private static final Hashtable<Character, Integer> ansiCodes = new Hashtable<Character, Integer>();

    static {
        final char[] ansi = RtfParser.charset("ansi");
        // Counting down means a character found at two codes keeps the lower one, because the
        // later put replaces the earlier. Zero and U+FFFD entries stand for codes with no
        // character and are skipped.
        for (int i = 255; i >= 128; i--) {
            if (ansi[i] != 0 && ansi[i] != '\ufffd') {
                ansiCodes.put(ansi[i], i);
            }
        }
    }

    private final OutputStream out;
    /**
     * The position of a family here is its \f number.
     */
    private final Vector<String> fonts;
    /**
     * The position of a colour here plus one is its \cf or \cb number, because table entry 0 is
     * the auto colour.
     */
    private final Vector<Color> colors;
    /** A control word was written last, so text needs a space before it. */
    private boolean afterWord;

    private RtfWriter(final OutputStream out) {
        this.out = out;
        this.fonts = new Vector<String>();
        this.colors = new Vector<Color>();
    }

    public static void write(final StyledDocument doc, final OutputStream out) throws IOException {
        final RtfWriter writer = new RtfWriter(out);
        try {
            writer.writeDocument(doc);
        }
        catch (BadLocationException e) {
            // Only the message is carried over, not the exception as cause.
            throw new IOException(e.getMessage());
        }
        out.flush();
    }

    /**
     * Writes the control word \word.
     */
    void write(final String word) throws IOException {
        // writeRaw clears afterWord, so the flag must be set after it, or the next text would run
        // into the control word.
        this.writeRaw("\\" + word);
        this.afterWord = true;
    }

    void writeStartTag(final String word) throws IOException {
        this.write(word);
    }

    void writeEndTag(final String word, final int value) throws IOException {
        this.writeAttribute(word, value);
    }

    /**
     * Writes the control word \word with its number.
     */
    void writeAttribute(final String word, final int value) throws IOException {
        // For example, writeAttribute("fs", 24) writes \fs24.
        this.write(word + value);
    }

    private void writeDocument(final StyledDocument doc) throws IOException, BadLocationException {
        final int length = doc.getLength();
        // First pass: every character run is visited once by jumping to its end offset, so the
        // tables are complete before any index is looked up.
        for (int pos = 0; pos < length; ) {
            final Element run = doc.getCharacterElement(pos);
            final AttributeSet a = run.getAttributes();
            final String family = (String) a.getAttribute(StyleConstants.FontFamily);
            if (family != null && !this.fonts.contains(family)) {
                this.fonts.addElement(family);
            }
            this.addColor((Color) a.getAttribute(StyleConstants.Foreground));
            this.addColor(background(a));
            pos = run.getEndOffset();
        }

        this.writeRaw("{");
        this.write("rtf1");
        this.write("ansi");
        this.write("ansicpg1252");
        this.write("deff0");
        this.writeRaw(" {");
        this.write("fonttbl");
        for (int i = 0; i < this.fonts.size(); i++) {
            this.writeAttribute("f", i);
            this.write("fnil");
            // \fnil sets afterWord, so flush puts a space before the name, giving for example
            // \f0\fnil Arial;
            this.writeText(this.fonts.elementAt(i) + ";");
        }
        this.writeRaw("}{");
        this.write("colortbl");
        // Entry 0 is the empty "auto" colour.
        this.writeRaw(";");
        for (int i = 0; i < this.colors.size(); i++) {
            final Color c = this.colors.elementAt(i);
            // For example, pure red becomes \red255\green0\blue0;
            this.writeAttribute("red", c.getRed());
            this.writeAttribute("green", c.getGreen());
            this.writeAttribute("blue", c.getBlue());
            this.writeRaw(";");
        }
        this.writeRaw("}\n");

        // The <= makes an empty document still write one paragraph: with length 0, the paragraph
        // at 0 has no runs, its end offset 1 is past the length, so one \par is written and pos
        // becomes 1.
        for (int pos = 0; pos <= length; ) {
            final Element paragraph = doc.getParagraphElement(pos);
            this.write("pard");
            this.writeAttributes(paragraph.getAttributes(), 1);
            // Clamping to the length keeps the implicit final newline out of the text that is
            // written.
            final int end = Math.min(paragraph.getEndOffset(), length);
            while (pos < end) {
                final Element run = doc.getCharacterElement(pos);
                // A run is cut at the paragraph end so its text never reaches into the next
                // paragraph. The paragraph's own '\n' is part of this text and becomes \par in
                // writeText.
                final int runEnd = Math.min(run.getEndOffset(), end);
                this.writeRun(run.getAttributes(), doc.getText(pos, runEnd - pos));
                pos = runEnd;
            }
            // The last paragraph ends in the document's implicit newline, which is not text.
            if (paragraph.getEndOffset() > length) {
                this.write("par");
                this.writeRaw("\n");
            }
            pos = paragraph.getEndOffset();
        }
        this.writeRaw("}");
    }

    private void writeRun(final AttributeSet a, final String text) throws IOException {
        this.write("plain");
        final String family = (String) a.getAttribute(StyleConstants.FontFamily);
        if (family != null) {
            // The family is always in the table because the first pass added it; the second family
            // met, for example, gives \f1.
            this.writeAttribute("f", this.fonts.indexOf(family));
        }
        final Object size = a.getAttribute(StyleConstants.FontSize);
        if (size != null) {
            // RTF font size is in half points: 12 gives \fs24, and 10.5 gives \fs21.
            this.writeAttribute("fs", Math.round(((Number) size).floatValue() * 2));
        }
        final Color foreground = (Color) a.getAttribute(StyleConstants.Foreground);
        if (foreground != null) {
            // The +1 skips the auto entry, so the first colour collected is \cf1.
            this.writeAttribute("cf", this.colors.indexOf(foreground) + 1);
        }
        final Color background = background(a);
        if (background != null) {
            this.writeAttribute("cb", this.colors.indexOf(background) + 1);
        }
        this.writeAttributes(a, 0);
        this.writeText(text);
    }

    /**
     * Writes the attributes of the domain (0 text, 1 paragraph) that the keyword table knows.
     */
    private void writeAttributes(final AttributeSet a, final int domain) throws IOException {
        // Each table entry declares its domain through getCaretPosition and its attribute key
        // through getTarget. The value passed may be null when the set lacks that key.
        for (Enumeration<StyleTarget> e = RtfParser.attributeTable.elements(); e.hasMoreElements(); ) {
            final StyleTarget attribute = e.nextElement();
            if (attribute.getCaretPosition() == domain) {
                attribute.writeTo(a.getAttribute(attribute.getTarget()), this, false);
            }
        }
    }

    /**
     * Writes text escaped for RTF. Besides \ { }, the characters < > & are written as \'hh, so the
     * RTF can stand inside the story file's XML without escaping.
     */
    private void writeText(final String text) throws IOException {
        // Plain characters gather here so that flush can put a single space before them when a
        // control word came last.
        final StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            if (c == '\n') {
                // Buffered text is written before the \par so the output keeps the document order.
                this.flush(buffer);
                this.write("par");
                this.writeRaw("\n");
            }
            else if (c == '\t') {
                this.flush(buffer);
                this.write("tab");
            }
            else if (c == '\\' || c == '{' || c == '}') {
                buffer.append('\\').append(c);
            }
            else if (c == '<' || c == '>' || c == '&' || c < ' ' || c == 127) {
                // For example, '<' (code 60) becomes \'3c.
                appendHex(buffer, c);
            }
            else if (c < 127) {
                buffer.append(c);
            }
            else if (ansiCodes.get(c) != null) {
                appendHex(buffer, ansiCodes.get(c));
            }
            else {
                // The RTF word u takes a signed 16-bit number; the '?' is the one character readers without
                // Unicode show instead.
                buffer.append("\\u").append((int) (short) c).append('?');
            }
        }
        // Writes the text left after the last \par or \tab.
        this.flush(buffer);
    }

    private static void appendHex(final StringBuilder buffer, final int code) {
        // Gives two lowercase hex digits, high nibble first, which is right for codes 0 to 255: 38
        // becomes \'26.
        buffer.append("\\'").append(Character.forDigit(code >> 4, 16)).append(Character.forDigit(code & 15, 16));
    }

    private void flush(final StringBuilder buffer) throws IOException {
        // An empty buffer writes nothing and leaves afterWord as it was.
        if (buffer.length() > 0) {
            if (this.afterWord) {
                this.writeRaw(" ");
            }
            this.writeRaw(buffer.toString());
            buffer.setLength(0);
            this.afterWord = false;
        }
    }

    private void writeRaw(final String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            // Each char is written as one byte; this holds because writeText leaves only ASCII.
            this.out.write(s.charAt(i));
        }
        // Any raw output ends the control word, so text after it needs no space.
        this.afterWord = false;
    }

    private void addColor(final Color c) {
        // Null is ignored, and colours equal under Color.equals are stored once.
        if (c != null && !this.colors.contains(c)) {
            this.colors.addElement(c);
        }
    }

    /**
     * A background with alpha 0 is "transparent", the same as no background.
     */
    private static Color background(final AttributeSet a) {
        final Color c = (Color) a.getAttribute(StyleConstants.Background);
        if (c == null || c.getAlpha() == 0) {
            return null;
        }
        return c;
    }
}
