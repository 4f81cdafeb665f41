/*
 * Startup worker that sends STARTED and a starting message with the product name and short
 * version, then acts on documentPath. With no path, the start dialog is shown. A path ending in
 * .spf, checked case-insensitively, is opened with openDocument, after which the app is marked
 * ready and told to exit. Any other path is loaded as a story, and load failures are shown in a
 * dialog. DONE is sent at the end.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Frame;
import java.io.File;
import java.util.Enumeration;

import javax.swing.JOptionPane;

final class LoadStoryTask implements Runnable {
    
    private MainFrame2 parent;
    private MainFrame2 editor;
    
    LoadStoryTask(MainFrame2 editor, MainFrame2 parent) {
        this.editor = editor;
        this.parent = parent;
    }
    
    @Override
    public final void run() {        
        editor.notifyChange("STARTED", false, true);
        editor.notifyChange("MESSAGE", null,
            new StringBuilder("Starting ").append(GdMatApp.getProductName()).append(" ").append(GdMatApp.getShortVersion()).toString());
            
        if (editor.documentPath == null) {
            MainFrame2.showStartDialog(editor);
        }
        else if (editor.documentPath.toLowerCase().endsWith(".spf")) {
            editor.openDocument(new File(editor.documentPath));
            editor.app.markReady();
            editor.app.exit();
        }
        else {
            try {
                if (editor.openStory(new File(editor.documentPath))) {
                    // Runs only when openStory returns true. Each box's edit state is reset, then
                    // the canvas modified flag and the window's documentModified property are
                    // cleared, so the just-loaded story starts out unmodified.
                    for (Enumeration e = editor.boxes.items.elements(); e.hasMoreElements(); ) {
                        ((TextBox)(e.nextElement())).resetEditState();
                    }
                    editor.canvas.clearModified();
                    editor.getRootPane().putClientProperty("Window.documentModified", Boolean.FALSE);
                }
            }
            catch(Exception e) {
                editor.setExtendedState(editor.getExtendedState() & ~Frame.ICONIFIED);
                JOptionPane.showMessageDialog(parent, "Failed to load story: "+e.getMessage(),
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
        
        editor.notifyChange("DONE", false, true);
    }
    
}
