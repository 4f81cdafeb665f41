package unnamed;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class ClockwiseState implements StateEditable {

    private ImageBox box;

    ClockwiseState(ImageBox image) {
        this.box = image;
    }

    /**
     * The key ends in the table's size after the put. The value array is ordered clockwise flag, rotation
     * angle, packed Rectangle, and restoreState reads it back by those indexes.
     */
    public final void storeState(Hashtable hashtable) {
        hashtable.put("clockwise" + (hashtable.size() + 1), new Object[]{box.isClockwise(), box.getRotationAngle(), new Rectangle(box.getUnzoomedX(), box.getUnzoomedY(), box.getUnzoomedWidth(), box.getUnzoomedHeight())});
    }

    public final void restoreState(Hashtable hashtable) {
        // The key uses the current size, so it matches storeState only if no later entry was
        // added. The casts fail if the array order changes.
        Object[] values = (Object[]) hashtable.get("clockwise" + (hashtable.size()));
        boolean flag = (Boolean) values[0];
        double rotationAngle = (Double) values[1];
        Rectangle unzoomedBounds = (Rectangle) values[2];
        box.setClockwise(flag);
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
