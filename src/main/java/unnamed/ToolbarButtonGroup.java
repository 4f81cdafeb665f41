/*
 * Keeps at most one current Selectable, deselecting the previous one when another is selected;
 * items need no registration, since any item passed to select can become current.
 */
package unnamed;

import java.util.Vector;

public final class ToolbarButtonGroup {
    public Selectable current;
    private boolean exclusive;

    public ToolbarButtonGroup() {
        new Vector<>();
        this.current = null;
        this.exclusive = true;
    }

    public final void select(Selectable item, boolean selected) {
        if ((!this.exclusive) || (!selected) || (item == null) || (item == this.current)) {
            if ((!selected) && (item == this.current)) {
                this.current = null;
            }
        } else {
            Selectable previous = this.current;
            this.current = item;
            if (previous != null) {
                previous.setSelected(false);
            }
        }
        // The request always reaches the item, so a null item throws NullPointerException here.
        item.setSelected(selected);
    }
}
