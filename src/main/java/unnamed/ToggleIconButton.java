/*
 * Draws a small custom-painted toolbar button that keeps its own selected, pressed and rollover
 * flags instead of relying on the look and feel. ButtonMouseListener and ButtonMouseMotionListener
 * set pressed and report hover to a SelectionModel, and a press is routed through a
 * ToolbarButtonGroup that calls back into setSelected. paintComponent chooses one of five looks
 * from the enabled, selected, rollover and pressed states, then lays an optional colour underline
 * over it. listener, group, pressed, selected and selectable are package-visible so that the
 * listeners and the group can read and write them directly.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public final class ToggleIconButton extends JButton implements Selectable {
    private Color borderColor;
    private Color highlightColor;
    /**
     * Receives hover notices from both mouse listeners; while null, hover is not reported and
     * singleSelect is never touched.
     */
    SelectionModel listener;
    /**
     * While null, presses never change selection and setSelected affects only this button.
     */
    ToolbarButtonGroup group;
    private boolean rollover;
    /**
     * True from an enabled press until the next release; while hovered it selects the pushed-in
     * gradient and the rollover-selected icon.
     */
    boolean pressed;
    /**
     * This flag shadows the JButton model; isSelected returns it and paintComponent reads it.
     */
    boolean selected;
    /**
     * When false, presses never reach the group, so clicking never toggles the selection.
     */
    boolean selectable;
    private Color underlineColor;
    private Color checkColor;
    private float scale;
    /**
     * Drawing size in unscaled pixels, used for the frame, the gradient and icon centring; the
     * constructor sets 26 and setButtonSize replaces it, independent of the component's actual
     * bounds.
     */
    private int width;
    private int height;

    public ToggleIconButton(boolean selectable) {
        this.rollover = false;
        this.borderColor = null;
        this.highlightColor = null;
        this.selected = false;
        this.pressed = false;
        this.selectable = false;
        this.underlineColor = null;
        this.checkColor = null;
        this.scale = 1.0F;
        this.width = -1;
        this.height = -1;
        this.selectable = selectable;
        this.borderColor = new Color(153, 153, 153);
        new Color(90, 90, 90);
        this.highlightColor = new Color(180, 180, 180);
        this.width = 26;
        this.height = 26;
        JButton button = this;
        // Border and content-area painting are turned off so that only the drawing in
        // paintComponent shows.
        button.setBorder(null);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        // Cursor type 12 is Cursor.HAND_CURSOR.
        button.setCursor(new Cursor(12));
        // Because the button is not focusable, clicking it never takes keyboard focus.
        button.setFocusable(false);
        button.setHorizontalTextPosition(JButton.CENTER);
        button.setIconTextGap(0);
        button.setMargin(new Insets(2, 2, 2, 2));
        button.setName("Form");
        // Both listeners keep this button and read its package fields on every event, so they are
        // attached only after those fields have been set.
        button.addMouseListener(new ButtonMouseListener(this));
        button.addMouseMotionListener(new ButtonMouseMotionListener(this));
    }

    /**
     * Disabled shows only the disabled icon; selected shows the pushed-in gradient with the
     * selected icon; unselected and not hovered shows only the normal icon; hovered and not
     * pressed shows a light-top gradient with the rollover icon; hovered and pressed shows the
     * pushed-in gradient with the rollover-selected icon. When enabled, the check swatch is drawn
     * before the icon, and the underline is drawn last in every state.
     */
    @Override
    public final void paintComponent(Graphics graphics) {
        if (graphics == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) graphics;
        g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
        g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Scaling comes first, so every coordinate below, including the fixed swatch and underline
        // offsets, is in unscaled units; at 1.0 they map one to one.
        g2.scale(this.scale, this.scale);
        // w and h come from the stored size, not from getWidth or getHeight, so a component laid
        // out larger still draws a w by h frame at its top-left.
        int w = this.width;
        int h = this.height;
        if (isEnabled()) {
            if (!this.selected) {
                if (this.rollover) {
                    if (!this.pressed) {
                        g2.setColor(this.borderColor);
                        // Using w-1 and h-1 keeps the one-pixel outline inside the area; at 26 by
                        // 26 it spans pixels 0 to 25.
                        g2.drawRoundRect(0, 0, w - 1, h - 1, 5, 5);
                        Point2D.Float start = new Point2D.Float(0.0F, 0.0F);
                        // LinearGradientPaint rejects equal start and end points, so a zero or
                        // negative height falls back to 1; at h=26 the fill runs from grey 110 at
                        // the top to black at y=26.
                        Point2D.Float end = new Point2D.Float(0.0F, h > 0 ? h : 1.0F);
                        float[] fractions = {0.0F, 1.0F};
                        Color[] colors = {new Color(110, 110, 110), new Color(0, 0, 0)};
                        g2.setPaint(new LinearGradientPaint(start, end, fractions, colors));
                        // The fill is inset one pixel inside the frame; at 26 by 26 it covers 1 to
                        // 24 on each axis.
                        g2.fillRoundRect(1, 1, w - 2, h - 2, 5, 5);
                        if (this.checkColor != null) {
                            // Rollover is true in this branch, so the light translucent outline is
                            // the one chosen.
                            if ((!this.rollover) && (!this.pressed) && (!this.selected)) {
                                g2.setColor(new Color(0, 0, 0, 60));
                            } else {
                                g2.setColor(new Color(255, 255, 255, 77));
                            }
                            // The outline covers x 3 to 15 and y 2 to 13, and the alpha-220 fill
                            // covers x 4 to 14 and y 3 to 12, so a one-pixel ring of outline
                            // remains on every side.
                            g2.drawRect(3, 2, 12, 11);
                            g2.setColor(new Color(this.checkColor.getRed(), this.checkColor.getGreen(), this.checkColor.getBlue(), 220));
                            g2.fillRect(4, 3, 11, 10);
                        }
                        if (getRolloverIcon() != null) {
                            // The cast requires an ImageIcon; any other Icon type throws
                            // ClassCastException.
                            ImageIcon icon = (ImageIcon) getRolloverIcon();
                            int iconWidth = icon.getIconWidth();
                            int iconHeight = icon.getIconHeight();
                            // Integer centring: a 16-pixel icon in a 26-pixel button lands at
                            // (26-16)/2 = 5; an icon larger than the button gets a negative
                            // offset.
                            int x = (w - iconWidth) / 2;
                            int y = (h - iconHeight) / 2;
                            g2.drawImage(icon.getImage(), x, y, iconWidth, iconHeight, null);
                        }
                    } else {
                        // Pressed while hovered uses the lighter frame and the reversed gradient,
                        // black at the top to grey at the bottom, for a pushed-in look.
                        g2.setColor(this.highlightColor);
                        g2.drawRoundRect(0, 0, w - 1, h - 1, 5, 5);
                        Point2D.Float start = new Point2D.Float(0.0F, 0.0F);
                        Point2D.Float end = new Point2D.Float(0.0F, h > 0 ? h : 1.0F);
                        float[] fractions = {0.0F, 1.0F};
                        Color[] colors = {new Color(0, 0, 0), new Color(110, 110, 110)};
                        g2.setPaint(new LinearGradientPaint(start, end, fractions, colors));
                        g2.fillRoundRect(1, 1, w - 2, h - 2, 5, 5);
                        if (this.checkColor != null) {
                            if ((!this.rollover) && (!this.pressed) && (!this.selected)) {
                                g2.setColor(new Color(0, 0, 0, 60));
                            } else {
                                g2.setColor(new Color(255, 255, 255, 77));
                            }
                            g2.drawRect(3, 2, 12, 11);
                            g2.setColor(new Color(this.checkColor.getRed(), this.checkColor.getGreen(), this.checkColor.getBlue(), 220));
                            g2.fillRect(4, 3, 11, 10);
                        }
                        if (getRolloverSelectedIcon() != null) {
                            ImageIcon icon = (ImageIcon) getRolloverSelectedIcon();
                            int iconWidth = icon.getIconWidth();
                            int iconHeight = icon.getIconHeight();
                            int x = (w - iconWidth) / 2;
                            int y = (h - iconHeight) / 2;
                            g2.drawImage(icon.getImage(), x, y, iconWidth, iconHeight, null);
                        }
                    }
                } else {
                    // Not hovered and not selected: there is no frame or gradient, only the swatch
                    // and the normal icon.
                    if (this.checkColor != null) {
                        if ((!this.rollover) && (!this.pressed) && (!this.selected)) {
                            g2.setColor(new Color(0, 0, 0, 60));
                        } else {
                            g2.setColor(new Color(255, 255, 255, 77));
                        }
                        g2.drawRect(3, 2, 12, 11);
                        g2.setColor(new Color(this.checkColor.getRed(), this.checkColor.getGreen(), this.checkColor.getBlue(), 220));
                        g2.fillRect(4, 3, 11, 10);
                    }
                    if (getIcon() != null) {
                        ImageIcon icon = (ImageIcon) getIcon();
                        int iconWidth = icon.getIconWidth();
                        int iconHeight = icon.getIconHeight();
                        int x = (w - iconWidth) / 2;
                        int y = (h - iconHeight) / 2;
                        g2.drawImage(icon.getImage(), x, y, iconWidth, iconHeight, null);
                    }
                }
            } else {
                // Selected takes the same pushed-in look as a hovered press, whatever the rollover
                // and pressed flags are, and uses the selected icon.
                g2.setColor(this.highlightColor);
                g2.drawRoundRect(0, 0, w - 1, h - 1, 5, 5);
                Point2D.Float start = new Point2D.Float(0.0F, 0.0F);
                Point2D.Float end = new Point2D.Float(0.0F, h > 0 ? h : 1.0F);
                float[] fractions = {0.0F, 1.0F};
                Color[] colors = {new Color(0, 0, 0), new Color(110, 110, 110)};
                g2.setPaint(new LinearGradientPaint(start, end, fractions, colors));
                g2.fillRoundRect(1, 1, w - 2, h - 2, 5, 5);
                if (this.checkColor != null) {
                    // Selected is true in this branch, so the light translucent outline is the one
                    // chosen.
                    if ((!this.rollover) && (!this.pressed) && (!this.selected)) {
                        g2.setColor(new Color(0, 0, 0, 60));
                    } else {
                        g2.setColor(new Color(255, 255, 255, 77));
                    }
                    g2.drawRect(3, 2, 12, 11);
                    g2.setColor(new Color(this.checkColor.getRed(), this.checkColor.getGreen(), this.checkColor.getBlue(), 220));
                    g2.fillRect(4, 3, 11, 10);
                }
                if (getSelectedIcon() != null) {
                    ImageIcon icon = (ImageIcon) getSelectedIcon();
                    int iconWidth = icon.getIconWidth();
                    int iconHeight = icon.getIconHeight();
                    int x = (w - iconWidth) / 2;
                    int y = (h - iconHeight) / 2;
                    g2.drawImage(icon.getImage(), x, y, iconWidth, iconHeight, null);
                }
            }
        } else if (getDisabledIcon() != null) {
            ImageIcon icon = (ImageIcon) getDisabledIcon();
            int iconWidth = icon.getIconWidth();
            int iconHeight = icon.getIconHeight();
            int x = (w - iconWidth) / 2;
            int y = (h - iconHeight) / 2;
            g2.drawImage(icon.getImage(), x, y, iconWidth, iconHeight, null);
        }
        // The underline sits at fixed offsets that do not follow width or height: a 13 by 4
        // outline at (7,18) with an 11 by 2 fill at (8,19).
        if (this.underlineColor != null) {
            // A dark translucent outline is used when idle, and a light one when hovered, pressed
            // or selected.
            if ((!this.rollover) && (!this.pressed) && (!this.selected)) {
                g2.setColor(new Color(0, 0, 0, 60));
            } else {
                g2.setColor(new Color(255, 255, 255, 77));
            }
            g2.drawRect(7, 18, 12, 3);
            g2.setColor(this.underlineColor);
            g2.fillRect(8, 19, 11, 2);
        }
    }

    /**
     * The listeners read this field on each event, so a replaced or cleared model takes effect at
     * the next mouse event.
     */
    public final void setListener(SelectionModel listener) {
        this.listener = listener;
    }

    /**
     * Calls that repeat the current value cause no repaint.
     */
    public final void setRollover(boolean newRollover) {
        if (this.rollover != newRollover) {
            this.rollover = newRollover;
            repaint();
        }
    }

    @Override
    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * The equality check ends the round trip with the group. For example, B.setSelected(true) sets
     * B's flag, then group.select(B, true) makes B current, calls setSelected(false) on the
     * previous item A, then calls B.setSelected(true), which returns at once; A's own call to
     * group.select(A, false) changes nothing because B is current. super.setSelected keeps the
     * JButton model in step.
     */
    @Override
    public final void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            super.setSelected(selected);
            repaint();
            if (this.group != null) {
                this.group.select(this, selected);
            }
        }
    }

    /**
     * Only the button side is set; the group learns of the button only when select is called with
     * it.
     */
    public final void setGroup(ToolbarButtonGroup group) {
        this.group = group;
    }

    public final void setUnderlineColor(Color color) {
        this.underlineColor = color;
    }

    public final void setCheckColor(Color color) {
        this.checkColor = color;
    }

    public final Color getUnderlineColor() {
        return this.underlineColor;
    }

    public final Color getCheckColor() {
        return this.checkColor;
    }

    /**
     * Minimum, preferred and maximum are pinned to the same size, so layouts keep the button at
     * the size paintComponent draws; a null size throws NullPointerException on the first line.
     */
    public final void setButtonSize(Dimension size) {
        this.width = size.width;
        this.height = size.height;
        setMinimumSize(size);
        setPreferredSize(size);
        setMaximumSize(size);
    }
}
