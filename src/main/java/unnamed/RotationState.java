package unnamed;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class RotationState implements StateEditable {

    private ImageBox box;

    RotationState(ImageBox image) {
        this.box = image;
    }

    /**
     * Adds one entry whose key ends in the table's size after the put, e.g. "rotation1" for an
     * empty table. The Rectangle only packs four ints: unzoomed x and y become x and y, unzoomed
     * width and height become width and height.
     */
    public final void storeState(Hashtable hashtable) {
        hashtable.put("rotation" + (hashtable.size() + 1), new Object[] {box.getRotationAngle(), new Rectangle(box.getUnzoomedX(), box.getUnzoomedY(), box.getUnzoomedWidth(), box.getUnzoomedHeight())});
    }

    /**
     * Reads the key matching the current size, so it finds the entry storeState added only if
     * nothing was put after it.
     */
    public final void restoreState(Hashtable hashtable) {
        Object[] values = (Object[]) hashtable.get("rotation" + (hashtable.size()));
        double rotationAngle = (Double) values[0];
        Rectangle unzoomedBounds = (Rectangle) values[1];
        box.setRotationAngle(rotationAngle);
        box.setBoxPosition(unzoomedBounds.getLocation());
        box.setBoxSize(unzoomedBounds.getSize());
        // Runs after the position and size setters so the bounds use the restored values.
        box.setBounds(box.getZoomedX(), box.getZoomedY(), box.getZoomedWidth(), box.getZoomedHeight());
        box.repaint();
        box.validate();
        //check for undo/redo
        box.setModified(box.undoManager.canUndo());
    }
}
