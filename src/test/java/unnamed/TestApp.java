package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

/**
 * Starts the program once per test run the way its main method does, on the sample story, with
 * its settings in a fresh home folder, and hands out the main window for the job tests.
 */
final class TestApp {

    /**
     * Stays null until the first call to frame(). Once set, it marks the one-time start as done
     * and all tests share this window.
     */
    private static MainFrame2 frame;
    static File home;
    static File story;
    /** The boxes on the canvas right after the start, before any job test ran. */
    static Box[] startBoxes;

    private TestApp() {
    }

    /** The main window, after the story given on the command line is on the canvas. */
    static synchronized MainFrame2 frame() throws Exception {
        // synchronized together with this null check lets the program start at most once per test
        // run, whichever test runs first.
        if (frame == null) {
            home = Files.createTempDirectory("gdmat-home").toFile();
            // Set before main runs so the program keeps its settings under the fresh folder and
            // never in the user's real home.
            System.setProperty("user.home", home.getPath());
            // The program works on this copy, so saves made by tests leave the test resource
            // unchanged.
            story = copy("sample.sto", new File(home, "sample.sto"));
            // main may return before the window exists, so the loop below finds the window by
            // polling Frame.getFrames().
            GdMatApp.main(new String[] { story.getPath() });
            // After 30 seconds the start counts as failed, and every later frame() call tries it
            // again.
            long end = System.currentTimeMillis() + 30000;
            // The wait lasts until the window is found, the story is loaded, no background job is
            // pending and at least one box is listed.
            while (frame == null || frame.story == null || frame.pendingAction != null || frame.boxes == null
                    || frame.boxes.items.size() == 0) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("the main window did not open the story");
                }
                Thread.sleep(100);
                for (Frame f : Frame.getFrames()) {
                    // Only a showing MainFrame2 is taken; a frame that is created but not yet
                    // visible is skipped.
                    if (f instanceof MainFrame2 && f.isShowing()) {
                        frame = (MainFrame2) f;
                    }
                }
            }
            // Drains the event queue first, so startBoxes sees the boxes as they are after loading
            // finished.
            idle();
            startBoxes = frame.story.getBoxes();
        }
        return frame;
    }

    /** Copies a test resource of this package to the given file. */
    static File copy(String resource, File to) throws Exception {
        try (InputStream in = TestApp.class.getResourceAsStream(resource)) {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return to;
    }

    /** Runs the code on the event thread and waits for it. */
    static void onEdt(Runnable code) throws Exception {
        SwingUtilities.invokeAndWait(code);
    }

    /** Waits until the frame's background job (if any) has finished and the event queue is empty. */
    static void idle() throws Exception {
        long end = System.currentTimeMillis() + 30000;
        // After 30 seconds it stops waiting without failing, and the queue is still drained.
        while (frame.pendingAction != null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // The empty task returns only after every event queued before it has run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Reads a field that has no accessor, declared in the owner's class or one of its superclasses. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField sees private fields of one class only, so the search climbs the
        // superclass chain. Once Object has no match, the last NoSuchFieldException is thrown.
        Class<?> type = owner.getClass();
        while (true) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                // The cast is unchecked, so a wrong T fails only where the caller uses the value,
                // with a ClassCastException.
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) {
                    throw e;
                }
            }
        }
    }

    /** The first component with this name inside the container (depth first), or null. */
    @SuppressWarnings("unchecked")
    static <T extends Component> T componentNamed(Container parent, String name) {
        for (Component c : parent.getComponents()) {
            // The name is tested before descending, so a named container wins over named children
            // inside it. The name must not be null.
            if (name.equals(c.getName())) {
                return (T) c;
            }
            if (c instanceof Container) {
                T found = componentNamed((Container) c, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first button with this text inside the container (depth first), or null. */
    static AbstractButton buttonWithText(Container parent, String text) {
        for (Component c : parent.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton found = buttonWithText((Container) c, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits up to 10 seconds for a showing window of the type and returns it. */
    static <T extends Window> T waitForWindow(Class<T> type) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                // Returns the first match in getWindows() order when several windows of the type
                // are showing.
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " did not open");
    }

    /** The option pane of the showing message box (a dialog holding a JOptionPane), or null. */
    static JOptionPane showingOptionPane() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()
                    && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
            }
        }
        return null;
    }

    /** The whole text of the box's document. */
    static String boxText(Box box) throws Exception {
        Document document = box.getEditorPane().getDocument();
        // Includes any trailing line end, which is why callers trim the result.
        return document.getText(0, document.getLength());
    }

    /** Dispatches a button-1 mouse event with these modifiers to the component (call on the event thread). */
    static void dispatchMouseEvent(Component target, int id, int x, int y, int modifiers) {
        // Click count 1, not a popup trigger, button 1. The caller picks the event id, such as
        // pressed or released, and the modifiers.
        target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), modifiers, x, y, 1, false,
                MouseEvent.BUTTON1));
    }

    /** What a drag and drop of this one file from a file manager hands over. */
    static Transferable droppedFile(File file) {
        // Offers only javaFileListFlavor. getTransferData does not look at the flavor and always
        // returns the one-file list.
        return new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { DataFlavor.javaFileListFlavor };
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.javaFileListFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return Collections.singletonList(file);
            }
        };
    }

    /** The log of the desktop "open" stand-in (stubs/open): $OPEN_STUB_LOG, else stubs/open.log. */
    static File openStubLog() {
        String log = System.getenv("OPEN_STUB_LOG");
        // The relative default is resolved against the working directory of the test run.
        return new File(log != null ? log : "stubs/open.log");
    }
}
