package unnamed;

import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class VerticalFlipState implements StateEditable {

    private ImageBox box;

    VerticalFlipState(ImageBox image) {
        this.box = image;
    }

    /**
     * Saves only the vertical flip flag, keyed by the table size after the put, e.g. "vFlip1" in an
     * empty table.
     */
    public final void storeState(Hashtable hashtable) {
        hashtable.put("vFlip" + (hashtable.size() + 1), box.isVerticalFlip());
    }

    public final void restoreState(Hashtable hashtable) {
        // Unboxing throws NullPointerException if no entry matches the current size.
        boolean flag = (Boolean) hashtable.get("vFlip" + (hashtable.size()));
        box.setVerticalFlip(flag);
        box.repaint();
        box.validate();
        //check for undo/redo
        box.setModified(box.undoManager.canUndo());
    }
}
