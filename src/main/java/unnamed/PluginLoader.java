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

    private static final String PREFIX = "ih.soft.api.gdmat.";
    private static final String TEMPLATE_PATH_SET = "gdmat.template.path.set";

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
        Properties p = new Properties();
        p.load(in);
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
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith(PREFIX) || key.equals(TEMPLATE_PATH_SET)) {
                p.setProperty(key, System.getProperty(key));
            }
        }
        p.store(out, null);
    }
}
