package unnamed;

import java.util.Vector;

/** Group of elements with a shared selection. */
public final class SelectionGroup {
    /** Elements in this group. */
    public Vector items = new Vector();
    /** Selected elements of this group. */
    public Vector selected = new Vector();
    /** Enabled? */
    public boolean enabled = true;
    /** Multiple selection accepted? */
    public boolean multiple = false;
    /**
     * Add element to this group.
     * @param e element reference
     */
    public final void add(Box e) {
        // Null elements are ignored.
        if (e == null) {
            return;
        }
        items.addElement(e);
        if (e.isSelected()) {
            // A selected element added to a single-selection group that already has a selection is
            // deselected, so at most one stays selected.
            if (selected.size() == 0 || multiple) {
                selected.add(e);
            } else {
                e.setSelected(false);
            }
        }
        e.setSelectionGroup(this);
    }
    /** Deselect all elements. */
    public final void deselectAll() {
        if (selected.size() > 0) {
            // Iterates over a copy because setSelected may act back on this group's selection.
            Box[] copy = (Box[])selected.toArray(new Box[0]);
            int i = 0;
            while (i < copy.length) {
                copy[i].setSelected(false);
                i++;
            }
            selected.removeAllElements();
        }
    }
    /**
     * Get a list of currently selected elements.
     * @return an array of selected elements
     */
    public final Box[] getSelected() {
        return (Box[])selected.toArray(new Box[0]);
    }
    /**
     * Make specified element selected.
     * @param e element reference
     * @param enable enable?
     */
    public final void setSelected(Box e, boolean enable) {
        // Disabled groups ignore all selection changes.
        if (!enabled || e == null) {
            return;
        }
        if (!multiple) {
            // In single-selection mode deselecting is a no-op; only selecting another element
            // replaces the current one.
            if (!enable) {
                return;
            }
            deselectAll();
        }
        if (enable) {
            // An element that is already selected is not added again.
            if (!selected.contains(e)) {
                selected.add(e);
            }
        } else {
            selected.remove(e);
        }
        e.setSelected(enable);
    }
}
