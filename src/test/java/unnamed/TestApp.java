package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Frame;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.SwingUtilities;

/**
 * Starts the program once per test run the way its main method does, on the sample story, with
 * its settings in a fresh home folder, and hands out the main window for the job tests.
 */
final class TestApp {

    private static MainFrame2 frame;
    static File home;
    static File story;
    /** The boxes on the canvas right after the start, before any job test ran. */
    static Box[] startBoxes;

    private TestApp() {
    }

    /** The main window, after the story given on the command line is on the canvas. */
    static synchronized MainFrame2 frame() throws Exception {
        if (frame == null) {
            home = Files.createTempDirectory("gdmat-home").toFile();
            System.setProperty("user.home", home.getPath());
            story = copy("sample.sto", new File(home, "sample.sto"));
            GdMatApp.main(new String[] { story.getPath() });
            long end = System.currentTimeMillis() + 30000;
            while (frame == null || frame.story == null || frame.pendingAction != null || frame.boxes == null
                    || frame.boxes.items.size() == 0) {
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("the main window did not open the story");
                }
                Thread.sleep(100);
                for (Frame f : Frame.getFrames()) {
                    if (f instanceof MainFrame2 && f.isShowing()) {
                        frame = (MainFrame2) f;
                    }
                }
            }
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
        while (frame.pendingAction != null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });
    }
}
