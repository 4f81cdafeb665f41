/*
 * Reads RTF by parsing it into a scratch DefaultStyledDocument, then copying its text and its
 * paragraph and character attributes into the target document at the given offset. Writes RTF by
 * passing a StyledDocument, or a styled copy of the chosen range, to RtfWriter. Both read
 * overloads take the same steps in order: seed default attributes, parse, find the target's undo
 * recorder, switch it to coalescing, insert and restyle, drop the last inserted character, then
 * switch coalescing off. Documents that are not StyledDocument fall back to the inherited read,
 * and writing to a Writer always throws.
 */
package ih.soft.api.text.rtf;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;

import unnamed.RtfWriter;
import unnamed.RtfParser;
import unnamed.TextUndoManager;

/**
 * Editor kit that parses RTF into a styled document and writes it back as RTF through RtfWriter.
 */
public class RtfEditorKit extends StyledEditorKit {

    /**
     * Swing editor panes pick an editor kit by this content type.
     */
    public String getContentType() {
        return "text/rtf";
    }

    /**
     * The target must be both a StyledDocument and an AbstractDocument, because the undo listeners
     * are fetched through an AbstractDocument cast. pos must be a valid offset in the target.
     */
    public void read(InputStream in, Document doc, int pos)
            throws IOException, BadLocationException {

        if (doc instanceof StyledDocument) {
            DefaultStyledDocument tmp = new DefaultStyledDocument();
            // The same defaults (white background, black foreground, Times New Roman at 14 points)
            // are applied to the scratch document's first and last offsets, both before and after
            // parsing.
            SimpleAttributeSet sas = new SimpleAttributeSet();
            StyleConstants.setBackground(sas, Color.WHITE);
            StyleConstants.setForeground(sas, Color.BLACK);
            StyleConstants.setFontFamily(sas, "Times New Roman");
            StyleConstants.setFontSize(sas, 14);
            tmp.setCharacterAttributes(0, 0, sas, false);
            tmp.setCharacterAttributes(tmp.getLength() - 1, 0, sas, false);

            // The parser writes straight into tmp and is closed before any text is copied out of
            // it.
            RtfParser parser = new RtfParser(tmp);
            parser.parse(in);
            parser.close();

            tmp.setCharacterAttributes(0, 0, sas, false);
            tmp.setCharacterAttributes(tmp.getLength() - 1, 0, sas, false);

            UndoableEditListener[] ueled = ((AbstractDocument) doc).getUndoableEditListeners();

            //find the undo recorder, if any
            TextUndoManager urec = null;
            // Only the first TextUndoManager listener counts; null entries are skipped.
            for (int i = 0; i < ueled.length; i++) {
                if (ueled[i] != null) {
                    if (ueled[i] instanceof TextUndoManager) {
                        urec = (TextUndoManager) ueled[i];
                        break;
                    }
                }
            }

            // The recorder is switched only when coalescing is off, and its current edit is ended
            // first. A recorder that is already coalescing is left untouched here, but it is still
            // switched off at the end.
            if (urec != null) {
                if (!urec.isCoalescing()) {
                    urec.endCurrentEdit();
                    urec.setCoalescing(true);
                }
            }

            ((StyledDocument) doc).insertString(pos, tmp.getText(0, tmp.getLength()),
                    tmp.getDefaultRootElement().getAttributes());
            // Copies attributes one character run at a time so every paragraph and run from the
            // scratch document keeps its own style, and a run stays one element.
            for (int i = 0; i < tmp.getLength(); i = tmp.getCharacterElement(i).getEndOffset()) {
                ((StyledDocument) doc).setParagraphAttributes(pos + i, 1, tmp.getParagraphElement(i).getAttributes(), false);
                ((StyledDocument) doc).setCharacterAttributes(pos + i, tmp.getCharacterElement(i).getEndOffset() - i, tmp.getCharacterElement(i).getAttributes(), false);
            }

            //remove that ugly extra \n char
            try {
                ((StyledDocument) doc).remove(pos + tmp.getLength() - 1, 1);
            } catch (Exception exc) {
            }
            // The read is one step; later edits are recorded one step each again.
            if (urec != null) {
                // This still runs when the removal of the trailing character fails, because that
                // exception is swallowed above.
                urec.setCoalescing(false);
                urec.endCurrentEdit();
            }

        } else {
            // DefaultEditorKit reads the stream as plain text, so RTF control words end up in the
            // document as literal text.
            super.read(in, doc, pos);
        }
    }

    /**
     * Output goes through RtfWriter.
     */
    public void write(OutputStream out, Document doc, int pos, int len)
            throws IOException, BadLocationException {
        StyledDocument outdoc;

        // A full-length write passes the document itself and ignores pos. Both branches require
        // doc to be a StyledDocument.
        if (len == doc.getLength()) {
            outdoc = (StyledDocument) doc;
        } else {
            // A partial range is copied into a fresh document, with attributes copied one
            // character at a time. For example, pos 3 and len 4 map doc offsets 3 to 6 onto outdoc
            // offsets 0 to 3.
            outdoc = new DefaultStyledDocument();
            ((DefaultStyledDocument) outdoc).insertString(0, doc.getText(pos, len), doc.getDefaultRootElement().getAttributes());
            for (int i = 0; i < outdoc.getLength(); i++) {
                ((DefaultStyledDocument) outdoc).setParagraphAttributes(i, 1, ((StyledDocument) doc).getParagraphElement(pos + i).getAttributes(), false);
                ((DefaultStyledDocument) outdoc).setCharacterAttributes(i, 1, ((StyledDocument) doc).getCharacterElement(pos + i).getAttributes(), false);
            }
        }

        // RtfWriter always receives all of outdoc, because any range was already cut out above.
        RtfWriter.write(outdoc, out);
    }

    /**
     * Takes the same steps as the InputStream overload, with the parser reading characters. In the
     * restyling loop, if tmp holds runs [0,2) and [2,6), i takes the values 0 and then 2.
     * Character attributes then go to pos..pos+2 and pos+2..pos+6, and paragraph attributes are
     * read only at tmp offsets 0 and 2.
     */
    public void read(Reader in, Document doc, int pos) throws IOException, BadLocationException {
        if (doc instanceof StyledDocument) {
            DefaultStyledDocument tmp = new DefaultStyledDocument();
            SimpleAttributeSet sas = new SimpleAttributeSet();
            StyleConstants.setBackground(sas, Color.WHITE);
            StyleConstants.setForeground(sas, Color.BLACK);
            StyleConstants.setFontFamily(sas, "Times New Roman");
            StyleConstants.setFontSize(sas, 14);
            tmp.setCharacterAttributes(0, 0, sas, false);
            tmp.setCharacterAttributes(tmp.getLength() - 1, 0, sas, false);

            RtfParser parser = new RtfParser(tmp);
            parser.parse(in);
            parser.close();

            tmp.setCharacterAttributes(0, 0, sas, false);
            tmp.setCharacterAttributes(tmp.getLength() - 1, 0, sas, false);

            UndoableEditListener[] ueled = ((AbstractDocument) doc).getUndoableEditListeners();

            //find the undo recorder, if any
            TextUndoManager urec = null;
            for (int i = 0; i < ueled.length; i++) {
                if (ueled[i] != null) {
                    if (ueled[i] instanceof TextUndoManager) {
                        urec = (TextUndoManager) ueled[i];
                        break;
                    }
                }
            }

            if (urec != null) {
                if (!urec.isCoalescing()) {
                    urec.endCurrentEdit();
                    urec.setCoalescing(true);
                }
            }

            ((StyledDocument) doc).insertString(pos, tmp.getText(0, tmp.getLength()),
                    tmp.getDefaultRootElement().getAttributes());
            // Per-run copy keeps each paragraph's and run's attributes.
            for (int i = 0; i < tmp.getLength(); i = tmp.getCharacterElement(i).getEndOffset()) {
                ((StyledDocument) doc).setParagraphAttributes(pos + i, 1, tmp.getParagraphElement(i).getAttributes(), false);
                ((StyledDocument) doc).setCharacterAttributes(pos + i, tmp.getCharacterElement(i).getEndOffset() - i, tmp.getCharacterElement(i).getAttributes(), false);
            }

            //remove that ugly extra \n char
            try {
                ((StyledDocument) doc).remove(pos + tmp.getLength() - 1, 1);
            } catch (Exception exc) {
            }
            // The read is one step; later edits are recorded one step each again.
            if (urec != null) {
                urec.setCoalescing(false);
                urec.endCurrentEdit();
            }

        } else {
            super.read(in, doc, pos);
        }
    }

    /**
     * Character streams are refused outright, so callers must write through the OutputStream
     * overload.
     */
    public void write(Writer out, Document doc, int pos, int len)
            throws IOException {
        throw new IOException("RTF is an 8-bit format");
    }
}
