/*
 * Setters through which ToolbarButtonGroup deselects members; ToggleIconButton implements both.
 */
package unnamed;

public interface Selectable {
    void setSelected(boolean selected);

    void setRollover(boolean rollover);
}
