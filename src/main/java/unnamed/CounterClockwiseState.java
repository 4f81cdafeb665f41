package unnamed;

import java.awt.Rectangle;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class CounterClockwiseState implements StateEditable {

    private ImageBox box;

    CounterClockwiseState(ImageBox image) {
        this.box = image;
    }

    /**
     * Like ClockwiseState, but it saves the counter-clockwise flag instead of the clockwise flag. The array order
     * is counter-clockwise flag, rotation angle, packed Rectangle, and restoreState reads it back by those
     * indexes.
     */
    public final void storeState(Hashtable hashtable) {
        hashtable.put("counterClockwise" + (hashtable.size() + 1), new Object[]{box.isCounterClockwise(), box.getRotationAngle(), new Rectangle(box.getUnzoomedX(), box.getUnzoomedY(), box.getUnzoomedWidth(), box.getUnzoomedHeight())});
    }

    public final void restoreState(Hashtable hashtable) {
        // Looks up the key for the current size, which matches storeState's entry only while it is
        // the last one added.
        Object[] values = (Object[]) hashtable.get("counterClockwise" + (hashtable.size()));
        boolean flag = (Boolean) values[0];
        double rotationAngle = (Double) values[1];
        Rectangle unzoomedBounds = (Rectangle) values[2];
        box.setCounterClockwise(flag);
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
