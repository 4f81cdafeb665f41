package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.io.File;

/**
 * Application paths helper. It is created inside GdMatApp's static initializer, before the error
 * log can be opened, so it reports nothing and uses no ErrorLogger.
 */
public final class AppPaths {

    private final File dataDir;

    public AppPaths() {
        // Windows keeps per-user data under APPDATA, Mac OS X under Library/Application Support,
        // other systems in a hidden folder of the home directory.
        String home = System.getProperty("user.home");
        String appData = System.getenv("APPDATA");
        // An unset or empty APPDATA on Windows falls through to the Mac check and then to the home
        // folder.
        if (GdMatApp.isWindows() && appData != null && !appData.equals("")) {
            dataDir = new File(appData, GdMatApp.getAppName());
        } else if (GdMatApp.isMac()) {
            dataDir = new File(new File(new File(home, "Library"), "Application Support"), GdMatApp.getAppName());
        } else {
            // The folder name is fixed here and does not come from getAppName.
            dataDir = new File(home, ".sturbo");
        }
    }

    /**
     * Get the per-user data directory, which holds the settings file and the log directory. It is
     * created when missing.
     * @return requested directory.
     */
    public File getDataDir() {
        if (!dataDir.exists()) {
            // A failed mkdirs is not reported. The directory is returned all the same.
            dataDir.mkdirs();
        }
        return dataDir;
    }
}
