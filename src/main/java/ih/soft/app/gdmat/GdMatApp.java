package ih.soft.app.gdmat;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.zip.ZipInputStream;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;

import unnamed.AppFrame;
import unnamed.AppPaths;
import unnamed.ErrorLogger;
import unnamed.ExitHandler;
import unnamed.MainFrame;
import unnamed.PluginLoader;
import unnamed.StartupTasks;

/**
 * Main app class.
 */
public class GdMatApp extends SingleFrameApplication {

    // constants
    private static final String shortVersion = "v" + "2.2.0.1".substring(0, 3);
    // read-only fields - from the resource map
    private static final String description;
    /**
     * Resource values are loaded once in the static initializer and shared by every caller.
     */
    private static final ImageIcon icon;    //program icon
    private static final ImageIcon logo;    //logo image
    private static final AppPaths paths;    //application paths helper
    private static final String vendor;
    private static final String homepage;
    private static String currentFile;
    /**
     * Starts true, is set false when startup begins and is only set true again by markReady.
     */
    private static boolean ready = true;
    private MainFrame mainView;

    /**
     * Set the current file name.
     * @param f file name
     */
    public static final void setCurrentFile(String f) {
        currentFile = f;
    }

    public static String getCurrentFile() {
        return currentFile;
    }

    static {
        // open resource map
        ResourceMap resources = Application.getInstance(GdMatApp.class).getContext().getResourceMap(GdMatApp.class);

        icon = resources.getImageIcon("Application.icon");
        logo = resources.getImageIcon("Application.logo");
        description = resources.getString("Application.description");
        vendor = resources.getString("Application.vendor");
        homepage = resources.getString("Application.homepage");
        paths = new AppPaths();

        // load the first entry of the settings archive; failures are ignored
        FileInputStream fis = null;
        // Only the first archive entry is handed to PluginLoader. Any failure, such as a missing
        // settings file, leaves the plugins unloaded without an error, and the streams are closed
        // either way.
        ZipInputStream zin = null;
        try {
            // Forces PluginLoader's class initialization before the settings file is opened.
            Class.forName(PluginLoader.class.getName());
            fis = new FileInputStream(getSettingsFile());
            zin = new ZipInputStream(fis);
            zin.getNextEntry();
            PluginLoader.load(zin);
        } catch (Throwable thr) {
        } finally {
            if (zin != null) {
                try {
                    zin.closeEntry();
                } catch (Exception exc) {
                }
                try {
                    zin.close();
                } catch (Exception exc) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception exc) {
                }
            }
        }
    }

    public GdMatApp() {
        super();
    }

    /**
     * Shows the main view and starts the startup tasks.
     */
    protected void startup() {
        // Marks the app busy until markReady is called once the startup tasks are done.
        ready = false;
        addExitListener(new ExitHandler());

        show(mainView);
        new StartupTasks();
    }

    public static void markReady() {
        ready = true;
    }

    protected void configureWindow(Window root) {
    }

    // creates the main view and passes the command line arguments to its frame
    @Override
    protected void initialize(String[] args) {
        try {
            // The view is built only once, and command line arguments reach it only when its frame
            // is an AppFrame.
            if (mainView == null) {
                mainView = new MainFrame(this);
                if (mainView.getFrame() instanceof AppFrame) {
                    ((AppFrame) mainView.getFrame()).handleArguments((String[]) args);
                }
            }

            super.initialize(args);
        } catch (Throwable exc) {
            ErrorLogger.getInstance();
            ErrorLogger.log(GdMatApp.class, exc);
            JOptionPane.showMessageDialog(null, exc.getMessage() + " Application will exit now.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            this.exit();
            System.exit(-2);
        }
    }

    public static String getName() {
        return "Story Turbo";
    }

    public static String getProductName() {
        return "Story Turbo";
    }

    public static String getShortVersion() {
        return shortVersion;
    }

    public static String getVersion() {
        return "2.2.0.1";
    }

    public static String getDescription() {
        return description;
    }

    public static String getVendor() {
        return vendor;
    }

    public static String getHomepage() {
        return homepage;
    }

    public static String getAppName() {
        return "Story Turbo";
    }

    public static ImageIcon getIcon() {
        return icon;
    }

    public static ImageIcon getLogo() {
        return logo;
    }

    public static String getWindowTitle() {
        return "Story Turbo " + shortVersion;
    }

    public static final File getSettingsFile() {
        return new File(paths.getDataDir(), "STurbo.spf");
    }

    /**
     * Get application log directory.
     * @return requested directory.
     */
    public static File getLogDir() {
        // Created on demand. A failed mkdirs is not reported, so the returned directory may not
        // exist.
        File dir = new File(paths.getDataDir(), "log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Get temp working directory.
     * @return requested directory.
     */
    public static File getTempDir() {
        String tmp, tmp2;
        File tmpDir = null;

        // On Windows the lookup tries TEMP, then TMP, then windir\Temp. Other systems use
        // java.io.tmpdir. If windir is also unset, the path becomes "null\Temp".
        if (GdMatApp.isWindows()) {
            tmp = System.getenv("TEMP");
            if (tmp == null || tmp.equals("")) {
                tmp = System.getenv("TMP");
            }
            if (tmp == null || tmp.equals("")) {
                tmp = System.getenv("windir") + File.separator + "Temp";
            }
            tmpDir = new File(tmp);
        } else {
            tmp2 = System.getProperty("java.io.tmpdir");
            tmpDir = new File(tmp2);
        }

        // A fixed subdirectory name keeps the app's files apart from other users of the temp
        // directory.
        tmpDir = new File(tmpDir, "stoq9t8y9retq4w");

        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        return tmpDir;
    }

    /**
     * Get templates working directory. If no value was set, default Templates
     * subdirectory in current working directory is assumed and set at the first
     * call. Once set, directory can be changed using
     * "ih.soft.api.gdmat.app.box.new.template.dir" system property.
     * @return requested directory.
     */
    public static File getTemplatesDir() {
        File tmpDir;
        // The first call with the property unset stores the default, so later calls return the
        // same path even if user.dir changes.
        String dir = System.getProperty("ih.soft.api.gdmat.app.box.new.template.dir");
        if (dir == null) {
            tmpDir = new File(new File(System.getProperty("user.dir")), "Templates");
            System.setProperty("ih.soft.api.gdmat.app.box.new.template.dir", tmpDir.getAbsolutePath());
        } else {
            tmpDir = new File(dir);
        }

        return tmpDir;
    }

    /**
     * Check if we are running on Windows operating system.
     * @return true if we are running on Windows OS.
     */
    public static final boolean isWindows() {
        // Substring checks on os.name. The "win" test also matches "Darwin", and "mac" matches any
        // name that contains it.
        return System.getProperty("os.name").toLowerCase().contains("win");
    }

    /**
     * Check if we are running on Mac OS X operating system.
     * @return true if we are running on Mac OS X.
     */
    public static final boolean isMac() {
        return System.getProperty("os.name").toLowerCase().contains("mac");
    }

    /**
     * Check if we are running on Linux operating system.
     * @return true if we are running on Linux OS.
     */
    public static final boolean isLinux() {
        return System.getProperty("os.name").toLowerCase().contains("linux");
    }

    /**
     * Open the given location in the browser or with the "open" command.
     * @param loc to open
     * @return true on success.
     */
    public static final boolean openLocation(String loc) {
        boolean success = true;

        try {
            if (loc.toLowerCase().startsWith("http://")) {
                Desktop.getDesktop().browse(new URL(loc).toURI());
            } else {
                Runtime.getRuntime().exec(new String[] {"open", loc});
            }
        } catch (Throwable exc) {
            try {
                Runtime.getRuntime().exec(new String[] {"open", loc});
            } catch (Throwable thr) {
                ErrorLogger.getInstance();
                ErrorLogger.log(thr);
                Toolkit.getDefaultToolkit().beep();
                success = false;
            }
        }
        return success;
    }

    /**
     * Parse hex string in #rrggbb format into an integer representing
     * Color.getRGB() value.
     * @param hex hex string.
     * @return RGB color code in int.
     */
    public static int parseHexColor(String hex) {
        // Expects "#" followed by at least six characters. Fewer throw
        // StringIndexOutOfBoundsException, and any character that is not a hex digit counts as 0.
        // For example "#ff8000" gives red 255, green 128, blue 0, and getRGB() then includes a
        // full alpha of 0xff.
        if (hex == null || hex.equals("") || !hex.startsWith("#")) {
            throw new IllegalArgumentException("Invalid hex value " + hex);
        }

        int tmp1, red, green, blue;

        hex = hex.substring(1).toLowerCase();

        tmp1 = hex.charAt(0);
        if (tmp1 >= '0' && tmp1 <= '9') {
            tmp1 = tmp1 - '0';
        } else if (tmp1 >= 'a' && tmp1 <= 'f') {
            tmp1 = tmp1 - 'a' + 10;
        } else {
            tmp1 = 0;
        }
        red = (tmp1 << 4);

        tmp1 = hex.charAt(1);
        if (tmp1 >= '0' && tmp1 <= '9') {
            tmp1 = tmp1 - '0';
        } else if (tmp1 >= 'a' && tmp1 <= 'f') {
            tmp1 = tmp1 - 'a' + 10;
        } else {
            tmp1 = 0;
        }
        red += tmp1;

        tmp1 = hex.charAt(2);
        if (tmp1 >= '0' && tmp1 <= '9') {
            tmp1 = tmp1 - '0';
        } else if (tmp1 >= 'a' && tmp1 <= 'f') {
            tmp1 = tmp1 - 'a' + 10;
        } else {
            tmp1 = 0;
        }
        green = (tmp1 << 4);

        tmp1 = hex.charAt(3);
        if (tmp1 >= '0' && tmp1 <= '9') {
            tmp1 = tmp1 - '0';
        } else if (tmp1 >= 'a' && tmp1 <= 'f') {
            tmp1 = tmp1 - 'a' + 10;
        } else {
            tmp1 = 0;
        }
        green += tmp1;

        tmp1 = hex.charAt(4);
        if (tmp1 >= '0' && tmp1 <= '9') {
            tmp1 = tmp1 - '0';
        } else if (tmp1 >= 'a' && tmp1 <= 'f') {
            tmp1 = tmp1 - 'a' + 10;
        } else {
            tmp1 = 0;
        }
        blue = (tmp1 << 4);

        tmp1 = hex.charAt(5);
        if (tmp1 >= '0' && tmp1 <= '9') {
            tmp1 = tmp1 - '0';
        } else if (tmp1 >= 'a' && tmp1 <= 'f') {
            tmp1 = tmp1 - 'a' + 10;
        } else {
            tmp1 = 0;
        }
        blue += tmp1;

        return (new Color(red, green, blue)).getRGB();
    }

    /**
     * Convert Color into #rrggbb hex string.
     * @param clr to convert.
     * @return hex value.
     */
    public static String toHexColor(Color clr) {
        // Each channel is padded to two lowercase hex digits, for example Color(255, 8, 0) gives
        // "#ff0800". Alpha is dropped.
        if (clr == null) throw new NullPointerException();

        int r = clr.getRed();
        int g = clr.getGreen();
        int b = clr.getBlue();

        String tmp = "#";
        String tmp2;

        tmp2 = Integer.toHexString(r);
        if (tmp2.length() == 1) {
            tmp2 = "0" + tmp2;
        }
        tmp += tmp2;

        tmp2 = Integer.toHexString(g);
        if (tmp2.length() == 1) {
            tmp2 = "0" + tmp2;
        }
        tmp += tmp2;

        tmp2 = Integer.toHexString(b);
        if (tmp2.length() == 1) {
            tmp2 = "0" + tmp2;
        }
        tmp += tmp2;

        return tmp;
    }

    /**
     * Application entry point.
     * @param args the command line arguments as strings array.
     */
    public static void main(final String[] args) {
        launch(GdMatApp.class, args);
    }

    /**
     * True when temporary copies go to an alternative place. No such place is configured, so the
     * temp copies always go to the temp working directory.
     */
    public static boolean isAltTempMode() {
        return false;
    }

    public static boolean isReady() {
        return ready;
    }
}
