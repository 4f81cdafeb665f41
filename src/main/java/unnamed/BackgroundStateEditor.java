/*
 * Saves and restores the image box's background for undo: storeState records the canvas colour, or
 * a placeholder object when the box is transparent, and restoreState reapplies it, repaints and
 * notifies listeners.
 */
package unnamed;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class BackgroundStateEditor
implements StateEditable {
private ImageBox editor;

BackgroundStateEditor(ImageBox editor) {
 super();
 this.editor = editor;
}

public final void storeState(Hashtable table) {
 String key = "background" + (table.size() + 1);
 Object value = this.editor.isOpaque() ? this.editor.canvasColor : new Object();

 table.put(key, value);
}

public final void restoreState(Hashtable table) {

 // Reads the entry storeState made when the table held one fewer item, e.g. "background1" from a
 // one-entry table.
 String key = "background" + (table.size());
 Color value = null;
 try {
   // The transparent placeholder fails this cast, so value stays null and the box becomes
   // transparent below.
   value = (Color)table.get(key);
 } catch (Throwable aThrowable) {}
 if (value != null) {
   this.editor.canvasColor = value;
 }

  this.editor.editorCanvas.setBackground(value);
  this.editor.containerPanel2.setBackground(value);

  this.editor.setOpaque(value != null);
  this.editor.repaint();
  this.editor.fireEditorEvent("REFRESH_MAP", false, true);
  this.editor.setModified(this.editor.undoManager.canUndo() ? true : false);
  this.editor.setSameAsCanvas(false);
}
}
