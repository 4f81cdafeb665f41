package unnamed;

import java.io.IOException;
import java.util.Properties;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Reads and writes the user's preferences, the System properties of the application, in the
 * current entry (pref/user.properties) of a settings archive. The caller positions, closes and
 * finishes the archive streams; they are never closed here.
 */
public final class PluginLoader {

    /**
     * Saved keys start with this prefix. Every DEFAULTS key except TEMPLATE_PATH_SET does, which
     * is why storeProperties checks that key separately.
     */
    private static final String PREFIX = "ih.soft.api.gdmat.";
    private static final String TEMPLATE_PATH_SET = "gdmat.template.path.set";

    /**
     * First-run values of the preferences the application reads, taken from the preference
     * dialogs' controls and the readers' own fallbacks. The canvas size, the template and save
     * folders, the recent list and the sign-up data stay unset: their readers give "unset" its
     * own meaning (twice the screen size, the templates folder, the file chooser's folder, an
     * empty list, not signed up).
     */
    private static final String[][] DEFAULTS = {
        {"ih.soft.api.gdmat.app.width", "1024"},
        {"ih.soft.api.gdmat.app.height", "768"},
        {"ih.soft.api.gdmat.app.start.maximized", "false"},
        {"ih.soft.api.gdmat.app.save.window.size", "false"},
        {"ih.soft.api.gdmat.app.save.zoom", "false"},
        {"ih.soft.api.gdmat.app.tooltip.enabled", "true"},
        // zoom types: 1 = left-top, 5 = centered, 6 = box mid
        {"ih.soft.api.gdmat.app.canvas.zoom.type", "1"},
        // index of the scroll combo's entry ("FAST")
        {"ih.soft.api.gdmat.app.canvas.scroll.type", "0"},
        {"ih.soft.api.gdmat.app.box.width", "400"},
        {"ih.soft.api.gdmat.app.box.height", "300"},
        {"ih.soft.api.gdmat.app.box.back.color", "#ffffff"},
        {"ih.soft.api.gdmat.app.box.border.color", "#000000"},
        {"ih.soft.api.gdmat.app.box.border.width", "0"},
        {"ih.soft.api.gdmat.app.box.same.color", "false"},
        {"ih.soft.api.gdmat.app.box.opaque", "false"},
        {"ih.soft.api.gdmat.app.box.auto.select", "false"},
        {"ih.soft.api.gdmat.app.box.data.put.line", "false"},
        {"ih.soft.api.gdmat.app.box.image.keepRatio", "true"},
        {"ih.soft.api.gdmat.app.box.image.fitBox", "true"},
        {"ih.soft.api.gdmat.app.box.image.rescale", "true"},
        {"ih.soft.api.gdmat.app.box.image.limit", "500"},
        {"ih.soft.api.gdmat.app.box.new.last.template", "false"},
        {"ih.soft.api.gdmat.story.back.color", "#b0c4de"},
        // seconds between auto saves; -1 = off
        {"ih.soft.api.gdmat.story.save.after", "-1"},
        {TEMPLATE_PATH_SET, "false"},
    };

    static {
        // Runs before the settings archive is loaded, so saved values replace these.
        for (String[] pref : DEFAULTS) {
            // A value already given, for example by -D on the command line, is kept; defaults only
            // fill gaps.
            if (System.getProperty(pref[0]) == null) {
                System.setProperty(pref[0], pref[1]);
            }
        }
    }

    /**
     * Static utility; no instances.
     */
    private PluginLoader() {
    }

    /**
     * Load the saved preferences at startup.
     * @param in archive positioned at the preferences entry.
     * @throws IOException on read errors.
     */
    public static void load(ZipInputStream in) throws IOException {
        loadProperties(in);
    }

    /**
     * Copy the properties of the current entry into the System properties.
     * @param in archive positioned at the preferences entry.
     * @throws IOException on read errors.
     */
    public static void loadProperties(ZipInputStream in) throws IOException {
        // Properties.load reads ISO 8859-1 with escapes and leaves the stream open, so the archive
        // can go on to further entries.
        Properties p = new Properties();
        p.load(in);
        // Saved values override both defaults and -D values of the same key. Keys absent from the
        // entry keep their current value.
        System.getProperties().putAll(p);
    }

    /**
     * Write the application's System properties into the current entry.
     * @param out archive positioned at the preferences entry.
     * @throws IOException on write errors.
     */
    public static void storeProperties(ZipOutputStream out) throws IOException {
        // Only the application's own keys are saved; the JVM's properties (user.dir, java.*)
        // must not come back on the next start.
        Properties p = new Properties();
        // stringPropertyNames skips entries whose key or value is not a String.
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith(PREFIX) || key.equals(TEMPLATE_PATH_SET)) {
                p.setProperty(key, System.getProperty(key));
            }
        }
        // With a null comment, only the timestamp line is written above the entries. store flushes
        // the stream and leaves it open.
        p.store(out, null);
    }
}
