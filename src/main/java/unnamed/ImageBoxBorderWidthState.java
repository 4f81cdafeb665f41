/*
 * Undo snapshot of an ImageBox's border width for Swing's state edits. storeState saves the width
 * under a key numbered by the table's size. restoreState reads the key that matches the current
 * size, puts the width back into the spinner and the show-border item, then repaints, asks the
 * host to refresh the map and updates the modified flag.
 */
package unnamed;

import java.util.Hashtable;

import javax.swing.undo.StateEditable;

final class ImageBoxBorderWidthState implements StateEditable
{
    // C'tor.
    ImageBoxBorderWidthState(ImageBox connector)
    {
        this.owner = connector;
    }

    // Interface methods: StateEditable.
    public final void storeState(Hashtable table)
    {
        // An empty table gets "border-width1". restoreState looks up the key for the table's size,
        // so it finds this entry only when it was the last one put.
        table.put("border-width" + (table.size() + 1), Integer.valueOf(this.owner.borderWidth));
    }

    public final void restoreState(Hashtable table)
    {
        final Object o;

        if ((o = table.get("border-width" + table.size())) != null)
        {
            this.owner .borderWidth = ((Integer) o).intValue();
            this.owner .updating    =   true;
            this.owner .borderWidthSpinner .setValue(Integer.valueOf(this.owner.borderWidth));
            this.owner .showBorderItem2.setSelected( this.owner.borderWidth == 1           );
            this.owner .updating    =   false;
            this.owner .repaint();
            this.owner .host.notifyChange("REFRESH_MAP", Boolean.valueOf(false), Boolean.valueOf(true));
        }

        this.owner.setModified(Boolean.valueOf(this.owner.undoManager.canUndo()));
    }

    // Private properties.
    private ImageBox owner;
}
