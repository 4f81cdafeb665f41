/*
 * Drives the application's File menu end to end against the frame from TestApp, checking the files
 * it writes and the story it loads. Each test gets a fresh temporary directory. A test sets the
 * file the next dialog answers with through frame.fileDialog, clicks a menu item, and then polls
 * with waitFor until frame.pendingAction is null and the expected file or story state appears.
 * Background clicker threads answer confirmation dialogs that would otherwise block an action, and
 * each must be interrupted once its wait ends. After each test the sample story is reopened and
 * the dialog override is cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.text.Document;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The file jobs (new, open, recent, template, save, save as, close, autosave, drop) and the exports
 * (web page, RTF, PNG, visible canvas, clipboard, print, PDF), run through the File menu items.
 * The native file dialog is replaced by one that answers with a given file at once; every other
 * dialog is answered by clicking its button.
 */
public class FilesTest {

    /**
     * The frame is not rebuilt per test, so whatever story a test leaves open is still open for
     * the next one; reopenSample puts the sample back.
     */
    private MainFrame2 frame;
    /**
     * A new directory per test, so no test sees another's files; the PDF test relies on it
     * starting empty.
     */
    private File dir;

    /** A file dialog that, instead of showing, answers with the given file (null: cancelled). */
    private static final class AnsweringFileDialog extends FileDialog {
        /**
         * The file handed back as chosen; null makes the dialog report a cancel.
         */
        private final File answer;

        AnsweringFileDialog(MainFrame2 owner, File answer) {
            super(owner);
            this.answer = answer;
        }

        /**
         * Never calls super.setVisible, so nothing is shown and the call returns at once. Setting
         * directory and file first lets the caller read them as the user's pick; with a null
         * answer both stay null, which a FileDialog caller reads as cancelled. Hiding does
         * nothing.
         */
        @Override
        public void setVisible(boolean visible) {
            if (visible) {
                setDirectory(answer == null ? null : answer.getParent());
                setFile(answer == null ? null : answer.getName());
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        frame = TestApp.frame();
        // The prefix only starts the name; createTempDirectory adds a unique part, so repeated
        // runs do not clash.
        dir = Files.createTempDirectory(TestApp.home.toPath(), "files").toFile();
    }

    /** Every test leaves the sample story open. */
    @After
    public void reopenSample() throws Exception {
        // Reopens only when no story is open or a different file is, comparing absolute files as
        // the tests do.
        if (frame.story == null || !TestApp.story.getAbsoluteFile().equals(frame.story.getFile())) {
            open(TestApp.story);
        }
        // Without this, a later test that never calls answerFileDialog would get an earlier test's
        // answer.
        frame.fileDialog = null;
    }

    // Opens the story as a recent story opens, answering No where the open story asks to be saved.
    private void open(File file) throws Exception {
        // The clicker starts first because openRecentStory may ask whether to save the open story,
        // and that question would block; answering No discards the changes.
        Thread clicker = click("No");
        MainFrame2.openRecentStory(frame, file);
        clicker.interrupt();
        TestApp.idle();
    }

    // The story file the next file dialog answers with.
    private void answerFileDialog(File file) {
        frame.fileDialog = new AnsweringFileDialog(frame, file);
    }

    /**
     * Depth-first over the menu tree, returning the first item whose text matches exactly. A JMenu
     * is itself a JMenuItem, so submenu titles match too, and with duplicate texts the earliest in
     * menu order wins. Returns null when nothing matches.
     */
    private static JMenuItem item(MenuElement parent, String text) {
        for (MenuElement element : parent.getSubElements()) {
            if (element instanceof JMenuItem && text.equals(((JMenuItem) element).getText())) {
                return (JMenuItem) element;
            }
            JMenuItem found = item(element, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Clicks the File menu item (or the item of one of its submenus) with this text.
    private void menu(String text) throws Exception {
        JMenuItem item = item(frame.getJMenuBar(), text);
        // A missing item fails here with its text as the message, instead of a
        // NullPointerException on the click.
        assertNotNull(text, item);
        // doClick fires the item's action listeners as a user click would.
        TestApp.onEdt(item::doClick);
    }

    /**
     * Calls the condition every 50 ms for up to 20 seconds. Null and Boolean.FALSE mean not yet,
     * so the same helper serves true/false conditions and finders that return an object, such as a
     * Dialog, which it then returns. An exception thrown by the condition ends the wait at once.
     */
    private static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        T value;
        while ((value = condition.call()) == null || Boolean.FALSE.equals(value)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        return value;
    }

    private void waitDone(File file) throws Exception {
        // A non-empty file shows the write has started; a null pendingAction shows the frame's
        // action has finished.
        waitFor(() -> file.length() > 0 && frame.pendingAction == null);
        TestApp.idle();
    }

    // Waits for an export and checks it was shown with the desktop "open" command (stubs/open,
    // which must come first on PATH, records it in $OPEN_STUB_LOG or stubs/open.log).
    private void waitExported(File file) throws Exception {
        File opened = TestApp.openStubLog();
        // Besides the success check, each poll looks for the error dialog about the open command.
        // Clicking its OK first dismisses it, so it does not stay up into later tests, and the
        // thrown error ends waitFor at once rather than after 20 seconds.
        waitFor(() -> {
            Dialog failed = dialogWith("OK");
            if (failed != null && String.valueOf(optionPane(failed).getMessage()).startsWith("We are unable")) {
                TestApp.onEdt(TestApp.buttonWithText(failed, "OK")::doClick);
                throw new AssertionError("no open command: put stubs/ first on PATH");
            }
            // The export only counts as shown once the stub log holds this file's absolute path.
            return frame.pendingAction == null && opened.isFile() && read(opened).contains(file.getAbsolutePath());
        });
        TestApp.idle();
    }

    /**
     * Depth-first over the component tree. The pane sits inside the dialog's root pane layers
     * rather than directly in the dialog, so recursion is needed; returns null when there is none.
     */
    private static JOptionPane optionPane(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JOptionPane) {
                return (JOptionPane) component;
            }
            if (component instanceof Container) {
                JOptionPane found = optionPane((Container) component);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // The showing dialog that has a button with this text, or null.
    private static Dialog dialogWith(String buttonText) {
        // getWindows also lists windows that are hidden but not yet collected, hence the isShowing
        // test; the first match in that list is returned.
        for (Window window : Window.getWindows()) {
            if (window instanceof Dialog && window.isShowing() && TestApp.buttonWithText(window, buttonText) != null) {
                return (Dialog) window;
            }
        }
        return null;
    }

    // Waits for a dialog with this button and clicks it; returns the option pane's message.
    private static String clickWhenShown(String buttonText) throws Exception {
        // waitFor only returns a non-null dialog here.
        Dialog dialog = waitFor(() -> dialogWith(buttonText));
        JOptionPane pane = optionPane(dialog);
        // The message is read before the click, because the click closes the dialog; it falls back
        // to "" when the dialog has no option pane.
        String message = pane == null ? "" : String.valueOf(pane.getMessage());
        AbstractButton button = TestApp.buttonWithText(dialog, buttonText);
        TestApp.onEdt(button::doClick);
        return message;
    }

    // Clicks the button of every dialog that shows it until interrupted.
    private static Thread click(String buttonText) {
        // Polls every 50 ms and clicks each time such a dialog shows, so it answers any number of
        // prompts. An interrupt during sleep throws and ends the loop; one between polls ends it
        // through the flag. Any other exception also ends the thread without a report.
        Thread thread = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    Dialog dialog = dialogWith(buttonText);
                    if (dialog != null) {
                        AbstractButton button = TestApp.buttonWithText(dialog, buttonText);
                        TestApp.onEdt(button::doClick);
                    }
                    Thread.sleep(50);
                }
            } catch (Exception stopped) {
                // interrupted
            }
        });
        // As a daemon, a clicker that is never interrupted does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    // The box's text without the blanks around it.
    private static String text(Box box) throws Exception {
        return TestApp.boxText(box).trim();
    }

    private File copyOfSample(String name) throws Exception {
        // Tests change and save copies, so the sample file itself stays as it is.
        return TestApp.copy("sample.sto", new File(dir, name));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    // The text of an RTF file, as a word processor reads it.
    private static String rtfText(File file) throws Exception {
        javax.swing.text.DefaultStyledDocument document = new javax.swing.text.DefaultStyledDocument();
        // The RTF kit parses control words and escapes into plain text, so searches on the result
        // are not thrown off by markup in the raw file.
        new javax.swing.text.rtf.RTFEditorKit().read(new java.io.StringReader(read(file)), document, 0);
        return document.getText(0, document.getLength());
    }

    // Whether closing would ask to save: a box or the canvas is marked changed.
    private boolean changed() {
        // Casts every box to TextBox.
        return frame.canvas.isModified() || frame.boxes.items.stream().anyMatch(box -> ((TextBox) box).isModified());
    }

    @Test
    public void newStoryFromTheFileMenuIsAnEmptyUntitledStory() throws Exception {
        // Answers No if New Story first asks to save the open story.
        Thread clicker = click("No");
        menu("New Story");
        // A null file is how the frame holds an untitled story.
        waitFor(() -> frame.story != null && frame.story.getFile() == null && frame.pendingAction == null);
        clicker.interrupt();
        TestApp.idle();
        assertEquals(0, frame.story.getBoxes().length);
        assertEquals("Story", frame.story.getDocumentTypeName());
        assertTrue(frame.getTitle().endsWith("Untitled"));
    }

    @Test
    public void newBookIsSavedAsABookAndReadBack() throws Exception {
        Thread clicker = click("No");
        // The listener is called directly with a null event instead of through a menu item.
        new NewBookListener(frame).actionPerformed(null);
        waitFor(() -> frame.story != null && frame.story.getFile() == null && frame.pendingAction == null);
        clicker.interrupt();
        TestApp.idle();
        assertEquals("Book", frame.story.getDocumentTypeName());
        File file = new File(dir, "book.sto");
        answerFileDialog(file);
        // Saving an untitled book asks for a name, which the override supplies.
        menu("Save Story");
        waitDone(file);
        // The saved root element must close as Book, and reading it back must give the same type
        // name.
        assertTrue(read(file).trim().endsWith("</Book>"));
        StoDocument read = new StoDocument();
        StoDocument.readFromFile(file, read);
        assertEquals("Book", read.getDocumentTypeName());
    }

    @Test
    public void openStoryLoadsTheChosenFile() throws Exception {
        File file = copyOfSample("opened.sto");
        answerFileDialog(file);
        Thread clicker = click("No");
        menu("Open Story");
        // Waits on the story's file matching the chosen file, not only on pendingAction.
        waitFor(() -> frame.story != null && file.getAbsoluteFile().equals(frame.story.getFile())
                && frame.pendingAction == null);
        clicker.interrupt();
        TestApp.idle();
        // The sample holds two boxes, the first reading "Once upon a time".
        assertEquals(2, frame.boxes.items.size());
        assertEquals("Once upon a time", text(frame.story.getBoxes()[0]));
        assertTrue(frame.getTitle().endsWith("opened"));
    }

    @Test
    public void aFileThatIsNoStoryIsRefusedOnOpen() throws Exception {
        File file = new File(dir, "notes.sto");
        // Plain text under a story extension, so only its content can make it fail to load.
        Files.write(file.toPath(), "just some notes".getBytes(StandardCharsets.UTF_8));
        answerFileDialog(file);
        Thread clicker = click("No");
        menu("Open Story");
        // The No clicker keeps running alongside, since a save question may come before the error.
        String message = clickWhenShown("OK");
        clicker.interrupt();
        assertTrue(message, message.startsWith("Failed to load story"));
        TestApp.idle();
        assertFalse(frame.story != null && file.getAbsoluteFile().equals(frame.story.getFile()));
    }

    @Test
    public void openRecentOpensTheFileFromTheRecentFileList() throws Exception {
        File first = copyOfSample("recent1.sto");
        Thread clicker = click("No");
        // Opening this copy and then the sample leaves the copy in the recent list behind the
        // sample, so its menu item exists for the click below.
        MainFrame2.openRecentStory(frame, first);
        MainFrame2.openRecentStory(frame, TestApp.story);
        TestApp.idle();
        menu(first.getName());
        waitFor(() -> frame.story != null && first.getAbsoluteFile().equals(frame.story.getFile()) && frame.pendingAction == null);
        clicker.interrupt();
        TestApp.idle();
        // Opening it again moves it to the front of the list.
        assertEquals(first, frame.recentFiles.get(0));
        assertEquals(2, frame.boxes.items.size());
        assertFalse(changed());
    }

    @Test
    public void openTemplateStartsAnUntitledStoryWithTheTemplatesBoxes() throws Exception {
        // A copy of the sample under the template extension.
        File template = TestApp.copy("sample.sto", new File(dir, "letter.stp"));
        answerFileDialog(template);
        Thread clicker = click("No");
        menu("Open Template");
        // A template gives the template's boxes under a null file, so the story stays untitled.
        waitFor(() -> frame.story != null && frame.story.getFile() == null && frame.boxes.items.size() == 2
                && frame.pendingAction == null);
        clicker.interrupt();
        TestApp.idle();
        assertEquals("The end", text(frame.story.getBoxes()[1]));
        assertTrue(frame.getTitle().endsWith("Untitled"));
        // The frame records the template path in a system property.
        assertEquals(template.getAbsolutePath(), System.getProperty("ih.soft.api.gdmat.app.box.new.template.path"));
    }

    @Test
    public void theFirstSaveAsksForANameAndWritesTheStory() throws Exception {
        Thread clicker = click("No");
        menu("New Story");
        waitFor(() -> frame.story != null && frame.story.getFile() == null && frame.pendingAction == null);
        clicker.interrupt();
        TestApp.idle();
        // Given without an extension; the save writes first.sto.
        File file = new File(dir, "first");
        answerFileDialog(file);
        menu("Save Story");
        File written = new File(dir, "first.sto");
        waitDone(written);
        assertEquals(written.getAbsoluteFile(), frame.story.getFile());
        assertTrue(StoDocument.isStoFile(written));
        assertEquals(written, frame.recentFiles.get(0));
    }

    @Test
    public void saveAsThenOpenKeepsBoxesTextColoursGeometryAndMetadata() throws Exception {
        // These boxes are kept from before saving and compared with the ones loaded from the saved
        // copy.
        Box[] before = frame.story.getBoxes();
        frame.story.setTitle("Round trip");
        frame.story.setAuthor("about a trip");
        frame.story.setKeywords("A. Writer");
        ((TextBox) before[0]).getLinks().put(new GridCell(0, 4), "http://example.org/?a=1&b=2");
        int canvasWidth = frame.canvas.getCanvasWidth();
        File file = new File(dir, "copy.sto");
        answerFileDialog(file);
        menu("Save Story As...");
        waitDone(file);
        assertEquals(file.getAbsoluteFile(), frame.story.getFile());
        // The saved copy is now the open story, so open swaps in a fresh load of it from disk.
        open(file);
        Box[] after = frame.story.getBoxes();
        assertEquals(before.length, after.length);
        for (int i = 0; i < before.length; i++) {
            assertEquals(((Component) before[i]).getBounds(), ((Component) after[i]).getBounds());
            assertEquals(text(before[i]), text(after[i]));
            assertEquals(before[i].getFillColor(), after[i].getFillColor());
            assertEquals(before[i].getBorderColor(), after[i].getBorderColor());
            assertEquals(((TextBox) before[i]).getBorderWidth(), ((TextBox) after[i]).getBorderWidth());
        }
        assertEquals("http://example.org/?a=1&b=2", ((TextBox) after[0]).getLinks().get(new GridCell(0, 4)));
        assertEquals("Round trip", frame.story.getTitle());
        assertEquals("about a trip", frame.story.getAuthor());
        assertEquals("A. Writer", frame.story.getKeywords());
        // The margins read back must equal these listed values.
        assertEquals(Arrays.asList(176, 196, 222), Arrays.asList(frame.story.getLeftMargin(),
                frame.story.getRightMargin(), frame.story.getTopMargin()));
        assertEquals(canvasWidth, frame.canvas.getCanvasWidth());
    }

    @Test
    public void textWithMarkupCharactersAndTitleSurviveSaveAndOpen() throws Exception {
        File file = copyOfSample("marks.sto");
        open(file);
        Document document = frame.story.getBoxes()[1].getEditorPane().getDocument();
        // The document edit runs on the event thread, as Swing documents expect.
        TestApp.onEdt(() -> {
            try {
                document.insertString(document.getLength(), " Tom & Jerry <3>", null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Ampersand, angle brackets and a non-ASCII letter check that the title survives escaping
        // and the file's encoding.
        frame.story.setTitle("Fish & <Chips> at the Caf\u00e9");
        menu("Save Story");
        // The new text showing up in the file means the save has written the edit.
        waitFor(() -> read(file).contains("Jerry") && frame.pendingAction == null);
        TestApp.idle();
        StoDocument read = new StoDocument();
        StoDocument.readFromFile(file, read);
        assertEquals("Fish & <Chips> at the Caf\u00e9", read.getTitle());
        assertEquals("The end Tom & Jerry <3>", text(read.getBoxes()[1]));
    }

    @Test
    public void closeStoryAsksToSaveAChangedStory() throws Exception {
        File file = copyOfSample("closing.sto");
        open(file);
        // Marks the canvas changed so that closing asks to save; answering No closes without
        // writing.
        frame.canvas.markModified();
        menu("Close Story");
        String question = clickWhenShown("No");
        assertTrue(question, question.startsWith("Do you want to save"));
        waitFor(() -> frame.boxes.items.isEmpty() && frame.pendingAction == null);
        TestApp.idle();
        assertFalse(frame.getTitle().contains("closing"));
        // The declined save leaves the file a readable story.
        assertTrue(StoDocument.isStoFile(file));
    }

    @Test
    public void autosaveWritesTheStoryAfterTheInterval() throws Exception {
        File file = copyOfSample("auto.sto");
        open(file);
        long length = file.length();
        // Sets the autosave interval; applyPreferences makes the frame take it up.
        System.setProperty("ih.soft.api.gdmat.story.save.after", "1");
        try {
            TestApp.onEdt(frame::applyPreferences);
            // A change in the file's length shows an autosave has rewritten it.
            waitFor(() -> file.length() != length && frame.pendingAction == null);
            Thread clicker = click("No");
            menu("Close Story");
            waitFor(() -> frame.boxes.items.isEmpty() && frame.pendingAction == null);
            clicker.interrupt();
            String closed = read(file);
            // Reapplies the interval with no story open; the file must then stay unchanged through
            // the sleep below.
            TestApp.onEdt(frame::applyPreferences);
            Thread.sleep(2500);
            assertEquals(closed, read(file));
        } finally {
            // Restored even on failure, so later tests do not autosave.
            System.setProperty("ih.soft.api.gdmat.story.save.after", "-1");
            TestApp.onEdt(frame::applyPreferences);
        }
        assertTrue(read(file).contains("<BoxType>"));
    }

    @Test
    public void aStoryFileDroppedOnTheWindowIsOpened() throws Exception {
        File file = copyOfSample("dropped.sto");
        Transferable files = TestApp.droppedFile(file);
        Thread clicker = click("No");
        // handleDrop runs on the event thread, so its result is carried back through a reference.
        AtomicReference<Boolean> handled = new AtomicReference<>();
        TestApp.onEdt(() -> handled.set(frame.handleDrop(files, DataFlavor.javaFileListFlavor)));
        waitFor(() -> frame.story != null && file.getAbsoluteFile().equals(frame.story.getFile()) && frame.pendingAction == null);
        clicker.interrupt();
        TestApp.idle();
        // True means the frame accepted the drop.
        assertTrue(handled.get());
        assertEquals(2, frame.boxes.items.size());
        assertFalse(changed());
    }

    @Test
    public void webExportWritesAPageWithTheBoxes() throws Exception {
        File file = new File(dir, "page.html");
        answerFileDialog(file);
        menu("Export for Web (HTML)");
        waitExported(file);
        String html = read(file);
        assertTrue(html, html.contains("Once upon a"));
        assertTrue(html.contains("The end"));
        // The page title comes from the sample story's title.
        assertTrue(html.contains("<title>Sample</title>"));
    }

    @Test
    public void rtfExportIsOneDocumentWithTheTextOfEveryBox() throws Exception {
        File file = new File(dir, "story.rtf");
        answerFileDialog(file);
        menu("Export RTF");
        waitExported(file);
        // The RTF header starts the file, and every box's trimmed text must appear in the parsed
        // text.
        assertTrue(read(file).startsWith("{\\rtf1"));
        String text = rtfText(file);
        for (Box box : frame.story.getBoxes()) {
            assertTrue(text, text.contains(text(box)));
        }
    }

    @Test
    public void pngExportDrawsTheWholeStory() throws Exception {
        File file = new File(dir, "story.png");
        answerFileDialog(file);
        menu("Export as PNG");
        waitExported(file);
        java.awt.image.BufferedImage image = ImageIO.read(file);
        assertNotNull(image);
        // The image must be at least this size.
        assertTrue(image.getWidth() >= 520 && image.getHeight() >= 160);
    }

    @Test
    public void visibleWindowExportDrawsTheVisibleCanvas() throws Exception {
        File file = new File(dir, "visible.png");
        answerFileDialog(file);
        menu("Export visible window to an image");
        waitExported(file);
        java.awt.image.BufferedImage image = ImageIO.read(file);
        assertNotNull(image);
        assertTrue(image.getWidth() > 0);
    }

    @Test
    public void clipboardExportPutsAnImageOnTheClipboard() throws Exception {
        // Putting text on first means an image left from an earlier run cannot satisfy the wait.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
                new java.awt.datatransfer.StringSelection("none"), null);
        menu("To Clipboard");
        waitFor(() -> Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.imageFlavor));
        TestApp.idle();
        assertNotNull(Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor));
    }

    @Test
    public void printOffersTheExportsAndRunsTheChosenOne() throws Exception {
        File file = new File(dir, "printed.rtf");
        answerFileDialog(file);
        menu("Print");
        // Waits for the print dialog, which shows its export offers as buttons.
        Dialog dialog = waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof PrintDialog && window.isShowing()) {
                    return (Dialog) window;
                }
            }
            return null;
        });
        List<AbstractButton> choices = new java.util.ArrayList<>();
        collectButtons(dialog, "Click here", choices);
        // There are four offers.
        assertEquals(4, choices.size());
        // The first offer, at the top, is the RTF export.
        choices.sort((a, b) -> a.getLocationOnScreen().y - b.getLocationOnScreen().y);
        TestApp.onEdt(choices.get(0)::doClick);
        waitExported(file);
        assertTrue(rtfText(file).contains("The end"));
    }

    /**
     * Recursive; it does not look inside a button that matched.
     */
    private static void collectButtons(Container container, String text, List<AbstractButton> found) {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                found.add((AbstractButton) component);
            } else if (component instanceof Container) {
                collectButtons((Container) component, text, found);
            }
        }
    }

    @Test
    public void blogExportShowsTheHowToPage() throws Exception {
        File opened = TestApp.openStubLog();
        // Records how much of the log exists already, so only entries made by this export are
        // searched.
        int before = opened.isFile() ? read(opened).length() : 0;
        menu("Export to Blog/CMS");
        waitFor(() -> opened.isFile()
                && read(opened).substring(before).contains("publish-export-to-blogs-content-management-systems-cms/"));
    }

    @Test
    public void pdfExportWritesTheCanvasAsOnePageAndNothingWhenCancelled() throws Exception {
        // A null answer cancels; running the task directly and finding the directory still empty
        // shows a cancel writes nothing.
        answerFileDialog(null);
        new PdfExportTask(frame).run();
        assertEquals(0, dir.list().length);
        File file = new File(dir, "story.pdf");
        // Given without an extension; the export writes story.pdf.
        answerFileDialog(new File(dir, "story"));
        MainFrame2.startPdfExport(frame);
        waitExported(file);
        // The file must start with the PDF header, and the com.lowagie reader must find one page.
        assertTrue(read(file).startsWith("%PDF"));
        com.lowagie.text.pdf.PdfReader reader = new com.lowagie.text.pdf.PdfReader(file.getPath());
        assertEquals(1, reader.getNumberOfPages());
        // renderImage is private, so reflection reaches it; the page must match the rendered
        // canvas exactly in width and height.
        java.lang.reflect.Method render = MainFrame2.class.getDeclaredMethod("renderImage");
        render.setAccessible(true);
        java.awt.image.BufferedImage canvas = (java.awt.image.BufferedImage) render.invoke(frame);
        assertEquals(canvas.getWidth(), reader.getPageSize(1).getWidth(), 0);
        assertEquals(canvas.getHeight(), reader.getPageSize(1).getHeight(), 0);
    }
}
