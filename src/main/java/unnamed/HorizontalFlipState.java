package unnamed;

import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class HorizontalFlipState implements StateEditable {

    private ImageBox box;

    HorizontalFlipState(ImageBox image) {
        this.box = image;
    }

    /**
     * Saves only the horizontal flip flag, keyed by the table size after the put, e.g. "hFlip1" in an
     * empty table.
     */
    public final void storeState(Hashtable hashtable) {
        hashtable.put("hFlip" + (hashtable.size() + 1), box.isHorizontalFlip());
    }

    public final void restoreState(Hashtable hashtable) {
        // Unboxing throws NullPointerException if no entry matches the current size.
        boolean flag = (Boolean) hashtable.get("hFlip" + (hashtable.size()));
        box.setHorizontalFlip(flag);
        box.repaint();
        box.validate();
        //check for undo/redo
        box.setModified(box.undoManager.canUndo());
    }
}
