package unnamed;

import java.awt.Color;

import javax.swing.JScrollPane;

/**
 * A scroll pane that becomes transparent when given no background color.
 **/
final class BackgroundScrollPane
    extends JScrollPane
{

    @Override
    public final void setBackground (Color bg)
    {
        // A null background makes the pane transparent and leaves the previous background color in
        // place.
        setOpaque (bg != null);
        if (bg != null){
            super.setBackground (bg);
        }
    }

}
