/*
 * Saves and restores the image pane's pan for undo, keyed by the table's size, then marks the
 * editor modified only while undo steps remain.
 */
package unnamed;

import java.awt.Point;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class LocationStateEditor
implements StateEditable {
private ImagePane pane;

LocationStateEditor(ImagePane pane) {
 super();
 this.pane = pane;
}

public final void storeState(Hashtable table) {
 String key = "location" + (table.size() + 1);
 Object value = new Point(this.pane.panX, this.pane.panY);

 table.put(key, value);
}

public final void restoreState(Hashtable table) {

 // Reads the entry stored when the table held one fewer item, e.g. "location1" from a one-entry
 // table.
 String key = "location" + (table.size());
 Point value = (Point)table.get(key);
 this.pane.setPan(value.x,
           value.y);
 this.pane.editor.setModified(this.pane.undoManager.canUndo() ? true : false);
}
}
