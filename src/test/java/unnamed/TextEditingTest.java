package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

/**
 * Jobs 17 and 19–22: editing the text of a text box, the formatting toolbar, undo/redo,
 * cut/copy/paste, select all, find/replace, hyperlinks, the box's context menu and its Format
 * Text Box dialog. Each test works on a box it adds itself.
 */
public class TextEditingTest {

    // ---- helpers --------------------------------------------------------------------------------

    /** Adds a text box the way Add Box does, focuses it and gives it the text. */
    static TextBox newBox(final String text) throws Exception {
        final MainFrame2 frame = TestApp.frame();
        // One-element array so the lambda can hand the box out. It is read only after onEdt has
        // returned.
        final TextBox[] made = new TextBox[1];
        TestApp.onEdt(() -> {
            frame.addEditorBox();
            Box[] all = frame.story.getBoxes();
            // The new box is taken as the last one that getBoxes() returns.
            made[0] = (TextBox) all[all.length - 1];
        });
        // The add must be finished before the focus is moved to the new box.
        TestApp.idle();
        final TextBox box = made[0];
        // Focus comes before typing. focus() also checks that this box became
        // CanvasPanel.sharedBox.
        focus(box);
        TestApp.onEdt(() -> {
            // The new box starts empty: with newBox(""), undoStateFollowsTheHistory expects
            // nothing to undo.
            box.getEditorPane().setCaretPosition(0);
            for (char c : text.toCharArray()) {
                type(box, c);
            }
            // Closes the typing as one undo step. In undoAndRedo the first Undo removes the bold
            // and the second removes all of "abc" at once.
            box.getUndoManager().endCurrentEdit();
        });
        return box;
    }

    /** Types one character the way a key press does: the editor's default key-typed action. */
    static void type(TextBox box, char c) {
        JEditorPane pane = box.getEditorPane();
        // Goes the same way as a key press. The action inserts the command string at the caret and
        // replaces any selection.
        pane.getActionMap().get(DefaultEditorKit.defaultKeyTypedAction)
                .actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, String.valueOf(c)));
    }

    /** Gives the box's editor the keyboard focus, as a click into it does. */
    static void focus(final TextBox box) throws Exception {
        final MainFrame2 frame = TestApp.frame();
        // Focus arrives asynchronously and may be refused, so requestFocus is retried for up to 5
        // seconds.
        long end = System.currentTimeMillis() + 5000;
        do {
            TestApp.onEdt(() -> {
                // Brought to front every round, because a window from an earlier test may still
                // hold the focus.
                frame.toFront();
                box.getEditorPane().requestFocus();
            });
            Thread.sleep(50);
            TestApp.idle();
        } while (!box.getEditorPane().isFocusOwner() && System.currentTimeMillis() < end);
        assertTrue("the box's editor has the focus", box.getEditorPane().isFocusOwner());
        // Identity check: focusing the editor must make this very box the shared box.
        assertTrue(CanvasPanel.sharedBox == box);
    }

    static AttributeSet charAt(TextBox box, int pos) {
        // Attributes of the character run that holds offset pos. In "plain bold", offset 7 lies in
        // "bold" and offset 2 lies in "plain".
        return ((StyledDocument) box.getEditorPane().getDocument()).getCharacterElement(pos).getAttributes();
    }

    static AttributeSet paragraphAt(TextBox box, int pos) {
        // Alignment and indent are paragraph attributes, so they are read from the paragraph
        // element.
        return ((StyledDocument) box.getEditorPane().getDocument()).getParagraphElement(pos).getAttributes();
    }

    static void select(final TextBox box, final int start, final int end) throws Exception {
        // The end is exclusive, and start equal to end places the caret without a selection.
        TestApp.onEdt(() -> box.getEditorPane().select(start, end));
    }

    static void click(final AbstractButton button) throws Exception {
        TestApp.onEdt(() -> button.doClick());
        // Waits for the click's effects, including a background job, before the caller asserts.
        TestApp.idle();
    }

    /**
     * Presses the button and answers the modal window of the given type that it opens (from
     * another thread, while the window blocks the event thread).
     */
    static <W extends Window> void clickAndAnswer(final AbstractButton button, final Class<W> type,
            final Consumer<W> answer) throws Exception {
        // A modal window opened by doClick blocks invokeAndWait in click() until it closes. So a
        // second thread watches for it and answers through invokeLater, which the modal loop still
        // dispatches. Any showing window of the type counts, even one that was open before the
        // click.
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    for (Window w : Window.getWindows()) {
                        if (type.isInstance(w) && w.isShowing()) {
                            SwingUtilities.invokeLater(() -> answer.accept(type.cast(w)));
                            return;
                        }
                    }
                    // Polls with no time limit; only the interrupt below ends the thread when no
                    // window appears.
                    Thread.sleep(30);
                }
            } catch (InterruptedException e) {
                // the click returned without the window
            }
        });
        // Daemon, so a watcher still running never keeps the JVM alive.
        t.setDaemon(true);
        t.start();
        try {
            click(button);
        } finally {
            // In finally, so the watcher also stops when the click throws.
            t.interrupt();
        }
    }

    /** The button with the given action command in the window. */
    static AbstractButton button(java.awt.Container c, String command) {
        for (java.awt.Component k : c.getComponents()) {
            // Matched by action command. A JButton with no command set reports its text, so "OK"
            // matches a plain OK button too.
            if (k instanceof AbstractButton && command.equals(((AbstractButton) k).getActionCommand())) {
                return (AbstractButton) k;
            }
            if (k instanceof java.awt.Container) {
                AbstractButton b = button((java.awt.Container) k, command);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Presses the button and picks the colour in the colour chooser it opens. */
    static void clickAndChoose(AbstractButton button, final Color color) throws Exception {
        clickAndAnswer(button, ColorChooserDialog.class, d -> {
            d.chooser.setColor(color);
            button(d, "OK").doClick();
        });
    }

    // ---- jobs -----------------------------------------------------------------------------------

    /** Opening a story from the command line leaves the editing controls enabled. */
    @Test
    public void openedStoryHasEditingEnabled() throws Exception {
        MainFrame2 frame = TestApp.frame();
        // Private fields are read by name, so renaming one breaks these tests only when they run,
        // not when they compile.
        assertTrue(((javax.swing.JMenu) TestApp.field(frame, "editMenu")).isEnabled());
        assertTrue(((JButton) TestApp.field(frame, "addBoxButton")).isEnabled());
    }

    /** Typing into a box puts the text into its document and marks undo available. */
    @Test
    public void typingEntersText() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = newBox("Hello");
        assertEquals("Hello", TestApp.boxText(box).trim());
        assertTrue(frame.undoButton.isEnabled());
    }

    @Test
    public void boldButtonBoldsTheSelection() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = newBox("plain bold");
        // Offsets 6 to 10 cover "bold" in "plain bold".
        select(box, 6, 10);
        click(TestApp.field(frame, "boldButton"));
        assertTrue(StyleConstants.isBold(charAt(box, 7)));
        assertFalse(StyleConstants.isBold(charAt(box, 2)));
    }

    @Test
    public void italicAndUnderlineButtons() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = newBox("some words");
        select(box, 0, 4);
        click(TestApp.field(frame, "italicButton"));
        click(TestApp.field(frame, "underlineButton"));
        assertTrue(StyleConstants.isItalic(charAt(box, 1)));
        assertTrue(StyleConstants.isUnderline(charAt(box, 1)));
        assertFalse(StyleConstants.isItalic(charAt(box, 6)));
    }

    /** Ctrl+I and Ctrl+U in the editor run the box's key actions. */
    @Test
    public void italicAndUnderlineKeys() throws Exception {
        TestApp.frame();
        final TextBox box = newBox("keys here");
        select(box, 0, 4);
        TestApp.onEdt(() -> {
            JEditorPane pane = box.getEditorPane();
            for (String key : new String[] { "ITALIC", "UNDERLINE" }) {
                pane.getActionMap().get(pane.getInputMap().get(
                        (javax.swing.KeyStroke) keyOf(pane, key))).actionPerformed(
                        new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, null));
            }
        });
        TestApp.idle();
        assertTrue(StyleConstants.isItalic(charAt(box, 1)));
        assertTrue(StyleConstants.isUnderline(charAt(box, 1)));
    }

    static Object keyOf(JEditorPane pane, String actionKey) {
        for (javax.swing.KeyStroke k : pane.getInputMap().keys()) {
            if (actionKey.equals(pane.getInputMap().get(k))) {
                return k;
            }
        }
        throw new AssertionError("no key for " + actionKey);
    }

    @Test
    public void fontNameAndSizeCombos() throws Exception {
        final MainFrame2 frame = TestApp.frame();
        TextBox box = newBox("font test");
        select(box, 0, 4);
        TestApp.onEdt(() -> frame.fontNameBox.setSelectedItem("Serif"));
        // The selection is set again so that the size also reaches the same four characters,
        // whatever the name change did to the selection.
        select(box, 0, 4);
        TestApp.onEdt(() -> frame.fontSizeBox.setSelectedItem(Integer.valueOf(24)));
        TestApp.idle();
        assertEquals("Serif", StyleConstants.getFontFamily(charAt(box, 1)));
        assertEquals(24, StyleConstants.getFontSize(charAt(box, 1)));
        assertEquals(24, box.getFontSize());
    }

    @Test
    public void fontColorButton() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = newBox("red text");
        select(box, 0, 3);
        clickAndChoose(frame.fontColorButton, Color.RED);
        assertEquals(Color.RED, StyleConstants.getForeground(charAt(box, 1)));
        assertEquals(Color.RED, box.getFontColor());
    }

    @Test
    public void highlightColorButton() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = newBox("marked text");
        select(box, 0, 6);
        clickAndChoose(TestApp.field(frame, "highlightButton"), Color.YELLOW);
        assertEquals(Color.YELLOW, StyleConstants.getBackground(charAt(box, 1)));
        assertTrue(box.isHighlighted());
    }

    @Test
    public void backgroundAndBorderColorButtons() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = newBox("colours");
        clickAndChoose(TestApp.field(frame, "backColorButton"), Color.GREEN);
        assertEquals(Color.GREEN, box.getFillColor()); // the box's background (see Box)
        clickAndChoose(TestApp.field(frame, "borderColorButton"), Color.BLUE);
        assertEquals(Color.BLUE, box.getBorderColor()); // the box's border colour
    }

    @Test
    public void alignmentButtons() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = newBox("aligned");
        // A caret with no selection still formats the whole paragraph it is in.
        select(box, 2, 2);
        click(TestApp.field(frame, "centerAlignButton"));
        assertEquals(StyleConstants.ALIGN_CENTER, StyleConstants.getAlignment(paragraphAt(box, 1)));
        click(TestApp.field(frame, "rightAlignButton"));
        assertEquals(StyleConstants.ALIGN_RIGHT, StyleConstants.getAlignment(paragraphAt(box, 1)));
        click(TestApp.field(frame, "justifyAlignButton"));
        assertEquals(StyleConstants.ALIGN_JUSTIFIED, StyleConstants.getAlignment(paragraphAt(box, 1)));
        click(TestApp.field(frame, "leftAlignButton"));
        assertEquals(StyleConstants.ALIGN_LEFT, StyleConstants.getAlignment(paragraphAt(box, 1)));
    }

    @Test
    public void indentButtons() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = newBox("indented");
        select(box, 1, 1);
        click(TestApp.field(frame, "increaseIndentButton"));
        click(TestApp.field(frame, "increaseIndentButton"));
        // Each press moves the indent by 20 points: two increases give 40, and one decrease brings
        // it back to 20.
        assertEquals(40f, StyleConstants.getLeftIndent(paragraphAt(box, 1)), 0.01f);
        click(TestApp.field(frame, "decreaseIndentButton"));
        assertEquals(20f, StyleConstants.getLeftIndent(paragraphAt(box, 1)), 0.01f);
    }

    /** Moving the caret into bold text selects the Bold button, out of it deselects it. */
    @Test
    public void toolbarFollowsTheCaret() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = newBox("plain bold");
        select(box, 6, 10);
        AbstractButton bold = TestApp.field(frame, "boldButton");
        click(bold);
        // Offset 8 lies in the bold run and offset 2 in the plain one. Only the caret moves, with
        // no selection.
        select(box, 8, 8);
        TestApp.idle();
        assertTrue(bold.isSelected());
        select(box, 2, 2);
        TestApp.idle();
        assertFalse(bold.isSelected());
    }

    /** Edit > Undo and Edit > Redo, and the toolbar buttons, take back and redo typing and bold. */
    @Test
    public void undoAndRedo() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = newBox("abc");
        select(box, 0, 3);
        click(TestApp.field(frame, "boldButton"));
        assertTrue(StyleConstants.isBold(charAt(box, 1)));
        // Undo runs newest first: the bold goes before the typing.
        click(TestApp.field(frame, "undoItem"));
        assertFalse(StyleConstants.isBold(charAt(box, 1)));
        assertEquals("abc", TestApp.boxText(box).trim());
        click(frame.undoButton);
        assertEquals("", TestApp.boxText(box).trim());
        assertTrue(frame.redoButton.isEnabled());
        click(TestApp.field(frame, "redoItem"));
        assertEquals("abc", TestApp.boxText(box).trim());
        click(frame.redoButton);
        assertTrue(StyleConstants.isBold(charAt(box, 1)));
    }

    /** Edit > Cut, Copy and Paste go through the system clipboard. */
    @Test
    public void cutCopyPaste() throws Exception {
        MainFrame2 frame = TestApp.frame();
        TextBox box = newBox("one two");
        select(box, 0, 4);
        click(TestApp.field(frame, "copyItem"));
        // The copied range 0 to 4 includes the space. After the cut the text is "two", pasting at
        // 3 gives "twoone", and pasting at 0 gives "one twoone".
        assertEquals("one ", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        click(TestApp.field(frame, "cutItem"));
        assertEquals("two", TestApp.boxText(box).trim());
        select(box, 3, 3);
        click(TestApp.field(frame, "pasteItem"));
        assertEquals("twoone", TestApp.boxText(box).trim());
        select(box, 0, 0);
        click(frame.pasteButton);
        assertEquals("one twoone", TestApp.boxText(box).trim());
    }

    /** Edit > Find opens the dialog; Find Next selects the matches and wraps after the last. */
    @Test
    public void findNextWraps() throws Exception {
        MainFrame2 frame = TestApp.frame();
        final TextBox box = newBox("cat dog cat");
        select(box, 0, 0);
        click(TestApp.field(frame, "findItem"));
        final FindReplaceDialog dialog = frame.findReplaceDialog;
        assertTrue(dialog.isShowing());
        TestApp.onEdt(() -> dialog.findCombo.getEditor().setItem("cat"));
        click(dialog.findNextButton);
        assertEquals("cat", box.getEditorPane().getSelectedText());
        assertEquals(0, box.getEditorPane().getSelectionStart());
        click(dialog.findNextButton);
        // In "cat dog cat" the matches start at 0 and 8.
        assertEquals(8, box.getEditorPane().getSelectionStart());
        // The third press finds nothing after offset 8, and the fourth starts over at 0.
        click(dialog.findNextButton); // no more: beeps and starts over
        click(dialog.findNextButton);
        assertEquals(0, box.getEditorPane().getSelectionStart());
        TestApp.onEdt(() -> dialog.close());
    }

    /** Edit > Replace: Replace swaps the found text for the replacement, one match at a time. */
    @Test
    public void replaceReplacesEachMatch() throws Exception {
        MainFrame2 frame = TestApp.frame();
        final TextBox box = newBox("cat dog cat");
        select(box, 0, 0);
        click(TestApp.field(frame, "replaceItem"));
        final FindReplaceDialog dialog = frame.findReplaceDialog;
        assertTrue(dialog.isShowing());
        TestApp.onEdt(() -> {
            dialog.replaceFindCombo.getEditor().setItem("cat");
            dialog.replaceCombo.getEditor().setItem("cow");
        });
        click(dialog.findNextButton);
        // Replace acts on the match that Find Next selected, at 0 the first time and at 8 the
        // second.
        click(dialog.replaceButton);
        assertEquals("cow dog cat", TestApp.boxText(box).trim());
        click(dialog.findNextButton);
        click(dialog.replaceButton);
        assertEquals("cow dog cow", TestApp.boxText(box).trim());
        TestApp.onEdt(() -> dialog.close());
        // Replace takes the match that Find Next selected, not an earlier one.
        final TextBox three = newBox("cat cat cat");
        select(three, 0, 0);
        // The dialog object captured above is used again after it is reopened here.
        click(TestApp.field(frame, "replaceItem"));
        TestApp.onEdt(() -> {
            dialog.replaceFindCombo.getEditor().setItem("cat");
            dialog.replaceCombo.getEditor().setItem("cow");
        });
        // Three presses select the third "cat" at offset 8, so only that one may become "cow".
        for (int i = 0; i < 3; i++) {
            click(dialog.findNextButton);
        }
        click(dialog.replaceButton);
        assertEquals("cat cat cow", TestApp.boxText(three).trim());
        TestApp.onEdt(() -> dialog.close());
    }

    /** The Hyperlink button says that inserting links is not available yet. */
    @Test
    public void hyperlinkButtonSaysNotAvailable() throws Exception {
        MainFrame2 frame = TestApp.frame();
        newBox("link");
        final String[] shown = new String[1];
        clickAndAnswer(TestApp.field(frame, "hyperlinkButton"), JDialog.class, d -> {
            shown[0] = message(d);
            d.setVisible(false);
        });
        // The message is passed as the assertion text so that a failure shows what was displayed.
        assertTrue(shown[0], shown[0].contains("next update"));
    }

    /**
     * Edit Link on a link opens the link dialog; OK puts the new display text in blue and ends the
     * busy indicator.
     */
    @Test
    public void editLinkFromTheContextMenu() throws Exception {
        final MainFrame2 frame = TestApp.frame();
        final TextBox box = newBox("see here");
        // In "see here", offsets 4 to 8 span "here". After the edit, "there" spans 4 to 9, which
        // is the key checked below.
        TestApp.onEdt(() -> box.getLinks().put(new GridCell(4, 8), "http://example.com/"));
        select(box, 5, 5);
        final String[] before = new String[1];
        clickAndAnswer(menuItem(box, "editLinkItem"), HyperlinkEditDialog.class, d -> {
            before[0] = d.getDisplayText();
            d.setDisplayText("there");
            d.setLinkText("http://example.org/");
            d.getRootPane().getDefaultButton().doClick();
        });
        assertEquals("here", before[0]);
        assertEquals("see there", TestApp.boxText(box).trim());
        assertEquals("http://example.org/", box.getLinks().get(new GridCell(4, 9)));
        assertEquals(Color.BLUE, StyleConstants.getForeground(charAt(box, 5)));
        assertFalse(((javax.swing.JProgressBar) TestApp.field(frame, "progressBar")).isVisible());
    }

    /**
     * Open Link runs LinkOpenTask, which hands the address of the link at the caret to the
     * browser; where no browser can be started the program names the address in a message.
     */
    @Test
    public void openLinkFollowsTheLink() throws Exception {
        final MainFrame2 frame = TestApp.frame();
        final TextBox box = newBox("go to site");
        // In "go to site", offsets 6 to 10 span "site", and the caret goes to 7 inside it.
        TestApp.onEdt(() -> box.getLinks().put(new GridCell(6, 10), "http://example.com/page"));
        select(box, 7, 7);
        String shown = null;
        click(menuItem(box, "openLinkItem"));
        long end = System.currentTimeMillis() + 10000;
        // Any message dialog is closed while the link is opening, so a modal message cannot stall
        // the job. The wait lasts at most 10 seconds.
        while (frame.linkOpening && System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    shown = message((JDialog) w);
                    w.setVisible(false);
                }
            }
            Thread.sleep(20);
        }
        assertFalse(frame.linkOpening);
        // Either the browser started and no message came, or the message names the address.
        assertTrue(shown == null || shown.contains("http://example.com/page"));
    }

    static String message(JDialog d) {
        // String.valueOf, because a message need not be a String.
        return String.valueOf(((JOptionPane) d.getContentPane().getComponent(0)).getMessage());
    }

    static JMenuItem menuItem(TextBox box, String name) throws Exception {
        javax.swing.JPopupMenu menu = TestApp.field(box, "contextMenu");
        // Only the direct children of the popup menu are searched, by component name.
        for (java.awt.Component c : menu.getComponents()) {
            if (name.equals(c.getName())) {
                return (JMenuItem) c;
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    /** Format Text Box from the context menu: the dialog's colours and opacity reach the box. */
    @Test
    public void formatTextBoxDialog() throws Exception {
        TestApp.frame();
        final TextBox box = newBox("format me");
        // Made pink before the dialog opens, so the check below shows that OK leaves the fill
        // colour alone.
        TestApp.onEdt(() -> box.setCanvasColor(Color.PINK));
        final boolean[] transparentTicked = new boolean[1];
        clickAndAnswer(menuItem(box, "formatItem"), FormatTextBoxDialog.class, d -> {
            transparentTicked[0] = !d.isOpaqueBackground();
            d.setBorderWidth(5);
            // The transparency value set in the dialog comes back from getOpacity() unchanged: 60
            // in, 60 out.
            d.setTransparency(60);
            d.setBorderColor(Color.MAGENTA);
            d.okButton.doClick();
        });
        assertEquals(5, box.getBorderWidth());
        assertEquals(60, box.getOpacity());
        assertEquals(Color.MAGENTA, box.getBorderColor());
        // An opaque box opens with "Transparent Background" unticked and stays opaque.
        assertFalse(transparentTicked[0]);
        assertTrue(box.isOpaque());
        assertEquals(Color.PINK, box.getFillColor());
    }

    // ---- rules ----------------------------------------------------------------------------------

    /** An RTF round trip keeps the text and its bold and italic runs. */
    @Test
    public void rtfRoundTripKeepsFormatting() throws Exception {
        MainFrame2 frame = TestApp.frame();
        final TextBox box = newBox("plain strong");
        select(box, 6, 12);
        click(TestApp.field(frame, "boldButton"));
        // Taken before the content is replaced, so it holds the bold run over "strong".
        final String rtf = box.getRtfText();
        // A minimal RTF document; the whole content is replaced with "other".
        TestApp.onEdt(() -> box.setRtf("{\\rtf1 other\\par}"));
        assertEquals("other", TestApp.boxText(box).trim());
        TestApp.onEdt(() -> box.setRtf(rtf));
        assertEquals("plain strong", TestApp.boxText(box).trim());
        assertTrue(StyleConstants.isBold(charAt(box, 8)));
        assertFalse(StyleConstants.isBold(charAt(box, 2)));
        // One Undo after a read takes back only the next step.
        TestApp.onEdt(() -> type(box, 'x'));
        click(frame.undoButton);
        assertEquals("plain strong", TestApp.boxText(box).trim());
    }

    /** A box fresh from a load or Add Box has nothing to undo, and its first edit enables Undo. */
    @Test
    public void undoStateFollowsTheHistory() throws Exception {
        MainFrame2 frame = TestApp.frame();
        final TextBox box = newBox("");
        assertFalse(box.getUndoManager().canUndo());
        // The Undo button follows the history of the box that has the focus.
        assertFalse(frame.undoButton.isEnabled());
        TestApp.onEdt(() -> type(box, 'x'));
        assertTrue(frame.undoButton.isEnabled());
    }
}
