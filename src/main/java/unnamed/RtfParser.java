package unnamed;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.nio.charset.Charset;
import java.security.AccessController;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Stack;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Reads RTF into a StyledDocument. The bytes are split into control words, control symbols,
 * groups and text; each piece goes to the current destination (an RtfHandler). A destination set
 * with pushHandler lasts until the end of the group it was set in.
 */
public class RtfParser extends ByteCharOutputStream {

    /**
     * RTF word to attribute, for the words that map straight onto one Swing attribute. The writer
     * uses the same table.
     */
    static final Dictionary<String, StyleTarget> attributeTable = new Hashtable<String, StyleTarget>();

    /**
     * Words that stand for one character of text.
     */
    private static final Dictionary<String, String> textKeywords = new Hashtable<String, String>();

    /**
     * Destinations whose content is not text of the document.
     */
    private static final String[] discardedDestinations = {
        "info", "pict", "header", "headerl", "headerr", "headerf", "footer", "footerl", "footerr",
        "footerf", "fldinst", "object", "footnote", "xe", "tc", "bkmkstart", "bkmkend"
    };

    /**
     * Cache of byte-to-character tables keyed by RTF charset name, filled lazily by charset();
     * entries are never removed, so each name is built at most once.
     */
    private static final Dictionary<String, char[]> charsets = new Hashtable<String, char[]>();

    /**
     * Marks the five bytes with RTF syntax meaning (backslash, braces, CR, LF), indexed by byte
     * value; the constructor hands it to the superclass as passThrough.
     */
    private static final boolean[] specialBytes = new boolean[256];

    static {
        addAttribute(new BooleanStyleAttribute(StyleConstants.Bold, "b"));
        addAttribute(new BooleanStyleAttribute(StyleConstants.Italic, "i"));
        addAttribute(new BooleanStyleAttribute(StyleConstants.Underline, "ul"));
        addAttribute(new BooleanStyleAttribute(StyleConstants.StrikeThrough, "strike"));
        addAttribute(new BooleanStyleAttribute(StyleConstants.Superscript, "super"));
        addAttribute(new BooleanStyleAttribute(StyleConstants.Subscript, "sub"));
        addAttribute(FontSizeAttribute.createDefault(StyleConstants.LeftIndent, "li"));
        addAttribute(FontSizeAttribute.createDefault(StyleConstants.RightIndent, "ri"));
        addAttribute(FontSizeAttribute.createDefault(StyleConstants.FirstLineIndent, "fi"));
        addAttribute(FontSizeAttribute.create(1, StyleConstants.SpaceAbove, "sb", 0));
        addAttribute(FontSizeAttribute.create(1, StyleConstants.SpaceBelow, "sa", 0));
        // The four alignment words share the Alignment key but are separate table entries, each
        // carrying its own constant, e.g. \qc maps to ALIGN_CENTER.
        addAttribute(new StyleAttribute(1, StyleConstants.Alignment, "ql", StyleConstants.ALIGN_LEFT));
        addAttribute(new StyleAttribute(1, StyleConstants.Alignment, "qc", StyleConstants.ALIGN_CENTER));
        addAttribute(new StyleAttribute(1, StyleConstants.Alignment, "qr", StyleConstants.ALIGN_RIGHT));
        addAttribute(new StyleAttribute(1, StyleConstants.Alignment, "qj", StyleConstants.ALIGN_JUSTIFIED));

        // Words such as \tab and \emdash are looked up by controlWord, the one-character keys ~ _
        // \ { } by controlSymbol; \line yields a newline character.
        textKeywords.put("tab", "\t");
        textKeywords.put("line", "\n");
        textKeywords.put("emdash", "\u2014");
        textKeywords.put("endash", "\u2013");
        textKeywords.put("bullet", "\u2022");
        textKeywords.put("lquote", "\u2018");
        textKeywords.put("rquote", "\u2019");
        textKeywords.put("ldblquote", "\u201c");
        textKeywords.put("rdblquote", "\u201d");
        textKeywords.put("~", "\u00a0");
        textKeywords.put("_", "\u2011");
        textKeywords.put("\\", "\\");
        textKeywords.put("{", "{");
        textKeywords.put("}", "}");

        specialBytes['\\'] = true;
        specialBytes['{'] = true;
        specialBytes['}'] = true;
        specialBytes['\r'] = true;
        specialBytes['\n'] = true;
    }

    /**
     * Keyed by the attribute's own RTF word, so a second attribute with the same word would
     * replace the first.
     */
    private static void addAttribute(StyleTarget attribute) {
        attributeTable.put(attribute.getText(), attribute);
    }

    // Tokenizer states
    private static final int S_TEXT = 0;
    private static final int S_BACKSLASH = 1;
    private static final int S_WORD = 2;
    private static final int S_PARAMETER = 3;
    private static final int S_HEX = 4;

    /**
     * Package-visible, unlike the tokenizer state below; the constructor starts the font table
     * empty and the colour table at length zero, while the three style arrays are not assigned in
     * this class.
     */
    StyledDocument document;
    Color[] colorTable;
    Dictionary fontTable;
    Style[] characterStyles;
    Style[] paragraphStyles;
    Style[] sectionStyles;

    private RtfHandler handler;
    /**
     * One entry per open group: the handler and unicodeSkip in force at its '{', stored as an
     * Object[] that endGroup casts back to RtfHandler and Integer.
     */
    private final Stack<Object[]> groups = new Stack<Object[]>();
    private final StringBuilder text = new StringBuilder();
    private final StringBuilder word = new StringBuilder();
    private final StringBuilder parameter = new StringBuilder();
    private int state = S_TEXT;
    private int hexValue;
    private int hexDigits;
    /**
     * Set by the control symbol \* and consumed by the very next control word, which opens an
     * ignored destination if the handler does not know it.
     */
    private boolean ignorableDestination;
    /** Characters to drop after each \\u, set by \\uc. */
    private int unicodeSkip = 1;
    /** Characters still to drop after the last \\u. */
    private int skipping;

    /**
     * Starts in text state with a DefaultRtfHandler as destination and the ansi table as charMap;
     * \rtf later pushes a ParagraphInserter and the charset words can swap charMap.
     */
    public RtfParser(StyledDocument destination) {
        this.document = destination;
        this.fontTable = new Hashtable();
        this.colorTable = new Color[0];
        this.handler = new DefaultRtfHandler();
        this.passThrough = specialBytes;
        this.charMap = charset("ansi");
    }

    /**
     * Messages of the reader are not shown anywhere.
     */
    static void log() {
    }

    /**
     * Makes h the destination until the end of the current group.
     */
    void pushHandler(RtfHandler h) {
        this.handler = h;
    }

    /**
     * Neither parse form calls close, so a trailing token, pending text and open groups are only
     * delivered when the caller closes the parser afterwards.
     */
    public void parse(InputStream in) throws IOException {
        copyFrom(in);
    }

    public void parse(Reader in) throws IOException {
        copyFrom(in);
    }

    /**
     * Ends the input: pending text is sent, open groups are closed and the destination finished.
     */
    @Override
    public void close() throws IOException {
        // endToken comes first so input ending right after a word such as \par, with no delimiter,
        // still has that word handled before the text is flushed.
        endToken();
        flushText();
        // Unbalanced input is tolerated: each still-open group is closed as if '}' had been read,
        // restoring and finishing handlers from the innermost outward.
        while (!this.groups.isEmpty()) {
            endGroup();
        }
        this.handler.finish();
        super.close();
    }

    @Override
    protected void writeDirect(int b) throws IOException {
        // Each value becomes the char with the same code, so 0x5C is read as a backslash.
        writeChar((char) b);
    }

    @Override
    protected void writeChar(char c) throws IOException {
        switch (this.state) {
            case S_TEXT:
                // Text is flushed before '{' and '}' so it goes to the destination in force inside
                // the group, not one begun or restored there; raw CR and LF are dropped.
                if (c == '\\') {
                    this.state = S_BACKSLASH;
                } else if (c == '{') {
                    flushText();
                    beginGroup();
                } else if (c == '}') {
                    flushText();
                    endGroup();
                } else if (c != '\r' && c != '\n') {
                    addText(c);
                }
                break;
            case S_BACKSLASH:
                // A letter starts a control word and an apostrophe a hex escape; any other
                // character is a control symbol, e.g. \~ or \*.
                if (isLetter(c)) {
                    this.word.setLength(0);
                    this.word.append(c);
                    this.state = S_WORD;
                } else if (c == '\'') {
                    this.hexValue = 0;
                    this.hexDigits = 0;
                    this.state = S_HEX;
                } else {
                    this.state = S_TEXT;
                    controlSymbol(c);
                }
                break;
            case S_WORD:
                if (isLetter(c)) {
                    this.word.append(c);
                } else if (c == '-' || isDigit(c)) {
                    this.parameter.setLength(0);
                    this.parameter.append(c);
                    this.state = S_PARAMETER;
                } else {
                    endToken();
                    // One space ends the word and is part of it; anything else is read again.
                    if (c != ' ') {
                        writeChar(c);
                    }
                }
                break;
            case S_PARAMETER:
                if (isDigit(c)) {
                    this.parameter.append(c);
                } else {
                    // Example: \fs24} ends the parameter at '}', handles fs with 24, then reads
                    // '}' again in S_TEXT, closing the group.
                    endToken();
                    if (c != ' ') {
                        writeChar(c);
                    }
                }
                break;
            case S_HEX:
                int digit = Character.digit(c, 16);
                if (digit < 0) {
                    // Not a hex digit: the escape is dropped and the character read as usual.
                    this.state = S_TEXT;
                    writeChar(c);
                    break;
                }
                // Example: \'e9 gives 14*16+9 = 233 and charMap[233] is added as text; a table
                // entry of 0 adds nothing.
                this.hexValue = this.hexValue * 16 + digit;
                if (++this.hexDigits == 2) {
                    this.state = S_TEXT;
                    char ch = this.charMap[this.hexValue];
                    if (ch != 0) {
                        addText(ch);
                    }
                }
                break;
        }
    }

    private static boolean isLetter(char c) {
        // ASCII letters only, so a backslash followed by an accented letter becomes a control
        // symbol, which controlSymbol then ignores.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Text to the pending run, unless it is the fallback of a \\u character.
     */
    private void addText(char c) {
        if (this.skipping > 0) {
            this.skipping--;
            return;
        }
        this.text.append(c);
    }

    private void flushText() {
        if (this.text.length() > 0) {
            String t = this.text.toString();
            this.text.setLength(0);
            this.handler.appendText(t);
        }
    }

    /**
     * Handles a control word whose last character has been read.
     */
    private void endToken() {
        // Does nothing in the other states, so close can call it unconditionally.
        if (this.state == S_WORD) {
            this.state = S_TEXT;
            controlWord(this.word.toString(), false, 0);
        } else if (this.state == S_PARAMETER) {
            this.state = S_TEXT;
            int value;
            try {
                // A lone minus or a number beyond int range fails to parse and is passed as 0,
                // still with hasParameter true.
                value = Integer.parseInt(this.parameter.toString());
            } catch (NumberFormatException e) {
                value = 0;
            }
            controlWord(this.word.toString(), true, value);
        }
    }

    private void controlSymbol(char c) {
        String s = String.valueOf(c);
        // Symbols found in textKeywords become text without flushing; any other symbol besides \*,
        // CR and LF is ignored, e.g. \- adds nothing.
        if (textKeywords.get(s) != null) {
            addText(textKeywords.get(s).charAt(0));
            return;
        }
        flushText();
        if (c == '*') {
            this.ignorableDestination = true;
        } else if (c == '\r' || c == '\n') {
            controlWord("par", false, 0);
        }
    }

    private void controlWord(String w, boolean hasParameter, int value) {
        if (w.equals("u") && hasParameter) {
            this.skipping = 0;
            addText((char) value);
            this.skipping = this.unicodeSkip;
            this.ignorableDestination = false;
            return;
        }
        // Any other control word cancels a pending fallback skip.
        this.skipping = 0;
        String t = textKeywords.get(w);
        if (t != null) {
            addText(t.charAt(0));
            this.ignorableDestination = false;
            return;
        }
        flushText();
        // The \* flag is read and cleared here so it covers only this one word.
        boolean ignorable = this.ignorableDestination;
        this.ignorableDestination = false;

        if (w.equals("fonttbl")) {
            pushHandler(new FontTableReader(this));
        } else if (w.equals("colortbl")) {
            pushHandler(new ColorTableReader(this));
        } else if (w.equals("stylesheet")) {
            pushHandler(new StyleTableReader(this));
        } else if (w.equals("rtf")) {
            pushHandler(new ParagraphInserter(this));
        } else if (w.equals("ansi") || w.equals("mac") || w.equals("pc") || w.equals("pca")) {
            this.charMap = charset(w);
        } else if (w.equals("uc") && hasParameter) {
            this.unicodeSkip = value;
        } else if (isDiscarded(w)) {
            pushHandler(new DefaultRtfHandler());
        } else {
            // The handler reports whether it knows the word; an unknown word after \*, as in
            // {\*\foo ...}, sends the rest of that group to a fresh DefaultRtfHandler.
            boolean known = hasParameter ? this.handler.setIntValue(w, value)
                                         : this.handler.handleGroupKeyword(w);
            if (!known && ignorable) {
                pushHandler(new DefaultRtfHandler());
            }
        }
    }

    private static boolean isDiscarded(String w) {
        for (int i = 0; i < discardedDestinations.length; i++) {
            if (discardedDestinations[i].equals(w)) {
                return true;
            }
        }
        return false;
    }

    private void beginGroup() {
        this.skipping = 0;
        this.groups.push(new Object[] { this.handler, Integer.valueOf(this.unicodeSkip) });
        this.handler.begin();
    }

    /**
     * Restores the destination of the enclosing group; a destination set inside the group is
     * finished first.
     */
    private void endGroup() {
        this.skipping = 0;
        this.ignorableDestination = false;
        // A '}' without a matching '{' only clears the skip and \* state.
        if (this.groups.isEmpty()) {
            return;
        }
        Object[] saved = this.groups.pop();
        RtfHandler previous = (RtfHandler) saved[0];
        // Only a handler pushed inside this group differs from the saved one; it is finished
        // before the outer handler is restored and told via end() that the group closed.
        if (previous != this.handler) {
            this.handler.finish();
        }
        this.handler = previous;
        this.unicodeSkip = ((Integer) saved[1]).intValue();
        this.handler.end();
    }

    /**
     * The byte-to-character table of an RTF character set (ansi, mac, pc or pca). The tables next
     * to the JDK's RTF kit are used when they can be found; otherwise the table is made from the
     * matching Java charset.
     */
    static synchronized char[] charset(String name) {
        char[] table = charsets.get(name);
        if (table != null) {
            return table;
        }
        // A null stream, or a failed or short read, leaves table null and falls through to
        // building it from the Java charset.
        InputStream in = (InputStream) AccessController.doPrivileged(new CharsetResourceLoader(name));
        if (in != null) {
            try {
                table = readCharset(in);
            } catch (IOException e) {
                table = null;
            }
        }
        if (table == null) {
            // ansi and any other unlisted name map to windows-1252.
            String javaName = name.equals("mac") ? "x-MacRoman"
                            : name.equals("pc") ? "IBM437"
                            : name.equals("pca") ? "IBM850"
                            : "windows-1252";
            // Decoding the byte values 0 to 255 in order gives the character for each byte, one
            // char per byte for these single-byte charsets.
            byte[] bytes = new byte[256];
            for (int i = 0; i < 256; i++) {
                bytes[i] = (byte) i;
            }
            table = new String(bytes, Charset.forName(javaName)).toCharArray();
        }
        // Built tables are cached as well as loaded ones, so a missing resource is not looked up
        // again for that name.
        charsets.put(name, table);
        return table;
    }

    /**
     * A charset file lists the character codes of the bytes 0 to 255 as numbers.
     */
    private static char[] readCharset(InputStream in) throws IOException {
        // ISO-8859-1 maps each byte to one char, so the tokenizer sees the file's bytes unchanged.
        StreamTokenizer numbers = new StreamTokenizer(new InputStreamReader(in, "ISO-8859-1"));
        char[] table = new char[256];
        try {
            for (int i = 0; i < 256; i++) {
                // Fewer than 256 numbers, or a word token among them, rejects the whole file; null
                // makes charset build the table instead.
                if (numbers.nextToken() != StreamTokenizer.TT_NUMBER) {
                    return null;
                }
                table[i] = (char) numbers.nval;
            }
        } finally {
            // Closed on every exit, including the early null return and an IOException.
            in.close();
        }
        return table;
    }
}
