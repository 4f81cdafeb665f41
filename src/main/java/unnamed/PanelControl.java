package unnamed;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * Combo box of the formatting toolbar (font name and font size).
 */
public final class PanelControl extends JComboBox {

    /**
     * Fixes minimum, preferred and maximum to one size so layouts cannot stretch the box.
     */
    public final void setFixedSize(Dimension size) {
        // All three sizes are set because layouts read different ones: BoxLayout uses the maximum,
        // FlowLayout the preferred size.
        setMinimumSize(size);
        setPreferredSize(size);
        setMaximumSize(size);
    }
}
