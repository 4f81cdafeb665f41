package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;

/**
 * OutputStream that treats byte arrays as if they were String objects,
 * and performs ASCII to Java character set conversion on them.
 */
abstract class ByteCharOutputStream extends OutputStream {
    static private char [] charTable;

    /**
     * Defaults to the identity table, so byte n maps to char n unless a subclass swaps the map.
     */
    protected char [] charMap = charTable;

    static final boolean [] noFlags = new boolean [256];

    static final boolean [] allFlags = new boolean [256];

    /**
     * Subclasses may set allFlags to send every byte straight to writeDirect.
     */
    protected boolean [] passThrough = noFlags;

    static {
        for (int i = 0; i < 256; i++) {
            noFlags [i] = false;
        }
        for (int i = 0; i < 256; i++) {
            allFlags [i] = true;
        }
        charTable = new char [256];
        for (int i = 0; i < 256; i++) {
            charTable [i] = (char)i;
        }
    }

    /**
     * Copy contents of an InputStream to this stream.
     */
    public final void copyFrom(InputStream in) throws IOException {
        byte [] buff = new byte [16384];
        int r;
        while ((r = in.read(buff)) >= 0) {
            write(buff, 0, r);
        }
    }

    /**
     * Copy contents of a Reader to this stream.
     */
    public final void copyFrom(Reader in) throws IOException {
        char[] buff = new char [2048];
        int r;
        while ((r = in.read(buff)) >= 0) {
            for (int i = 0; i < r; i++) {
                writeChar(buff[i]);
            }
        }
    }

    public ByteCharOutputStream() {
    }

    @Override
    public void write(int b) throws IOException {
        // Maps negative byte values from -128..-1 to 128..255 so they index the 256-entry tables,
        // e.g. -1 becomes 255.
        if (b < 0) {
            b += 256;
        }
        if (passThrough [b]) {
            writeDirect(b);
        }
        else {
            char ch;
            // A zero entry in the map drops the byte entirely.
            if ((ch = charMap[b]) != 0) {
                writeChar(ch);
            }
        }
    }

    @Override
    public void write(byte [] data, int offset, int length) 
                                                  throws IOException {
        StringBuffer buffer = null;
        while (length > 0) {
            short value;
            if ((value = data[offset]) < 0) {
                value += 256;
            }

            // Flagged bytes bypass the character map.
            if (passThrough [value]) {
                // Pending mapped characters are flushed first so output order matches input order.
                if (buffer != null) {
                    writeString(buffer.toString());
                    buffer = null;
                }
                writeDirect(value);
                // Otherwise, collect chars into a StringBuffer
            }
            else {
                char ch;
                if ((ch = charMap [value]) != 0) {
                    if (buffer == null) {
                        buffer = new StringBuffer ();
                    }
                    buffer.append(ch);
                }
            }

            length --;
            offset++;
        }
        // Flushes characters left after the last pass-through byte.
        if (buffer != null) {
            writeString(buffer.toString());
        }
    }

    /**
     * Write a String, calling writeChar to output each character.
     */
    public void writeString (String s) throws IOException {
        int length = s.length();
        for (int i = 0; i < length; i++) {
            writeChar(s.charAt(i));
        }
    }

    /**
     * Write one character.
     */
    protected abstract void writeChar(char c) throws IOException;

    /**
     * Write one byte value (0 to 255) without character mapping.
     */
    protected abstract void writeDirect(int b) throws IOException;
}
