package unnamed;

import com.apple.mrj.MRJQuitHandler;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.filechooser.FileSystemView;

import sun.awt.AppContext;
import sun.swing.SwingUtilities2;

public class MainFrame2 extends JFrame implements MRJQuitHandler, PropertyChangeListener {

    // Renders the visible boxes at 100% zoom, lower layers first and dragged boxes on top.
    private BufferedImage renderImage() {
        // Zoom is forced to 100 so boxes report unscaled geometry; the finally block restores the
        // user's zoom even if rendering throws.
        int oldZoom = zoomSlider.getValue();
        zoomSlider.setValue(100);
        try {
            final Component[] comps = canvas.getComponents();
            // The edge helpers pad the box extents by the widths and heights of the four expander
            // buttons, so the image includes room for them.
            final Rectangle rect = boundsOf(new Point(leftEdge(comps), topEdge(comps)), new Point(rightEdge(comps), bottomEdge(comps)));
            // rect.width and rect.height must be positive or BufferedImage throws; comps here
            // includes every canvas child, visible or not.
            final BufferedImage bi = new BufferedImage(rect.width, rect.height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = bi.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setStroke(new BasicStroke(1f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.setColor(canvas.getBackground());
            // The background is filled before the border and boxes so transparent areas in the
            // ARGB image take the canvas color.
            g.fillRect(0, 0, bi.getWidth(), bi.getHeight());
            canvas.printBorder(g);
            // Offsets are clamped to zero or below: a bounds origin left of or above zero shifts
            // every box right or down by that amount, while a positive origin leaves boxes at
            // their canvas coordinates. With rect.x = -30, a box at x = 10 is drawn at 40.
            int dX = rect.x;
            int dY = rect.y;
            if (dX > 0) {
                dX = 0;
            }
            if (dY > 0) {
                dY = 0;
            }
            if (comps != null && comps.length > 0) {
                Vector<Integer> lx = new Vector<Integer>();
                for (int i = 0; i < comps.length; ++i) {
                    if (comps[i] instanceof TextBox && comps[i].isVisible()) {
                        Integer I = ((TextBox) comps[i]).getLeft();
                        if (!lx.contains(I)) {
                            lx.add(I);
                        }
                    }
                }
                int[] zx = sortInts(lx.toArray(new Integer[0]));
                for (int i = 0; i < zx.length; ++i) {
                    // The inner scan over all components runs once per distinct getLeft value, so
                    // boxes sharing a value paint in component order and lower values paint first;
                    // cost grows with distinct values times component count.
                    for (int z = 0; z < comps.length; ++z) {
                        if (comps[z] instanceof TextBox && comps[z].isVisible() && ((TextBox) comps[z]).getLeft() == zx[i] && JLayeredPane.getLayer((TextBox) comps[z]) != JLayeredPane.DRAG_LAYER) {
                            final int x = ((TextBox) comps[z]).getX();
                            final int y = ((TextBox) comps[z]).getY();
                            final int cX = x - dX;
                            final int cY = y - dY;
                            final BufferedImage zi = ((TextBox) comps[z]).renderToImage();
                            g.drawImage(zi, cX, cY, null);
                        }
                    }
                }
                // Drag-layer boxes are skipped above and painted in this separate pass so they
                // always land on top of every other box.
                for (int i = 0; i < comps.length; ++i) {
                    if (comps[i] instanceof TextBox && comps[i].isVisible() && JLayeredPane.getLayer((TextBox) comps[i]) == JLayeredPane.DRAG_LAYER) {
                        final int x = ((TextBox) comps[i]).getX();
                        final int y = ((TextBox) comps[i]).getY();
                        final int cX = x - dX;
                        final int cY = y - dY;
                        final BufferedImage zi = ((TextBox) comps[i]).renderToImage();
                        g.drawImage(zi, cX, cY, null);
                    }
                }
            }
            g.dispose();
            return bi;
        } finally {
            zoomSlider.setValue(oldZoom);
        }
    }

    /**
     * Returns a primitive copy in ascending order using bubble sort; the input array is left
     * unchanged. An empty input yields an empty array.
     */
    private static int[] sortInts(Integer[] ix) {
        final int s = ix.length;
        final int[] ia = new int[s];
        for (int i = 0, ub = s; i < ub; ++i) {
            ia[i] = ix[i];
        }
        for (int i = 0, ub = s; i < ub; ++i) {
            // Each pass moves the largest remaining value to the end, so the upper bound shrinks
            // by one per pass.
            for (int z = 1, uz = s - i; z < uz; ++z) {
                if (ia[z - 1] > ia[z]) {
                    final int t = ia[z - 1];
                    ia[z - 1] = ia[z];
                    ia[z] = t;
                }
            }
        }
        return ia;
    }

    /**
     * With no components, min stays -1 and the result is -1 minus the left button width; callers
     * get a padded edge rather than an error.
     */
    private int leftEdge(Component[] comps) {
        int min = -1;
        if (comps.length > 0) {
            min = comps[0].getX();
        }
        for (int i = 1, ub = comps.length; i < ub; ++i) {
            final int X = comps[i].getX();
            if (X < min) {
                min = X;
            }
        }
        return min - leftButton.getWidth();
    }

    private int topEdge(Component[] comps) {
        int min = -1;
        if (comps.length > 0) {
            min = comps[0].getY();
        }
        for (int i = 1, ub = comps.length; i < ub; ++i) {
            final int X = comps[i].getY();
            if (X < min) {
                min = X;
            }
        }
        return min - topButton.getHeight();
    }

    /**
     * Right edge is the largest x plus width, padded by the right button width. With boxes ending
     * at 120 and 300 and a 20px button, returns 320.
     */
    private int rightEdge(Component[] comps) {
        int max = -1;
        if (comps.length > 0) {
            max = comps[0].getX() + comps[0].getWidth();
        }
        for (int i = 1, ub = comps.length; i < ub; ++i) {
            final int X = comps[i].getX() + comps[i].getWidth();
            if (X > max) {
                max = X;
            }
        }
        return max + rightButton.getWidth();
    }

    private int bottomEdge(Component[] comps) {
        int max = -1;
        if (comps.length > 0) {
            max = comps[0].getY() + comps[0].getHeight();
        }
        for (int i = 1, ub = comps.length; i < ub; ++i) {
            final int X = comps[i].getY() + comps[i].getHeight();
            if (X > max) {
                max = X;
            }
        }
        return max + bottomButton.getHeight();
    }

    final GdMatApp app;
    final CanvasPanel canvas;
    final CanvasPane scroller;
    
    final ColorChooserDialog canvasColorDialog;

    private PropertyChangeSupport changeSupport;
    private int mode = 0;
    SelectionGroup boxes = null;
    private int selection = -1;
    private int scale = 1;
    private int step = 1;
    StoDocument story = null;

    final void exportToClipboard() {
        try {
            if (story == null) {
                // Exporting with no open story reports a cancellation through rethrow instead of
                // returning silently.
                throw new SaveCancelledException();
            }
            // Only one action runs at a time; a second request while another is pending just
            // beeps.
            if (pendingAction != null) {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            pendingAction = "Export to Clipboard";
            notifyChange("STARTED", false, true);
            notifyChange("MESSAGE", null, "Exporting...");
            try {
                final BufferedImage bi = renderImage();
                getClipboard().setContents(new ImageTransferable(bi), null);
                ErrorLogger.getInstance().log(MainFrame2.class, "Image exported.");
            } finally {
                notifyChange("DONE", false, true);
                pendingAction = null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    private final Object clipboardKey;

    // Uses a private per-context clipboard when the system clipboard cannot be accessed.
    private Clipboard getClipboard() {
        try {
            // Any exception while checking or fetching the system clipboard falls through to the
            // per-context clipboard.
            if(SwingUtilities2.canAccessSystemClipboard())
                return getToolkit().getSystemClipboard();
        } catch(Exception e) {
        }
        // The fallback clipboard is stored in the current AppContext under clipboardKey, so
        // repeated exports in one context share the same instance.
        Clipboard clipboard = (Clipboard)AppContext.getAppContext().get(clipboardKey);
        if(clipboard == null) {
            clipboard = new Clipboard("Sandboxed Component Clipboard");
            AppContext.getAppContext().put(clipboardKey, clipboard);
        }
        return clipboard;
    }

    StoryView aboutDialog = null;
    ApplicationPreferencesDialog applicationPreferencesDialog;
    private BoxPreferencesDialog boxPreferencesDialog;
    private StoryPropertiesDialog statisticsDialog = null;

    final void showStatistics() {
        if (story == null) {
            return;
        }
        if (pendingAction != null) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        pendingAction = "Statistics";
        if (statisticsDialog == null) {
            statisticsDialog = new StoryPropertiesDialog(this);
        }
        // types[0] counts every non-ImageBox item and types[1] counts ImageBox items.
        Vector items = boxes.items;
        int[] types = new int[2];
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i) instanceof ImageBox) {
                ++types[1];
            } else {
                ++types[0];
            }
        }
        int total = 0;
        for (int i = 0; i < items.size(); ++i) {
            total += ((Box) items.get(i)).getWordCount();
        }
        statisticsDialog.setStoryValues(canvas.getX2(), canvas.getY2(), zoomSlider.getValue(), types[0], types[1], total);
        statisticsDialog.setVisible(true);
        if (statisticsDialog.getResult() == 1) {
            int width = statisticsDialog.getStoryWidth();
            int height = statisticsDialog.getStoryHeight();
            // The chosen story size is never smaller than the bounding box of the current boxes,
            // so existing boxes cannot fall outside the canvas.
            Box[] _boxes = (Box[]) boxes.items.toArray(new Box[0]);
            Rectangle bounds = boundsOf(new Point(minX(_boxes), minY(_boxes)), new Point(maxX(_boxes), maxY(_boxes)));
            if (width < bounds.width) {
                width = bounds.width;
            }
            if (height < bounds.height) {
                height = bounds.height;
            }
            scroller.setCanvasSize(new Rectangle(0, 0, width, height));
            repaint();
            validate();
        }
        // If the dialog or sizing code throws, pendingAction stays set and later actions keep
        // beeping.
        pendingAction = null;
    }
    
    public final void showBoxPreferences() {
        if (boxPreferencesDialog == null) {
            boxPreferencesDialog = new BoxPreferencesDialog(this);
            boxPreferencesDialog.setLocationRelativeTo(this);
        }
        boxPreferencesDialog.setVisible(true);
        // A result of 1 is taken as confirmation; any other result leaves preferences untouched.
        if (boxPreferencesDialog.getResult() == 1) {
            try {
                savePreferences();
                applyPreferences();
            } catch (Exception x) {
                ErrorLogger.getInstance().log(MainFrame2.class, x);
                // The frame is de-iconified before the error dialog so the message is visible.
                setExtendedState(getExtendedState() & ~ICONIFIED);
                JOptionPane.showMessageDialog(this, "Failed to save Box preferences.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    FileDialog fileDialog = null;

    /**
     * Loads preferences from the given zip's first entry, shows the preferences dialog, and on
     * confirm writes the settings back into that same file; on cancel the settings file is read
     * again to restore the previous values.
     */
    private void openDocument(File f) {
        FileInputStream fi = null;
        ZipInputStream zi = null;
        try {
            fi = new FileInputStream(f);
            zi = new ZipInputStream(fi);
            // Only the first entry is read; its name is not checked.
            zi.getNextEntry();
            PluginLoader.loadProperties(zi);
            final ApplicationPreferencesDialog dialog = new ApplicationPreferencesDialog(this);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
            if (dialog.getResult() == 1) {
                try {
                    final Properties p = new Properties();
                    FileOutputStream fo = null;
                    ZipOutputStream zo = null;
                    try {
                        // Opening the output stream truncates f, which is still open for reading
                        // through fi and zi.
                        fo = new FileOutputStream(f);
                        zo = new ZipOutputStream(fo);
                        zo.setComment(new StringBuilder(GdMatApp.getAppName()).append("\r\nVersion: ").append(GdMatApp.getShortVersion().substring(1)).append("\r\nCopyright ").append('\u00a9').append("2010-2012 Alex Example\r\nSupported by Example Works Inc.").toString());
                        zo.putNextEntry(new ZipEntry("pref/user.properties"));
                        PluginLoader.storeProperties(zo);
                        zo.flush();
                        zo.finish();
                        zo.close();
                        // Streams are nulled after a normal close so the finally block does not
                        // close them a second time.
                        zo = null;
                        fo.flush();
                        fo.close();
                        fo = null;
                    } finally {
                        if (zo != null) {
                            try {
                                zo.flush();
                                zo.finish();
                            } catch (Exception ign) {
                            }
                            try {
                                zo.close();
                            } catch (Exception ign) {
                            }
                        }
                        if (fo != null) {
                            try {
                                fo.flush();
                                fo.close();
                            } catch (Exception ign) {
                            }
                        }
                    }
                    savePreferences();
                    applyPreferences();
                } catch (Exception x) {
                    ErrorLogger.getInstance().log(MainFrame2.class, x);
                    setExtendedState(getExtendedState() & ~ICONIFIED);
                    JOptionPane.showMessageDialog(this, "Failed to save Application preferences.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
                }
            } else {
                try {
                    zi.closeEntry();
                } catch (Exception ign) {
                }
                try {
                    zi.close();
                } catch (Exception ign) {
                }
                try {
                    fi.close();
                } catch (Exception ign) {
                }
                // The reloaded streams replace fi and zi, so the outer finally closes these rather
                // than the already closed ones.
                fi = new FileInputStream(GdMatApp.getSettingsFile());
                zi = new ZipInputStream(fi);
                zi.getNextEntry();
                PluginLoader.loadProperties(zi);
            }
        } catch (Exception pffft) {
        } finally {
            if (zi != null) {
                try {
                    zi.closeEntry();
                } catch (Exception ign) {
                }
                try {
                    zi.close();
                } catch (Exception ign) {
                }
            }
            if (fi != null) {
                try {
                    fi.close();
                } catch (Exception ign) {
                }
            }
        }
    }
    
    final void showApplicationPreferences() {
        if (applicationPreferencesDialog == null) {
            applicationPreferencesDialog = new ApplicationPreferencesDialog(this);
            applicationPreferencesDialog.setLocationRelativeTo(this);
        }
        applicationPreferencesDialog.setVisible(true);
        if (applicationPreferencesDialog.getResult() == 1) {
            try {
                savePreferences();
                applyPreferences();
            } catch (Exception x) {
                ErrorLogger.getInstance().log(MainFrame2.class, x);
                setExtendedState(getExtendedState() & ~ICONIFIED);
                JOptionPane.showMessageDialog(this, "Failed to save Application preferences.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    AutoSaver autoSaver = null;

    /**
     * Writes all properties into a single zip entry, pref/user.properties, in the settings file.
     * Any failure is passed to rethrow.
     */
    static void savePreferences() {
        try {
            final Properties p = new Properties();
            FileOutputStream fo = null;
            ZipOutputStream zo = null;
            try {
                fo = new FileOutputStream(GdMatApp.getSettingsFile());
                zo = new ZipOutputStream(fo);
                // substring(1) drops the first character of the short version string and throws if
                // that string is empty.
                zo.setComment(new StringBuilder(GdMatApp.getAppName()).append("\r\nVersion: ").append(GdMatApp.getShortVersion().substring(1)).append("\r\nCopyright ").append('\u00a9').append("2010-2012 Alex Example\r\nSupported by Example Works Inc.").toString());
                zo.putNextEntry(new ZipEntry("pref/user.properties"));
                PluginLoader.storeProperties(zo);
                zo.flush();
                zo.finish();
                zo.close();
                zo = null;
                fo.flush();
                fo.close();
                fo = null;
            } finally {
                if (zo != null) {
                    try {
                        zo.flush();
                        zo.finish();
                    } catch (Exception ign) {
                    }
                    try {
                        zo.close();
                    } catch (Exception ign) {
                    }
                }
                if (fo != null) {
                    try {
                        fo.flush();
                        fo.close();
                    } catch (Exception ign) {
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    Timer autoScrollTimer = null;
    Timer timer = null;
    Timer dragTimer = null;
    Timer repaintTimer = null;
    int autoscrollInterval = 10;
    int scrollStep = 4;
    String pendingAction;

    /**
     * Applies preferences read from system properties; each group is in its own try so one missing
     * or malformed value does not stop the rest.
     */
    final void applyPreferences() {
        Color clr;
        try {
            clr = new Color(GdMatApp.parseHexColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
        } catch (Exception ign) {
            // An unparsable or absent background color falls back to light gray 242,242,242.
            clr = new Color(242, 242, 242);
        }
        notifyChange("CANVAS_BACKGROUND", null, clr);
        try {
            int i;
            // A value of -1 turns autosave off; any other integer becomes the autosave interval.
            boolean b = (i = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.story.save.after"))) != -1;
            if (b) {
                if (autoSaver != null) {
                    // An active saver is stopped before its interval changes, then restarted with
                    // the new value.
                    if (autoSaver.isActive()) {
                        autoSaver.stop();
                    }
                    autoSaver.interval = i;
                    autoSaver.start();
                } else {
                    autoSaver = new AutoSaver(this, i);
                    autoSaver.start();
                }
            } else {
                if (autoSaver != null) {
                    autoSaver.stop();
                }
            }
        } catch (Exception ign) {
        }
        try {
            final int width = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.width"));
            final int height = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.height"));
            final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            final int w = dim.width;
            final int h = dim.height;
            boolean b = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.start.maximized"));
            // Only maximizing is applied; the parsed width, height and screen size are not used
            // after parsing.
            if (b) {
                setExtendedState(MAXIMIZED_BOTH);
            }
        } catch (Exception ign) {
        }
        try {
            final int w = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.width"));
            final int h = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.height"));
            TextBox.defaultWidth = w;
            TextBox.defaultHeight = h;
        } catch (Exception ign) {
        }
        try {
            final int zo = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type"));
            // Only types 1, 5 and 6 select a menu check; other values leave the checks as they
            // were.
            switch (zo) {
                case 1: {
                    leftZoomCheck.setSelected(true);
                    break;
                }
                case 5: {
                    gridMenuItem.setSelected(true);
                    break;
                }
                case 6: {
                    boxMidCheck.setSelected(true);
                    break;
                }
            }
        } catch (Exception ign) {
        }
        try {
            Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.canvas.scroll.type"));
        } catch (Exception ign) {
        }
        layeredPane.getWidth();
        layeredPane.getHeight();
        scrollStep = 10;
        // The cast assumes the toolkit reports an Integer for DnD.Autoscroll.interval; a null
        // value throws here, outside any try.
        autoscrollInterval = ((Integer) Toolkit.getDefaultToolkit().getDesktopProperty("DnD.Autoscroll.interval")).intValue();
        if (fileDialog != null) {
            String dir = System.getProperty("ih.soft.api.gdmat.app.document.save.dir");
            // An empty or unset save directory is replaced by the platform default directory and
            // written back to the property.
            if (dir == null || dir.equals("")) {
                dir = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
                System.setProperty("ih.soft.api.gdmat.app.document.save.dir", dir);
            }
            fileDialog.setDirectory(new File(dir).getAbsolutePath());
        }
        if (Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.tooltip.enabled"))) {
            // getResource returning null would make toString throw; the tooltip requires the
            // info.png resource to be present.
            final String ttt = new StringBuilder("<html><body><div style=\"margin: 5px;\"><div style=\"background-image: url('").append(getClass().getResource("/ih/soft/app/gui/resources/info.png").toString()).append("'); background-repeat: no-repeat; padding-left: 16px; padding-top: 1px; padding-right: 0px; padding-bottom: 5px;\"><b>Click to expand</b></div><div>Alt+Click / Right click to shrink</div></div></body></html>").toString();
            topButton.setToolTipText(ttt);
            bottomButton.setToolTipText(ttt);
            leftButton.setToolTipText(ttt);
            rightButton.setToolTipText(ttt);
        } else {
            topButton.setToolTipText(null);
            bottomButton.setToolTipText(null);
            leftButton.setToolTipText(null);
            rightButton.setToolTipText(null);
        }
        // Running timers are stopped and dropped so they are recreated with the new scroll step
        // and interval.
        if (autoScrollTimer != null) {
            autoScrollTimer.stop();
        }
        if (timer != null) {
            timer.stop();
        }
        if (dragTimer != null) {
            dragTimer.stop();
        }
        if (repaintTimer != null) {
            repaintTimer.stop();
        }
        autoScrollTimer = null;
        timer = null;
        dragTimer = null;
        repaintTimer = null;
    }

    public final int getMinX() {
        // 1000000 is returned when there are no boxes; every item is cast to TextBox, so other
        // types throw.
        int min = 1000000;
        Vector items = boxes.items;
        for (int i = 0; i < items.size(); ++i) {
            final int X = ((TextBox) items.get(i)).getX();
            if (X < min) {
                min = X;
            }
        }
        return min;
    }

    public final int getMinY() {
        int min = 1000000;
        Vector items = boxes.items;
        for (int i = 0; i < items.size(); ++i) {
            final int Y = ((TextBox) items.get(i)).getY();
            if (Y < min) {
                min = Y;
            }
        }
        return min;
    }
    
    private void openLink(String url) {
        if (url == null) {
            return;
        }
        try {
            // Falls back to the open command when Desktop browsing is unsupported or fails, and
            // shows the link to the user only if that also fails.
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().browse(new URL(url).toURI());
            } else {
                throw new RuntimeException();
            }
        } catch (Throwable x) {
            try {
                Runtime.getRuntime().exec(new String[] {"open", url});
            } catch (Throwable xx) {
                setExtendedState(getExtendedState() & ~ICONIFIED);
                JOptionPane.showMessageDialog(this, new StringBuilder("We are unable to take you to the requested site right now.\nPlease visit: ").append(url).append(" -manually.").toString(), GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    private JButton addBoxButton;
    private JCheckBoxMenuItem boxMidCheck;
    private JMenu editMenu;
    JLayeredPane layeredPane;
    private JCheckBoxMenuItem gridMenuItem;
    private JMenuItem saveMenuItem;
    private JMenuItem descriptionItem;
    JButton bottomButton;
    private JMenuItem exitItem;
    private JMenuItem exportMenuItem2;
    private JMenuItem printMenuItem;
    private JMenuItem aboutMenuItem2;
    JButton leftButton;
    private JCheckBoxMenuItem leftZoomCheck;
    private JMenuItem exportRtfItem;
    private JMenuItem cutItem2;
    private JMenuItem closeMenuItem2;
    private JMenuItem cloneMenuItem;
    JButton rightButton;
    private JMenuItem menuItemNTop;
    JButton topButton;
    JSlider zoomSlider;
    
}
