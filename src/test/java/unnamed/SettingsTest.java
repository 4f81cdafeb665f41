/*
 * Drives the application's frame from the test thread. Each test clicks a menu item or dialog
 * button through the helpers, waits for the window or option pane that opens, and changes controls
 * on the event thread. It then checks the results in the system properties, in static defaults and
 * in the settings archive on disk. Preference values live as JVM-wide system properties under one
 * prefix, so tests that change one put the old value back in finally. The helpers poll every 50 ms
 * against deadlines of ten seconds or more, and clicks are queued with invokeLater so a modal
 * dialog opened by a click cannot block the test thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Preferences (All, Canvas, Box), the settings archive, the exit path's sign-up dialog and the
 * Help menu, driven through the menu items and dialog buttons.
 */
public class SettingsTest {

    /**
     * Prefix of the application's preference keys; the archive test accepts only keys that begin
     * with it, apart from one template-path key.
     */
    private static final String P = "ih.soft.api.gdmat.";

    /**
     * Changes one spinner in Prefs - All, answers Yes to saving, and checks that the value reached
     * three places: the system property, the static TextBox default and the archive on disk.
     */
    @Test
    public void preferencesAllSavesAppliesAndWritesTheArchive() throws Exception {
        MainFrame2 frame = TestApp.frame();
        // Kept so finally can restore both the property and the static default that is parsed from
        // it.
        String old = System.getProperty(P + "app.box.width");
        try {
            click(item(frame, "prefAllItem"));
            ApplicationPreferencesDialog dialog = window(ApplicationPreferencesDialog.class);
            JSpinner width = TestApp.componentNamed(dialog, "bWidthSpinner");
            // Spinner values are set through onEdt because Swing components are changed on the
            // event thread.
            TestApp.onEdt(() -> width.setValue(333));
            saveAndClose(dialog);
            assertEquals("333", System.getProperty(P + "app.box.width"));
            assertEquals(333, TextBox.defaultWidth);
            assertEquals("333", saved().getProperty(P + "app.box.width"));
        } finally {
            System.setProperty(P + "app.box.width", old);
            TextBox.defaultWidth = Integer.parseInt(old);
        }
    }

    /**
     * Ticking the auto-save box without editing the interval must store the interval the dialog
     * shows, expected as "120", and leave the frame's auto saver active.
     */
    @Test
    public void preferencesAllAutoSaveTickedSavesTheShownInterval() throws Exception {
        MainFrame2 frame = TestApp.frame();
        try {
            click(item(frame, "prefAllItem"));
            ApplicationPreferencesDialog dialog = window(ApplicationPreferencesDialog.class);
            TestApp.onEdt(((JCheckBox) TestApp.componentNamed(dialog, "autoSaveCheck"))::doClick);
            saveAndClose(dialog);
            assertEquals("120", System.getProperty(P + "story.save.after"));
            assertTrue(frame.autoSaver.isActive());
        } finally {
            // Puts back -1, reapplies it to the frame so the auto saver follows, and saves so the
            // archive on disk matches the property.
            System.setProperty(P + "story.save.after", "-1");
            TestApp.onEdt(frame::applyPreferences);
            MainFrame2.savePreferences();
        }
    }

    /**
     * No finally is needed here: Cancel must leave the property untouched, so the assertion
     * compares it with the value read before the dialog opened.
     */
    @Test
    public void preferencesAllCancelKeepsTheValues() throws Exception {
        MainFrame2 frame = TestApp.frame();
        String old = System.getProperty(P + "app.box.height");
        click(item(frame, "prefAllItem"));
        ApplicationPreferencesDialog dialog = window(ApplicationPreferencesDialog.class);
        JSpinner height = TestApp.componentNamed(dialog, "bHeightSpinner");
        TestApp.onEdt(() -> height.setValue(123));
        click(TestApp.componentNamed(dialog, "cancelButton"));
        gone(dialog);
        assertEquals(old, System.getProperty(P + "app.box.height"));
    }

    /**
     * Center and Left-top behave as one choice: Left-top starts ticked and clicking Center must
     * clear it. Saving must store "5" and tick the frame's matching menu check.
     */
    @Test
    public void preferencesCanvasSelectsOneZoomTypeAndAppliesIt() throws Exception {
        MainFrame2 frame = TestApp.frame();
        try {
            click(item(frame, "prefCanvasItem"));
            CanvasPreferencesDialog dialog = window(CanvasPreferencesDialog.class);
            JCheckBox center = TestApp.componentNamed(dialog, "centerCheck");
            JCheckBox leftTop = TestApp.componentNamed(dialog, "leftTopCheck");
            assertTrue(leftTop.isSelected());
            TestApp.onEdt(center::doClick);
            assertFalse(leftTop.isSelected());
            saveAndClose(dialog);
            assertEquals("5", System.getProperty(P + "app.canvas.zoom.type"));
            assertTrue(((JMenuItem) TestApp.field(frame, "centerZoomCheck")).isSelected());
            assertEquals("5", saved().getProperty(P + "app.canvas.zoom.type"));
        } finally {
            // Puts back "1", the value the defaults test expects to be filled in, and reapplies it
            // so the frame's zoom checks follow.
            System.setProperty(P + "app.canvas.zoom.type", "1");
            TestApp.onEdt(frame::applyPreferences);
        }
    }

    /**
     * Each call runs a whole Box dialog round: ticking Yes must write "true" to the archive and
     * ticking No must write "false".
     */
    @Test
    public void preferencesBoxYesAndNoAreOneChoice() throws Exception {
        MainFrame2 frame = TestApp.frame();
        try {
            assertEquals("true", boxAutoSelect(frame, "yesCheck"));
            assertEquals("false", boxAutoSelect(frame, "noCheck"));
        } finally {
            // Only the property is reset; the archive already holds "false" from the second call.
            System.setProperty(P + "app.box.auto.select", "false");
        }
    }

    /**
     * Runs the same check on both dialogs that show box sizes: a width stored as "333 " must
     * appear as 333, and a border width of 3 must appear as 1.
     */
    @Test
    public void preferencesAllAndBoxShowTheStoredBoxSizeAndCapTheBorderWidth() throws Exception {
        MainFrame2 frame = TestApp.frame();
        String width = System.getProperty(P + "app.box.width");
        String border = System.getProperty(P + "app.box.border.width");
        try {
            for (Class<? extends Window> type : Arrays.asList(ApplicationPreferencesDialog.class, BoxPreferencesDialog.class)) {
                // as a hand-edited settings file may hold them
                System.setProperty(P + "app.box.width", "333 ");
                System.setProperty(P + "app.box.border.width", "3");
                // Each dialog type has its own menu item, and the ternary picks Box or All for the
                // type in the loop.
                click(item(frame, type == BoxPreferencesDialog.class ? "prefBoxItem" : "prefAllItem"));
                Window dialog = window(type);
                assertEquals(333, ((JSpinner) TestApp.componentNamed(dialog, "bWidthSpinner")).getValue());
                // A stored border width of 3 must show as 1 in the spinner, which is the cap the
                // test name refers to.
                assertEquals(1, ((JSpinner) TestApp.componentNamed(dialog, "brdrWidthSpinner")).getValue());
                click(TestApp.componentNamed(dialog, "cancelButton"));
                gone(dialog);
            }
        } finally {
            System.setProperty(P + "app.box.width", width);
            System.setProperty(P + "app.box.border.width", border);
        }
    }

    /** Prefs - Box: ticks Yes or No, saves, and returns the auto-select value written. */
    private static String boxAutoSelect(MainFrame2 frame, String check) throws Exception {
        click(item(frame, "prefBoxItem"));
        BoxPreferencesDialog dialog = window(BoxPreferencesDialog.class);
        JCheckBox yes = TestApp.componentNamed(dialog, "yesCheck");
        JCheckBox no = TestApp.componentNamed(dialog, "noCheck");
        // The check to click is looked up by the name passed in, so one helper serves both Yes and
        // No.
        TestApp.onEdt(((JCheckBox) TestApp.componentNamed(dialog, check))::doClick);
        // Exactly one of the two checks must be ticked after the click, whichever one was ticked
        // before.
        assertTrue(yes.isSelected() != no.isSelected());
        saveAndClose(dialog);
        // Read from the archive rather than the property, so it proves the save reached disk.
        return saved().getProperty(P + "app.box.auto.select");
    }

    /**
     * Opening an .spf archive shows its values in the All dialog, and OK then Yes must save them.
     * The imported file must afterwards carry a zip comment that begins with the app name, which
     * archive() never writes.
     */
    @Test
    public void settingsFileImportShowsItsValuesAndSavesThem() throws Exception {
        MainFrame2 frame = TestApp.frame();
        // Copy of the current saved settings with save-window-size switched on.
        File spf = archive("imported.spf", P + "app.save.window.size", "true");
        try {
            // openDocument runs on a separate thread so the test thread stays free to drive the
            // dialog it opens; join then waits up to ten seconds for it to return.
            Thread importer = new Thread(() -> frame.openDocument(spf));
            importer.start();
            ApplicationPreferencesDialog dialog = window(ApplicationPreferencesDialog.class);
            assertTrue(((JCheckBox) TestApp.componentNamed(dialog, "saveSizeCheck")).isSelected());
            click(TestApp.componentNamed(dialog, "okButton"));
            answer("Yes");
            importer.join(10000);
            assertEquals("true", saved().getProperty(P + "app.save.window.size"));
            try (ZipFile zip = new ZipFile(spf)) {
                assertTrue(zip.getComment().startsWith(GdMatApp.getAppName()));
            }
        } finally {
            System.setProperty(P + "app.save.window.size", "false");
            MainFrame2.savePreferences();
        }
    }

    /**
     * Cancelling an import must put back the saved settings, so save-zoom returns to "false" even
     * though the imported archive set it to "true".
     */
    @Test
    public void settingsFileImportCancelRestoresTheSavedSettings() throws Exception {
        MainFrame2 frame = TestApp.frame();
        // Saves first, so that both the archive built next and the settings that Cancel brings
        // back start from the current values.
        MainFrame2.savePreferences();
        File spf = archive("cancelled.spf", P + "app.save.zoom", "true");
        Thread importer = new Thread(() -> frame.openDocument(spf));
        importer.start();
        ApplicationPreferencesDialog dialog = window(ApplicationPreferencesDialog.class);
        assertTrue(((JCheckBox) TestApp.componentNamed(dialog, "saveZoomCheck")).isSelected());
        click(TestApp.componentNamed(dialog, "cancelButton"));
        importer.join(10000);
        assertEquals("false", System.getProperty(P + "app.save.zoom"));
    }

    /**
     * Writes the preferences into an in-memory zip entry and checks two rules. Only keys under the
     * prefix, plus the template-path key, are stored. Loading reads its own entry without closing
     * the zip stream.
     */
    @Test
    public void archiveHoldsOnlyTheAppKeysAndReadsThemBack() throws Exception {
        TestApp.frame();
        String old = System.getProperty(P + "story.back.color");
        try {
            System.setProperty(P + "story.back.color", "#102030");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream out = new ZipOutputStream(bytes);
            out.putNextEntry(new ZipEntry("pref/user.properties"));
            PluginLoader.storeProperties(out);
            // the caller's stream stays open
            out.putNextEntry(new ZipEntry("after"));
            out.close();

            // Overwritten so that the later load has to bring #102030 back from the archive.
            System.setProperty(P + "story.back.color", "#ffffff");
            ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            in.getNextEntry();
            Properties stored = new Properties();
            stored.load(new ByteArrayInputStream(in.readAllBytes()));
            for (String key : stored.stringPropertyNames()) {
                // The key is the assertion message, so a failure names the key that broke the
                // rule.
                assertTrue(key, key.startsWith(P) || key.equals("gdmat.template.path.set"));
            }
            in = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            in.getNextEntry();
            PluginLoader.load(in);
            assertEquals("#102030", System.getProperty(P + "story.back.color"));
            // A next entry found after load shows the stream was left open for the caller,
            // matching the "after" entry written earlier.
            assertNotNull(in.getNextEntry());
        } finally {
            System.setProperty(P + "story.back.color", old);
        }
    }

    /**
     * Reloading PluginLoader reruns its defaults. A set value, app.width 777, must survive, and
     * the cleared zoom type must come back as "1".
     */
    @Test
    public void defaultsFillOnlyUnsetPreferences() throws Exception {
        TestApp.frame();
        String width = System.getProperty(P + "app.width");
        String zoom = System.getProperty(P + "app.canvas.zoom.type");
        try {
            System.setProperty(P + "app.width", "777");
            System.clearProperty(P + "app.canvas.zoom.type");
            // a fresh copy of the class runs its static initializer again
            URL classes = PluginLoader.class.getProtectionDomain().getCodeSource().getLocation();
            // With a null parent the new loader does not delegate to the application loader, so
            // PluginLoader is defined anew instead of reused. System properties stay shared
            // because they belong to the JVM. The try closes the loader.
            try (URLClassLoader loader = new URLClassLoader(new URL[] { classes }, null)) {
                // Passing true initializes the class at once, which runs its static initializer.
                Class.forName(PluginLoader.class.getName(), true, loader);
            }
            assertEquals("777", System.getProperty(P + "app.width"));
            assertEquals("1", System.getProperty(P + "app.canvas.zoom.type"));
        } finally {
            System.setProperty(P + "app.width", width);
            System.setProperty(P + "app.canvas.zoom.type", zoom);
        }
    }

    /**
     * The sign-up dialog must first reject an email without '@'. With a valid address it must post
     * the form through a local HTTP proxy process and save the name and email.
     */
    @Test
    public void signupAtExitChecksTheFormAndSavesTheSignup() throws Exception {
        MainFrame2 frame = TestApp.frame();
        int port;
        // Binds port 0 to get a free port, then closes the socket so the helper process can bind
        // that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File log = new File(TestApp.home, "web_stub.log");
        File out = new File(TestApp.home, "web_stub.out");
        // A Python helper listens on the port and logs what it receives to web_stub.log; its
        // output, errors included, goes to web_stub.out.
        Process stub = new ProcessBuilder("python3", "stubs/web_stub.py", "" + port, log.getPath())
                .redirectErrorStream(true).redirectOutput(out).start();
        try {
            // Polls the helper's output for "listening" for up to ten seconds, so that no request
            // is sent before it can accept one.
            long ready = System.currentTimeMillis() + 10000;
            while (!new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8).contains("listening")) {
                assertTrue("web stand-in did not start", System.currentTimeMillis() < ready);
                Thread.sleep(50);
            }
            // Sends the program's plain http requests through the helper as a proxy; both
            // properties are cleared again in finally.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "" + port);
            // checkSignup is queued on the event thread, where it opens the dialog.
            SwingUtilities.invokeLater(frame::checkSignup);
            SignupDialog dialog = window(SignupDialog.class);
            JTextField name = (JTextField) TestApp.field(dialog, "nameField");
            JTextField email = (JTextField) TestApp.field(dialog, "emailField");
            TestApp.onEdt(() -> {
                name.setText("Ann Test");
                email.setText("ann.example.org");
            });
            click((AbstractButton) TestApp.field(dialog, "joinButton"));
            // The validation message must name the missing '@' symbol.
            assertTrue(answer("OK").contains("'@' symbol required"));

            TestApp.onEdt(() -> email.setText("ann@example.org"));
            click((AbstractButton) TestApp.field(dialog, "joinButton"));
            // Waits up to fifteen seconds for the dialog to close and answers the thank-you
            // message whenever it shows.
            long end = System.currentTimeMillis() + 15000;
            while (dialog.isShowing() && System.currentTimeMillis() < end) {
                // no browser here: the program names the page to visit instead
                JOptionPane pane = TestApp.showingOptionPane();
                if (pane != null && String.valueOf(pane.getMessage()).contains("thank-you")) {
                    answer("OK");
                }
                Thread.sleep(50);
            }
            gone(dialog);
            assertEquals("Ann Test", System.getProperty(P + "signup.name"));
            assertEquals("ann@example.org", saved().getProperty(P + "signup.email"));
            // The helper's log must contain the posted email, which proves the form went over the
            // network.
            String posted = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            assertTrue(posted, posted.contains("ann@example.org"));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            stub.destroy();
        }
    }

    /**
     * Here the reply is a plain HTML page that names no page to open; the sign-up must still be
     * saved and the dialog closed.
     */
    @Test
    public void signupIsSavedWhenTheReplyNamesNoPageToOpen() throws Exception {
        MainFrame2 frame = TestApp.frame();
        // Uses the JDK's built-in HTTP server on a free loopback port, and every request gets
        // status 200 with a fixed body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Drains the request body before the reply is sent.
            exchange.getRequestBody().readAllBytes();
            byte[] page = "<html>Thank you.</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        // clearProperty returns the previous values, which finally uses to restore them.
        String name = System.clearProperty(P + "signup.name");
        String email = System.clearProperty(P + "signup.email");
        try {
            SwingUtilities.invokeLater(frame::checkSignup);
            SignupDialog dialog = window(SignupDialog.class);
            // Points the dialog directly at the local server, so this test needs no proxy.
            dialog.signupUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            JTextField nameField = TestApp.field(dialog, "nameField");
            JTextField emailField = TestApp.field(dialog, "emailField");
            TestApp.onEdt(() -> {
                nameField.setText("Bo Test");
                emailField.setText("bo@example.org");
            });
            click((AbstractButton) TestApp.field(dialog, "joinButton"));
            gone(dialog);
            assertEquals("bo@example.org", saved().getProperty(P + "signup.email"));
        } finally {
            server.stop(0);
            // Both values are restored only when a name existed before the test.
            if (name != null) {
                System.setProperty(P + "signup.name", name);
                System.setProperty(P + "signup.email", email);
            }
        }
    }

    /**
     * Each item must lead to its page, shown either in a message that names it or in the open log.
     */
    @Test
    public void helpMenuOpensTheHelpWebsiteAndUpgradePages() throws Exception {
        MainFrame2 frame = TestApp.frame();
        assertOpens(item(frame, "helpItem"), "http://www.vendor.example/support/help/");
        assertOpens(item(frame, "visitItem"), "http://www.vendor.example");
        assertOpens(item(frame, "upgradeItem"), "http://www.vendor.example/support/upgrade-latest-version/");
    }

    /**
     * The version label must start with "2.2", and a mouse click on the main panel must close the
     * window.
     */
    @Test
    public void aboutBoxShowsTheVersionAndClosesOnAClick() throws Exception {
        MainFrame2 frame = TestApp.frame();
        click(item(frame, "aboutItem"));
        StoryView about = window(StoryView.class);
        JLabel version = (JLabel) TestApp.field(about, "versionValueLabel");
        assertTrue(version.getText().startsWith("2.2"));
        Component panel = (Component) TestApp.field(about, "mainPanel");
        // Builds a MOUSE_CLICKED event at (10,10) with a click count of 1 and dispatches it on the
        // event thread, as a user's click would arrive.
        TestApp.onEdt(() -> panel.dispatchEvent(
                new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 10, 10, 1, false)));
        gone(about);
    }

    /**
     * The Shortcuts menu must be enabled and must list "Save Story: Ctrl+S" as a JLabel.
     */
    @Test
    public void shortcutListIsBuiltFromTheShortcutFile() throws Exception {
        MainFrame2 frame = TestApp.frame();
        JMenu menu = (JMenu) TestApp.field(frame, "shortcutMenu");
        assertTrue(menu.isEnabled());
        boolean found = false;
        for (Component c : menu.getMenuComponents()) {
            // The |= keeps found true once any label matches.
            found |= c instanceof JLabel && ((JLabel) c).getText().equals("Save Story: Ctrl+S");
        }
        assertTrue(found);
    }

    // ---- helpers ----

    /** The settings archive as the program wrote it last. */
    private static Properties saved() throws IOException {
        Properties p = new Properties();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(GdMatApp.getSettingsFile()))) {
            // Only the first entry is read; both the program's archive and archive() put the
            // properties there.
            in.getNextEntry();
            p.load(in);
        }
        return p;
    }

    /** A settings archive with the saved settings and one value changed. */
    private static File archive(String name, String key, String value) throws IOException {
        Properties p = saved();
        p.setProperty(key, value);
        File f = new File(TestApp.home, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            // The entry name pref/user.properties matches the one the archive test writes.
            out.putNextEntry(new ZipEntry("pref/user.properties"));
            p.store(out, null);
        }
        return f;
    }

    private static JMenuItem item(MainFrame2 frame, String name) throws Exception {
        // Menu items are read by field name from the frame through TestApp.field.
        return (JMenuItem) TestApp.field(frame, name);
    }

    /** Clicks the button later on the event thread, as it may open a modal dialog. */
    private static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Waits for a showing window of the type. */
    private static <T extends Window> T window(Class<T> type) throws Exception {
        T window = TestApp.waitForWindow(type);
        // An empty task on the event thread makes the events queued before it finish before the
        // caller touches the window's components.
        TestApp.onEdt(() -> { });
        return window;
    }

    /** Ok in a preferences dialog, Yes to saving the preferences, and the dialog closes. */
    private static void saveAndClose(Window dialog) throws Exception {
        click(TestApp.componentNamed(dialog, "okButton"));
        answer("Yes");
        gone(dialog);
    }

    private static void gone(Window w) throws Exception {
        // Polls every 50 ms for up to ten seconds and fails if the window still shows; idle then
        // lets the program settle before the next step.
        long end = System.currentTimeMillis() + 10000;
        while (w.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(w.isShowing());
        TestApp.idle();
    }

    /** Waits for a message or question and presses its button; returns the message. */
    private static String answer(String button) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        JOptionPane pane;
        while ((pane = TestApp.showingOptionPane()) == null) {
            // Fails after ten seconds if no option pane has appeared.
            assertTrue("no question showing", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        click(TestApp.buttonWithText(pane, button));
        // The message is read from the pane after the click is queued; the pane keeps it even once
        // its dialog closes.
        String message = String.valueOf(pane.getMessage());
        Window dialog = SwingUtilities.getWindowAncestor(pane);
        // Uses the same deadline as the first wait, so the whole answer takes at most about ten
        // seconds, and it returns without failing if the dialog is still showing.
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return message;
    }

    /**
     * Clicks the item and checks the page it opens: with no browser and no open command the
     * program names the page in a message; with the open stand-in on the PATH its log has it.
     */
    private static void assertOpens(JMenuItem item, String url) throws Exception {
        File opened = TestApp.openStubLog();
        // The log's length before the click, so that only text added by this click is searched.
        long before = opened.length();
        click(item);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (TestApp.showingOptionPane() != null) {
                // The trailing space in the expected text keeps the bare site address from
                // matching a message that names a longer page under it.
                assertTrue(answer("OK").contains("Please visit: " + url + " "));
                return;
            }
            if (opened.length() > before) {
                String log = new String(Files.readAllBytes(opened.toPath()), StandardCharsets.UTF_8);
                // Searches only the text appended after the earlier length.
                assertTrue(log.substring((int) before).contains("open " + url));
                return;
            }
            Thread.sleep(50);
        }
        // Reached only when neither a message nor new log text appeared within ten seconds.
        throw new AssertionError("nothing opened " + url);
    }
}
