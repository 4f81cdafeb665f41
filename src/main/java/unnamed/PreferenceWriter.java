package unnamed;

import java.io.IOException;
import java.util.zip.ZipOutputStream;

/**
 * Writes the user's preferences into the current entry of a settings archive.
 */
final class PreferenceWriter {

    private PreferenceWriter() {
    }

    /**
     * Write the preferences; see PluginLoader.storeProperties.
     * @param out archive positioned at the preferences entry.
     * @param close true to close the archive afterwards.
     * @throws IOException on write errors.
     */
    static void write(ZipOutputStream out, boolean close) throws IOException {
        PluginLoader.storeProperties(out);
        // Closing also finishes the archive. Pass false when more entries follow or when the
        // caller closes the archive itself.
        if (close) {
            out.close();
        }
    }
}
