/*
 * Undo snapshot of an ImageBox's position. storeState saves the current location under a numbered
 * key. restoreState moves the box back, repaints, validates and refreshes it, asks the host to
 * refresh the map when one is set, and updates the modified flag from whether undo is still
 * possible.
 */
package unnamed;

import java.awt.Point;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class LocationState implements StateEditable
{
    // C'tor.
    LocationState(ImageBox connector)
    {
        this.owner = connector;
    }

    // Interface methods: StateEditable.
    public final void storeState(Hashtable table)
    {
        // Save: Location.
        table.put("location" + (table.size() + 1), this.owner.getLocation());
    }

    /**
     * The key uses the table's size, which matches storeState's size-plus-one key only when this
     * entry was the last one added.
     */
    public final void restoreState(Hashtable table)
    {
        // Retrieve: Location.
        final Point point = (Point) table.get("location" + table.size());

        // Apply: Location.
        this.owner.setLocation (point );
        this.owner.repaint     (     );
        this.owner.validate    (     );
        this.owner.refresh     (     );

        // Refresh: Map.
     if (this.owner.host != null)
        this.owner.host.notifyChange("REFRESH_MAP", Boolean.valueOf(false), Boolean.valueOf(true));

        // Update: 'Modified' state.
        this.owner.setModified(Boolean.valueOf(this.owner.undoManager.canUndo()));
    }

    // Private properties.
    private ImageBox owner;
}
