/*
 * Toolbar control that pairs a checkbox, which switches grid spacing on, with a number spinner
 * that is enabled only while the box is ticked. getGridValue reports the spinner value when
 * spacing is on and 1 when it is off; setGridValue sets both controls from one number. Mouse
 * events on the checkbox and spinner are re-dispatched to the panel in panel coordinates. Panel
 * presses and releases are forwarded to the checkbox, so a click anywhere on the panel reaches it.
 * The shared dispatching flag stops these two forwarding paths from feeding each other. Hover,
 * press and selection state choose a rounded gradient background that is painted only while the
 * panel is enabled.
 */
package unnamed;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

public final class GridSpacingPanel extends JPanel implements Selectable
{
    // Colors.
    private Color normalColor     = null;
    /**
     * Outline colour for the selected look and for a press during a drag; normalColor outlines a
     * press without a drag.
     */
    private Color highlightColor  = null;

    // State.
    SelectionModel toggleHandler     = null;
    /**
     * May stay null; setSelected tells it of each real selection change through select(this,
     * selected).
     */
    ToolbarButtonGroup selectionHandler = null;
    /**
     * Set only through setRollover, not by the mouse handlers here; paintComponent uses it to
     * choose the pressed look.
     */
    private boolean pressed     = false;
    /**
     * True from a panel press until the next release; while pressed, it switches the paint from
     * the pressed gradient to the highlighted one.
     */
    boolean dragging   = false;
    private boolean selected    = false;
    /**
     * Applied to the Graphics before painting and left at 1 here, so the fixed width and height
     * are drawn unscaled.
     */
    private float   scale       = 1.0F;
    /**
     * Painted size in drawing units, fixed at 162 by 27 by the constructor, whatever bounds the
     * layout gives the component.
     */
    private int     width       = -1;
    private int     height      = -1;
    private int     fontSize    = -1;
    /**
     * Guard held true while a forwarding handler dispatches its synthetic event, so a press sent
     * from the panel to the checkbox is not sent back to the panel, and the reverse.
     */
    boolean dispatching = false;

    // Component declarations.
    JCheckBox enableCheck = null;
    JSpinner  gridSpinner = null;


    // C'tor.
    public GridSpacingPanel()
    {
        // Initialize properties.
        new Color(90, 90, 90);
        this.normalColor    = new Color(153, 153, 153);
        this.highlightColor = new Color(180, 180, 180);
        // These fixed values, not getWidth and getHeight, set the size of the painted background.
        this.width          = 162;
        this.height         = 27;
        this.fontSize       = 11;

        // Create components.
        this.enableCheck = new JCheckBox();
        this.gridSpinner = new JSpinner();

        // Configure component: Panel.
        this.setBackground(new Color(255, 255, 255));
        this.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        this.setName("Form");
        // Non-opaque, so Swing fills nothing behind the panel; only the rounded shape from
        // paintComponent is drawn, and only in the selected or pressed states.
        this.setOpaque(false);
        this.addMouseListener(new PanelMouseListener(this));
        this.addMouseMotionListener(new PanelMouseMotionListener(this));
        // Left-aligned flow with zero gaps puts the checkbox and spinner side by side, inside the
        // empty border of 5 pixels left and right and 2 pixels top and bottom.
        this.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Configure component: Enable checkbox.
        this.enableCheck.setFont(new Font("Tahoma", Font.PLAIN, this.fontSize));
        this.enableCheck.setForeground(new Color(255, 255, 255));
        this.enableCheck.setText("Grid Spacing:");
        this.enableCheck.setFocusable(false);
        this.enableCheck.setName("enableCheck");
        this.enableCheck.setOpaque(false);
        this.enableCheck.addMouseListener(new CheckBoxMouseListener(this));
        this.enableCheck.addMouseMotionListener(new CheckBoxMouseMotionListener(this));
        this.enableCheck.addItemListener(new CheckBoxItemListener(this));
        this.add(this.enableCheck);

        // Configure component: Grid spinner.
        this.gridSpinner.setModel(new SpinnerNumberModel(10, 2, 1000, 1));
        // Starts disabled to match the unticked checkbox; onCheckBoxStateChanged enables it once
        // the box is ticked.
        this.gridSpinner.setEnabled(false);
        this.gridSpinner.setName("spaceSpinner");
        this.gridSpinner.addMouseListener(new SpinnerMouseListener(this));
        this.gridSpinner.addMouseMotionListener(new SpinnerMouseMotionListener(this));
        this.add(this.gridSpinner);

        // Connect callbacks.
        this.gridSpinner.getEditor().addMouseListener(new SpinnerMouseListener(this));
    }

    // Common methods.
    public final void      addChangeListener(ChangeListener listener)           { this.gridSpinner.addChangeListener(listener);    }
    /**
     * Change listeners go on the spinner, so they hear value changes; the item listener methods
     * below go on the checkbox, so those listeners hear ticks and unticks.
     */
    public final ChangeListener[] getChangeListeners()                          { return this.gridSpinner.getChangeListeners();    }
    public final void      removeChangeListener(ChangeListener listener)        { this.gridSpinner.removeChangeListener(listener); }
    public final void      addItemListener(ItemListener listener)               { this.enableCheck.addItemListener(listener);      }
    public final ItemListener[]   getItemListeners()                            { return this.enableCheck.getItemListeners();      }
    public final void      removeItemListener(ItemListener listener)            { this.enableCheck.removeItemListener(listener);   }

    /**
     * Panel and checkbox always follow the flag. The spinner follows it only while the box is
     * ticked, so enabling an unticked panel leaves its spinner disabled.
     */
    public final void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        if (this.enableCheck.isSelected()) this.gridSpinner.setEnabled(enabled);

        this.enableCheck.setEnabled(enabled);

        // The old value is always the opposite of the new one, so the property change is never
        // dropped as a no-change, even when the enabled state was already the same.
        this.firePropertyChange("APPLY_GRID_SPACING", !enabled, enabled);
    }

    /**
     * The cast unboxes, so value must be an Integer: any other type throws ClassCastException and
     * null throws NullPointerException. The checkbox is set before the spinner.
     */
    public final void setGridValue(Object value)
    {
        int intValue = (int) value;

        // Any value above 1 ticks the box. For example, 10 ticks it and shows 10, while 1 unticks
        // it.
        this.enableCheck.setSelected(intValue > 1);
        this.gridSpinner.setValue(value);
    }

    /**
     * The spinner value is returned only when the box is both ticked and enabled; otherwise the
     * result is the boxed Integer 1. For example, with the box ticked, the spinner at 25 and the
     * checkbox disabled, the result is 1.
     */
    public final Object getGridValue()
    {
        final Object returnValue;
               if ((this.enableCheck.isSelected()) && (this.enableCheck.isEnabled())) {
                                                   returnValue   = this.gridSpinner.getValue();
               } else                              returnValue   =    1;

        return (returnValue);
    }

    // Painting.
    public final void paintComponent(Graphics g)
    {
        // Nothing is painted when Swing hands over no graphics context.
        if (g == null) return;

        // Create context.
        final Graphics2D g2      =          ((Graphics2D) g);

        // Configure context.
        g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,        RenderingHints.VALUE_ANTIALIAS_ON             );
        g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,     RenderingHints.VALUE_COLOR_RENDER_QUALITY     );
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,       RenderingHints.VALUE_INTERPOLATION_BICUBIC    );
        g2.setRenderingHint(RenderingHints.KEY_RENDERING,           RenderingHints.VALUE_RENDER_QUALITY           );
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,      RenderingHints.VALUE_STROKE_NORMALIZE         );
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,   RenderingHints.VALUE_TEXT_ANTIALIAS_ON        );

        // Paint: Border.
        g2.scale(this.scale, this.scale);

        // Local copies of the fixed size shadow the fields for the drawing calls below.
        final int     width    = this.width;
        final int     height   = this.height;
        final Point2D start    = new Point2D.Float( 0F, 0F);
        // LinearGradientPaint throws IllegalArgumentException if start and end are the same point,
        // so a zero height falls back to an end point at y 1.
        final Point2D end      = new Point2D.Float( 0F,      ((height > 0)?   height : 1F));
        // Two stops at 0 and 1 stretch the two colours over the full height, from the top edge to
        // the bottom edge.
        final float[] fraction = new               float[]{  0F, 1F};

        // A disabled panel, or one that is neither selected nor pressed, paints nothing, and
        // because it is non-opaque its container shows through.
        if (this.isEnabled())
        {
            // Selected takes priority over pressed. Its look is black at the top fading to grey,
            // with the highlight outline.
            if (this.selected)
            {
                final Color[] color = new Color[]{new Color(0, 0, 0), new Color(110, 110, 110)};

                g2.setColor(this.highlightColor);
                // The outline is drawn to width-1 and height-1 so the stroke stays inside the 162
                // by 27 area, and the fill is inset by one pixel to sit within the outline; both
                // use arcs of 5.
                g2.drawRoundRect(0    , 0, width - 1,  height - 1, 5, 5);

                g2.setPaint(new LinearGradientPaint(start, end, fraction, color));
                g2.fillRoundRect(1    , 1, width - 2,  height - 2, 5, 5);
            } else
            if (this.pressed)
            {
                // A press without a drag reverses the gradient, grey at the top fading to black,
                // with the normal outline; a press during a drag reuses the selected look.
                if (!this.dragging)
                {
                    final Color[] color = new Color[]{new Color(110, 110, 110), new Color(0, 0, 0)};

                    g2.setColor(this.normalColor);
                    g2.drawRoundRect(0, 0, width - 1, height - 1, 5, 5);

                    g2.setPaint(new LinearGradientPaint(start, end, fraction, color));
                    g2.fillRoundRect(1, 1, width - 2, height - 2, 5, 5);
                } else
                {
                    final Color[] color = new Color[]{new Color(0, 0, 0), new Color(110, 110, 110)};

                    g2.setColor(this.highlightColor);
                    g2.drawRoundRect(0    , 0, width - 1,  height - 1, 5, 5);

                    g2.setPaint(new LinearGradientPaint(start, end, fraction, color));
                    g2.fillRoundRect(1    , 1, width - 2,  height - 2, 5, 5);
                }
            }
        }
    }

    /**
     * Stored for hover reports and for the singleSelect flag that the press and release handlers
     * set.
     */
    public final void setToggleHandler(SelectionModel toggleHandler)
    {
        this.toggleHandler     = toggleHandler;
    }

    // Rollover and selection state.
    public final void setRollover(boolean rollover)
    {
        // Repaints only when the pressed state actually changes.
        if (this.pressed != rollover)
        {
            this.pressed  = rollover;
            this.repaint();
        }
    }

    /**
     * Acts only on a real change, so a repeated call neither repaints nor notifies the group
     * again. The checkbox tick is kept equal to the selection.
     */
    public final void setSelected(boolean selected)
    {
        if (this.selected != selected)
        {
            this.selected = selected;
            this.enableCheck.setSelected(selected);
            this.repaint();

            // The group is notified last, after the state, the checkbox and the repaint request
            // are updated.
            if (this.selectionHandler != null) this.selectionHandler.select(this, selected);
        }
    }

    public final void setSelectionHandler(ToolbarButtonGroup selectionHandler)
    {
        this.selectionHandler = selectionHandler;
    }

    // Event handlers.
    void onPanelMouseEntered()
    {
        // Hover is reported only while the panel is enabled.
        if ((this.toggleHandler != null) && (this.isEnabled())) this.toggleHandler.select(this, true);
    }

    void onPanelMouseExited()
    {
        // Exit is reported whatever the enabled state, so the handler is told of the exit even if
        // the panel was disabled while hovered.
        if (this.toggleHandler != null) this.toggleHandler.select(this, false);
    }

    void onPanelMousePressed(MouseEvent event)
    {
        if (this.isEnabled())
        {
            // Drag state is set only when enabled; the release handler clears it unconditionally.
            this.dragging = true;

            // A press resets singleSelect and the release flips it, so one full click leaves it true.
            if (this.toggleHandler != null) this.toggleHandler.singleSelect = false;

            // Pass the press on to the checkbox; the flag keeps it from bouncing back here.
            if (!this.dispatching)
            {
                // The copy is aimed at fixed point (5,5) in checkbox coordinates, whatever the
                // original position, and keeps the original ID, time, modifiers and button.
                this.dispatching = true;
                this.enableCheck.dispatchEvent(new MouseEvent(this.enableCheck, event.getID(), event.getWhen(), event.getModifiers(), 5, 5,
                        event.getClickCount(), event.isPopupTrigger(), event.getButton()));
                this.dispatching = false;
            }
        }
    }

    void onPanelMouseReleased(MouseEvent event)
    {
        // Unlike the press handler, the release handler is not gated on the enabled state.
        this.dragging = false;

        if (this.toggleHandler != null) this.toggleHandler.singleSelect = !this.toggleHandler.singleSelect;

        // Pass the release on to the checkbox; the flag keeps it from bouncing back here.
        if (!this.dispatching)
        {
            this.dispatching = true;
            this.enableCheck.dispatchEvent(new MouseEvent(this.enableCheck, event.getID(), event.getWhen(), event.getModifiers(), 5, 5,
                    event.getClickCount(), event.isPopupTrigger(), event.getButton()));
            this.dispatching = false;
        }
    }

    /**
     * Mouse movement reports hover the same way mouseEntered does.
     */
    void onPanelMouseMoved()
    {
        if ((this.toggleHandler != null) && (this.isEnabled())) this.toggleHandler.select(this, true);
    }

    void onCheckBoxMouseEntered(MouseEvent event)
    {
        // Coordinates are moved into panel space by adding the checkbox origin; for example, a
        // checkbox at x 0 with an event at x 12 gives panel x 12. Enter, exit and move events are
        // never sent back to the checkbox, so they need no guard.
        this.dispatchEvent(new MouseEvent(this, event.getID(), event.getWhen(), event.getModifiers(),
                this.enableCheck.getX() + event.getX(), this.enableCheck.getY() + event.getY(), event.getClickCount(),
                event.isPopupTrigger(), event.getButton()));
    }

    void onCheckBoxMouseExited(MouseEvent event)
    {
        this.dispatchEvent(new MouseEvent(this, event.getID(), event.getWhen(), event.getModifiers(),
                this.enableCheck.getX() + event.getX(), this.enableCheck.getY() + event.getY(), event.getClickCount(),
                event.isPopupTrigger(), event.getButton()));
    }

    void onCheckBoxMousePressed(MouseEvent event)
    {
        // A press that arrived through onPanelMousePressed's forwarding is not sent back to the
        // panel.
        if (!this.dispatching)
        {
            this.dispatching = true;
            this.dispatchEvent(new MouseEvent(this, event.getID(), event.getWhen(), event.getModifiers(),
                    this.enableCheck.getX() + event.getX(), this.enableCheck.getY() + event.getY(), event.getClickCount(),
                    event.isPopupTrigger(), event.getButton()));
            this.dispatching = false;
        }

        // Repaints whether or not the press was forwarded.
        this.repaint();
    }

    void onCheckBoxMouseReleased(MouseEvent event)
    {
        if (!this.dispatching)
        {
            this.dispatching = true;
            this.dispatchEvent(new MouseEvent(this, event.getID(), event.getWhen(), event.getModifiers(),
                    this.enableCheck.getX() + event.getX(), this.enableCheck.getY() + event.getY(), event.getClickCount(),
                    event.isPopupTrigger(), event.getButton()));
            this.dispatching = false;
        }

        this.repaint();
    }

    void onCheckBoxMouseMoved(MouseEvent event)
    {
        this.dispatchEvent(new MouseEvent(this, event.getID(), event.getWhen(), event.getModifiers(),
                this.enableCheck.getX() + event.getX(), this.enableCheck.getY() + event.getY(), event.getClickCount(),
                event.isPopupTrigger(), event.getButton()));
    }

    void onCheckBoxStateChanged(ItemEvent event)
    {
        // The spinner's enabled state follows the tick: SELECTED enables it and DESELECTED
        // disables it.
        this.gridSpinner.setEnabled(event.getStateChange() == ItemEvent.SELECTED);
    }

    void onSpinnerMouseEvent(MouseEvent event)
    {
        // Translated by the spinner origin; for example, a spinner at x 120 with an event at x 3
        // gives panel x 123.
        this.dispatchEvent(new MouseEvent(this, event.getID(), event.getWhen(), event.getModifiers(),
                this.gridSpinner.getX() + event.getX(), this.gridSpinner.getY() + event.getY(), event.getClickCount(),
                event.isPopupTrigger(), event.getButton()));
    }

    void onSpinnerMouseMotion(MouseEvent event)
    {
        this.dispatchEvent(new MouseEvent(this, event.getID(), event.getWhen(), event.getModifiers(),
                this.gridSpinner.getX() + event.getX(), this.gridSpinner.getY() + event.getY(), event.getClickCount(),
                event.isPopupTrigger(), event.getButton()));
    }
}
