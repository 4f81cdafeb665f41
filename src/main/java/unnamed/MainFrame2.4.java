package unnamed;

import com.apple.mrj.MRJQuitHandler;

import ih.soft.app.gdmat.GdMatApp;
import ih.soft.app.gui.component.Editor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

import lombok.SneakyThrows;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class MainFrame2 extends JFrame implements MRJQuitHandler, PropertyChangeListener
{
  final GdMatApp app;
  final CanvasPanel canvas;

  final JButton actionButton;
  private int mode = 0;
  SelectionGroup boxes = null;
  private int selection = -1;
  private int scale = 1;
  private int step = 1;
  StoDocument story = null;
  StoryView aboutDialog = null;
  FileDialog fileDialog = null;
  AutoSaver autoSaver = null;
  int scrollStep = 4;
  String pendingAction;
  Vector recentFiles;
  private JMenuItem activeZoomItem;
  private JMenuItem saveMenuItem;
  private JMenuItem closeStoryItem;
  private JMenuItem closeMenuItem;
  private JMenuItem cutItem;
  private JMenuItem exportRtfItem;
  private JMenuItem closeMenuItem2;
  private JMenuItem cloneMenuItem;
  private JMenuItem boldMenuItem;
  private JMenuItem menuItemMTop;
  private JMenuItem menuItemNTop;
  ToggleIconButton undoButton;
  ToggleIconButton redoButton;

  /**
   * On show, the frame size is read from system properties and clamped to the screen, with 100 px
   * spare in width and 150 px in height. For example, 2000 on a 1920-wide screen becomes 1820.
   */
  @Override
  public void setVisible(boolean visible)
  {
    boolean isFirstTime = false;
    if (visible)
    {
      try
      {
        Dimension maxDim = Toolkit.getDefaultToolkit().getScreenSize();
        int width = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.width"));
        if (width > maxDim.width - 100)
        {
          width = maxDim.width - 100;
        }
        int height = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.height"));
        if (height > maxDim.height - 150)
        {
          height = maxDim.height - 150;
        }
        setSize( new Dimension(width,height) );
        validate();
      }
      catch(Exception ex1)
      {
      }
      setLocationRelativeTo(null);
      boolean maximized = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.start.maximized"));
      if (maximized)
      {
        setExtendedState(Frame.MAXIMIZED_BOTH);
      }
      // Only on macOS, and only when no settings file exists yet, is the launch treated as a first
      // run that needs the license dialog.
      if (!GdMatApp.getSettingsFile().exists() && GdMatApp.isMac())
      {
        isFirstTime = true;
      }
    }
    if (isFirstTime)
    {
      LicenseDialog ld = new LicenseDialog(this);
      ld.setVisible(true);
      // Any result other than 1 marks the app ready and exits instead of showing the frame.
      if (ld.getResult() != 1)
      {
        GdMatApp.markReady();
        app.exit();
      }
      else
      {
        int state = getExtendedState();
        // Clears only the ICONIFIED bit, so a maximised state set above is kept.
        state = state&~Frame.ICONIFIED;
        setExtendedState(state);
      }
    }
    super.setVisible(visible);
  }





  /**
   * Starts a new untitled story of the given type. An open story that refuses to close, or any
   * pending action, stops it.
   */
  private void newStory(int documentType)
  {
    if (story != null)
    {
      if (!closeStory())
        return;
    }
    if (pendingAction != null)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    pendingAction = "New Story";
    try
    {
      notifyChange("started", Boolean.valueOf(false), Boolean.valueOf(true));
      notifyChange("message", null, "Creating a new story...");
      StoDocument document = new StoDocument();
      document.addChangeListener((PropertyChangeListener)this);
      document.setDocumentTypeStrict(documentType);
      boolean result;
      String lastTemplate;
      // The last template path is used only when the flag is true and the path property is set.
      // Otherwise the built-in template resource is loaded.
      if (Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.new.last.template")) &&
          (lastTemplate = System.getProperty("ih.soft.api.gdmat.app.box.new.template.path")) != null)
      {
        result = openStoryTemplate(new File(lastTemplate));
      }
      else
      {
        result = loadTemplate(StoDocument.class.getResourceAsStream("/ih/soft/api/text/sto/templates/template1.sto"));
      }
      if (result)
      {
        Enumeration enu = boxes.items.elements();
        while(enu.hasMoreElements())
        {
          TextBox item = (TextBox)enu.nextElement();
          item.resetEditState();
        }
        canvas.clearModified();
        // This client property drives the macOS window's "edited" indicator.
        getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
        if (canvas != null)
        {
          document.setCanvas(canvas);
          document.setPrintSettings(this);
        }
        setEditingEnabled(true);
        if ((autoSaver != null) && (autoSaver.isEnabled()))
        {
          autoSaver.fileChanged();
        }
      }
    }
    catch (Exception ex)
    {
      setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
      JOptionPane.showMessageDialog(this, "Failed to create a new document. " + ex.getMessage(), GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
    }
    finally
    {
      notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
      pendingAction = null;
    }
    // Runs after the finally block, so the undo and redo buttons are rebound even when creation
    // failed. They stay unchanged when no box is focused.
    CanvasPanel.sharedBox = focusedBox((Box[]) boxes.getSelected());
    ResourceMap resourceMap = ((GdMatApp) Application.getInstance(GdMatApp.class)).getContext()
        .getResourceMap(Editor.class);
    if( CanvasPanel.sharedBox != null )
    {
      undoButton.setAction(CanvasPanel.sharedBox.getUndoManager().getUndoAction());
      undoButton.setIcon(resourceMap.getImageIcon("undo.icon"));
      undoButton.setEnabled(CanvasPanel.sharedBox.getUndoManager().canUndo());
      redoButton.setAction(CanvasPanel.sharedBox.getUndoManager().getRedoAction());
      redoButton.setIcon(resourceMap.getImageIcon("redo.icon"));
      redoButton.setEnabled(CanvasPanel.sharedBox.getUndoManager().canRedo());
    }
  }


  /**
   * Reads a template stream into a new document and resets the frame to an untitled state. Any
   * Exception or Error is logged and rethrown as DocumentException.
   */
  private boolean loadTemplate(InputStream inputStream) throws DocumentException
  {
    try
    {
      StoDocument document = new StoDocument();
      document.addChangeListener((PropertyChangeListener)this);
      StoDocument.readFromStream(inputStream, document);
      resetLayout();
      // File and description are cleared so the first save asks for a name instead of overwriting
      // the template.
      story.setFile((File)null);
      story.setDescription((String)null);
      setTitle(GdMatApp.getProductName() + " " + GdMatApp.getShortVersion() + " - Untitled");
      if ((autoSaver != null) && (autoSaver.isEnabled()))
      {
        autoSaver.fileChanged();
      }
      return true;
    }
    catch (Exception ex)
    {
      ErrorLogger.getInstance();
      ErrorLogger.log(MainFrame2.class, ex);
      throw new DocumentException(ex.getMessage());
    }
    catch (Error err)
    {
      ErrorLogger.getInstance();
      ErrorLogger.log(MainFrame2.class, err);
      throw new DocumentException(err.getMessage());
    }
  }

  @SneakyThrows
  final boolean openStoryTemplate(File file)
  {
    if (story != null)
    {
      // pendingAction is cleared while closeStory runs and restored afterwards, so the caller's
      // action label survives. If closeStory refuses, it stays null.
      String oldAction = pendingAction;
      pendingAction = null;
      if (!closeStory())
        return false;
      pendingAction = oldAction;
    }
    try
    {
      notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
      notifyChange("MESSAGE", null, "Opening: " + file.getName());
      // Any failure, including a missing or non-.sto file, is logged and rethrown as a
      // DocumentException carrying only the message.
      if ((file == null) || (!file.exists()))
      {
        throw new FileNotFoundException("File does not exists.");
      }
      else if (!StoDocument.isStoFile(file))
      {
        throw new DocumentException("Invalid story template format.");
      }
      StoDocument document = new StoDocument();
      document.addChangeListener((PropertyChangeListener)this);
      StoDocument.readFromFile(file, document);
      resetLayout();
      story.setFile((File)null);
      story.setDescription((String)null);
      setTitle(GdMatApp.getProductName() + " " + GdMatApp.getShortVersion() + " - Untitled");
      if ((autoSaver != null) && (autoSaver.isEnabled()))
      {
        autoSaver.fileChanged();
      }
    }
    catch (Exception ex)
    {
      ErrorLogger.getInstance();
      ErrorLogger.log(MainFrame2.class, ex);
      throw new DocumentException(ex.getMessage());
    }
    catch (Error err)
    {
      ErrorLogger.getInstance();
      ErrorLogger.log(MainFrame2.class, err);
      throw new DocumentException(err.getMessage());
    }
    return true;
  }


  /**
   * Replaces the current story with the one in file. The current story must close first, and a
   * refusal returns false with nothing loaded.
   */
  @SneakyThrows
  private boolean openStory(File file)
  {
    if (story != null)
    {
      // The caller's pendingAction is set aside while closeStory runs and restored only if the
      // close goes through.
      String lastAction = pendingAction;
      pendingAction = null;
      if (!closeStory())
      {
        return false;
      }
      else
      {
        pendingAction = lastAction;
      }
    }
    try
    {
      notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
      notifyChange("MESSAGE", null, "Opening: " + file.getName());
      if ((file == null) || (!file.exists()))
      {
        throw new FileNotFoundException("File does not exists.");
      }
      else if (!StoDocument.isStoFile(file))
      {
        throw new DocumentException("Invalid story format.");
      }
      StoDocument document = new StoDocument();
      document.addChangeListener((PropertyChangeListener)this);
      document.setCanvas(canvas);
      document.setPrintSettings(this);
      // The canvas and print settings are attached before reading, so the content is read into a
      // document that already has them.
      StoDocument.readFromFile(file, document);
      document.setFile(file.getAbsoluteFile());
      String name = file.getName();
      // Drops the extension case-insensitively for the description and title, e.g. "Plot.STO"
      // gives "Plot".
      name = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
      document.setDescription(name);
      setTitle(GdMatApp.getProductName() + " " + GdMatApp.getShortVersion() + " - " + name);
      story = document;
      if (autoSaver != null)
      {
        if (autoSaver.isEnabled())
        {
          autoSaver.fileChanged();
        }
        autoSaver.enable();
      }
      // Keep at most ten recently used files, newest first
      recentFiles.remove(file);
      recentFiles.add(0, file);
      if (recentFiles.size() > 10)
      {
        recentFiles.remove(10);
      }
      refreshRecentFiles();
    }
    catch (Exception ex)
    {
      ErrorLogger.getInstance();
      ErrorLogger.log(MainFrame2.class, ex);
      throw new DocumentException(ex.getMessage());
    }
    catch (Error err)
    {
      ErrorLogger.getInstance();
      ErrorLogger.log(MainFrame2.class, err);
      throw new DocumentException(err.getMessage());
    }
    return true;
  }

  /**
   * With no story this throws SaveCancelledException. While another action is pending it only
   * beeps. pendingAction is always cleared in the finally block, even when the user cancels the
   * dialog.
   */
  @SneakyThrows
  final void saveStory()
  {
    if (story == null)
    {
      throw new SaveCancelledException();
    }
    else if (pendingAction != null)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    pendingAction = "Save Story";
    File destFile = story.getFile();
    notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
    notifyChange("MESSAGE", null, "Saving current story...");
    try
    {
      // A story with no file yet goes through the Save dialog. Otherwise it is written straight to
      // its existing file.
      if (destFile == null)
      {
        // One FileDialog is shared by save and all exports, and its start directory and name are
        // set only on first creation.
        if (fileDialog == null)
        {
          fileDialog = new FileDialog(this, "Save story");
          fileDialog.setLocationByPlatform(true);
          String lastDir;
          if ((lastDir = System.getProperty("ih.soft.api.gdmat.app.document.save.dir")) == null || lastDir.equals(""))
          {
            lastDir = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
            System.setProperty("ih.soft.api.gdmat.app.document.save.dir", lastDir);
          }
          File lastDirFile = new File(lastDir);
          fileDialog.setDirectory(lastDirFile.getAbsolutePath());
          File file;
          if ((file = story.getFile()) == null)
          {
            file = new File(lastDirFile, "Untitled");
          }
          else
          {
            String name = file.getName();
            name = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
            file = new File(file.getParentFile(), name);
          }
          fileDialog.setFile(file.getName());
        }
        fileDialog.setTitle("Save story");
        fileDialog.setMode(FileDialog.SAVE);
        fileDialog.setFilenameFilter(new StoFilter());
        fileDialog.setFile("*.sto");
        setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
        fileDialog.setVisible(true);
        // A null file name means the dialog was cancelled. The exception skips the write, and the
        // finally block still resets the state.
        if (fileDialog.getFile() == null)
        {
          throw new SaveAbortedException();
        }
        destFile = new File(fileDialog.getDirectory(), fileDialog.getFile());
        String name = destFile.getName();
        // The extension check ignores case, so "Draft" becomes "Draft.sto" while "Draft.STO" is
        // kept as it is.
        if (!name.toLowerCase().endsWith(".sto"))
        {
          name += ".sto";
          destFile = new File(destFile.getParentFile(), name);
        }
        story.setFile(destFile.getAbsoluteFile());
        name = destFile.getName();
        name = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
        story.setDescription(name);
        fileDialog.setFile(name);
        // Remembers the chosen folder so the next save or export dialog starts there.
        System.setProperty("ih.soft.api.gdmat.app.document.save.dir", destFile
            .getParentFile().getAbsolutePath());
      }
      story.loadFile(destFile);
      recentFiles.remove(destFile);
      recentFiles.add(0, destFile);
      if (recentFiles.size() > 10)
      {
        recentFiles.remove(10);
      }
      refreshRecentFiles();
      Enumeration enu = boxes.items.elements();
      while(enu.hasMoreElements())
      {
        TextBox box = (TextBox)enu.nextElement();
        // Each box is finished on its own, so an error in one is logged and the remaining boxes
        // are still finished.
        try
        {
          box.finishEditing();
        }
        catch(Throwable ex)
        {
          ErrorLogger.getInstance();
          ErrorLogger.log(getClass(),ex);
        }
      }
      // The modified marks are cleared only after the write and the box finishing have completed,
      // so a failed save leaves the window marked as modified.
      canvas.clearModified();
      getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
      setTitle(GdMatApp.getProductName() + " " + GdMatApp.getShortVersion() + " - " + story.getDescription());
      if (autoSaver != null)
      {
        if (autoSaver.isEnabled())
        {
          autoSaver.fileChanged();
        }
        autoSaver.enable();
      }
    }
    finally
    {
      // The finally block runs on every path, including cancel and exceptions, so the busy
      // notification always gets its DONE.
      System.gc();
      notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
      pendingAction = null;
    }
  }

  /**
   * Deletes attachment files that still exist, and unregisters an attachment only when its delete
   * succeeded. Returns false only when there is no story.
   */
  private boolean deleteTempFiles()
  {
    if (story == null)
      return false;
    File file;
    Vector attaches = story.getAttachments();
    for(int i=0;i<attaches.size();i++)
    {
      if( (file = (File)attaches.get(i)) != null && file.exists() )
      {
        if( file.delete() )
        {
          story.removeAttachment(file);
        }
      }
    }
    return true;
  }

  final void openFileExternally(File file)
  {
    String file_name = file.getAbsolutePath();
    if (GdMatApp.isWindows())
    {
      // The quotes are used only by the fallback command below, so a Windows path containing
      // spaces stays one argument.
      file_name = "\"" + file_name + "\"";
    }
    try
    {
      // The RuntimeException sends platforms without Desktop support down the same fallback path
      // as a failed Desktop open.
      if( Desktop.isDesktopSupported() )
      {
        Desktop.getDesktop().open(file);
      }
      else
      {
        throw new RuntimeException();
      }
    }
    catch(Throwable tt)
    {
      // Fall back to the system "open" command
      try
      {
        Runtime.getRuntime().exec("open " + file_name);
      }
      catch(Throwable t)
      {
        // The frame is de-iconified before the dialog so the error message is not shown over a
        // minimised window.
        setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
        JOptionPane.showMessageDialog(this, "We are unable to open the file.\nFile: " + file.getAbsolutePath(), GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Writes the story as HTML to a chosen file and then opens it in the system viewer. It follows
   * the same pending-action and cancel rules as saveStory.
   */
  @SneakyThrows
  final void exportWeb()
  {
    if (story == null)
    {
      throw new SaveCancelledException();
    }
    else if (pendingAction != null)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    pendingAction = "Export to Web";
    File destFile;
    notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
    notifyChange("MESSAGE", null, "Exporting...");
    try
    {
      if (fileDialog == null)
      {
        fileDialog = new FileDialog(this, "Export for web...");
        fileDialog.setLocationByPlatform(true);
        String lastDir;
        if ((lastDir = System.getProperty("ih.soft.api.gdmat.app.document.save.dir")) == null || lastDir.equals(""))
        {
          lastDir = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
          System.setProperty("ih.soft.api.gdmat.app.document.save.dir", lastDir);
        }
        File lastDirFile = new File(lastDir);
        fileDialog.setDirectory(lastDirFile.getAbsolutePath());
        File file;
        if ((file = story.getFile()) == null)
        {
          file = new File(lastDirFile, "Untitled.html");
        }
        else
        {
          String name = file.getName();
          name = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
          file = new File(file.getParentFile(), name + ".html");
        }
        fileDialog.setFile(file.getName());
      }
      fileDialog.setTitle("Export for web...");
      fileDialog.setMode(FileDialog.SAVE);
      fileDialog.setFilenameFilter(new HtmlFilter());
      fileDialog.setFile("*.html");
      setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
      fileDialog.setVisible(true);
      if (fileDialog.getFile() == null)
      {
        throw new SaveAbortedException();
      }
      destFile = new File(fileDialog.getDirectory(), fileDialog.getFile());
      String name = destFile.getName();
      if (!name.toLowerCase().endsWith(".html"))
      {
        name += ".html";
        destFile = new File(destFile.getParentFile(), name);
      }
      // Clears the name so this export's name does not carry over into the next use of the shared
      // dialog.
      fileDialog.setFile(null);
      story.saveFile(destFile);
      openFileExternally(destFile);
    }
    finally
    {
      notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
      pendingAction = null;
    }
  }

  /**
   * Exports the story to RTF through the shared dialog and opens the result. A cancel throws
   * SaveAbortedException, and the state is still reset.
   */
  @SneakyThrows
  final void exportRtf()
  {
    if (story == null)
    {
      throw new SaveCancelledException();
    }
    else if (pendingAction != null)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    pendingAction = "Export to RTF";
    File destFile;
    notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
    notifyChange("MESSAGE", null, "Exporting...");
    try
    {
      if (fileDialog == null)
      {
        fileDialog = new FileDialog(this, "Export to RTF...");
        fileDialog.setLocationByPlatform(true);
        String lastDir;
        if ((lastDir = System.getProperty("ih.soft.api.gdmat.app.document.save.dir")) == null || lastDir.equals(""))
        {
          lastDir = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
          System.setProperty("ih.soft.api.gdmat.app.document.save.dir", lastDir);
        }
        File lastDirFile = new File(lastDir);
        fileDialog.setDirectory(lastDirFile.getAbsolutePath());
        File file;
        if ((file = story.getFile()) == null)
        {
          file = new File(lastDirFile, "Untitled");
        }
        else
        {
          String name = file.getName();
          name = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
          file = new File(file.getParentFile(), name);
        }
        fileDialog.setFile(file.getAbsolutePath());
      }
      fileDialog.setTitle("Export to RTF...");
      fileDialog.setMode(FileDialog.SAVE);
      fileDialog.setFilenameFilter(new RtfFilter());
      fileDialog.setFile("*.rtf");
      setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
      fileDialog.setVisible(true);
      if (fileDialog.getFile() == null)
      {
        throw new SaveAbortedException();
      }
      destFile = new File(fileDialog.getDirectory(), fileDialog.getFile());
      String name = destFile.getName();
      if (!name.toLowerCase().endsWith(".rtf"))
      {
        name += ".rtf";
        destFile = new File(destFile.getParentFile(), name);
      }
      fileDialog.setFile(null);
      story.exportFile(destFile);
      openFileExternally(destFile);
    }
    finally
    {
      notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
      pendingAction = null;
    }
  }

  /**
   * Renders the canvas to an image and writes it as PNG, then opens it. It follows the same guard
   * and cancel handling as the other exports.
   */
  @SneakyThrows
  final void exportPng()
  {
    if (story == null)
    {
      throw new SaveCancelledException();
    }
    else if (pendingAction != null)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    pendingAction = "Export to PNG";
    File destFile;
    notifyChange("STARTED", Boolean.valueOf(false), Boolean.valueOf(true));
    notifyChange("MESSAGE", null, "Exporting...");
    try
    {
      if (fileDialog == null)
      {
        fileDialog = new FileDialog(this, "Export to PNG...");
        fileDialog.setLocationByPlatform(true);
        String lastDir;
        if ((lastDir = System.getProperty("ih.soft.api.gdmat.app.document.save.dir")) == null || lastDir.equals(""))
        {
          lastDir = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
          System.setProperty("ih.soft.api.gdmat.app.document.save.dir", lastDir);
        }
        File lastDirFile = new File(lastDir);
        fileDialog.setDirectory(lastDirFile.getAbsolutePath());
        File file;
        if ((file = story.getFile()) == null)
        {
          file = new File(lastDirFile, "Untitled");
        }
        else
        {
          String name = file.getName();
          name = name.substring(0, name.toLowerCase().lastIndexOf(".sto"));
          file = new File(file.getParentFile(), name);
        }
        fileDialog.setFile(file.getAbsolutePath());
      }
      fileDialog.setTitle("Export to PNG...");
      fileDialog.setMode(FileDialog.SAVE);
      fileDialog.setFilenameFilter(new PngFilter());
      fileDialog.setFile("*.png");
      setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
      fileDialog.setVisible(true);
      if (fileDialog.getFile() == null)
      {
        throw new SaveAbortedException();
      }
      destFile = new File(fileDialog.getDirectory(), fileDialog.getFile());
      String name = destFile.getName();
      if (!name.toLowerCase().endsWith(".png"))
      {
        name += ".png";
        destFile = new File(destFile.getParentFile(), name);
      }
      fileDialog.setFile(null);
      // The image is rendered before the file is opened, so a rendering failure leaves no empty
      // file on disk.
      BufferedImage image = renderImage();
      OutputStream o = null;
      try
      {
        o = new FileOutputStream(destFile);
        ImageIO.write(image, "PNG", o);
        o.flush();
        o.close();
        openFileExternally(destFile);
      }
      finally
      {
        // This second close runs on every path. Errors from it are ignored so that an error from
        // the write itself is the one that propagates.
        if (o != null)
        {
          try
          {
            o.flush();
            o.close();
          }
          catch (Exception ex)
          {
          }
        }
      }
    }
    finally
    {
      notifyChange("DONE", Boolean.valueOf(false), Boolean.valueOf(true));
      pendingAction = null;
    }
  }



}
