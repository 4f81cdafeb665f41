package unnamed;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * The Mac form of ZoomWheelListener: Command (meta) plus wheel changes zoom in steps of 10, kept
 * within 10 to 400. CanvasWheelListener hands Command+wheel on to the root pane on the Mac.
 */
final class AlternateZoomWheelListener
implements MouseWheelListener {
    private MainFrame2 editor;

    AlternateZoomWheelListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void mouseWheelMoved(MouseWheelEvent mouseWheelEvent) {
        // No zoom while the canvas is missing or disabled.
        if (this.editor.canvas == null || !this.editor.canvas.isEnabled()) {
            return;
        }
        // Without Command held, this listener ignores the wheel event.
        if (mouseWheelEvent.isMetaDown()) {
            int zoom = this.editor.zoomSlider.getValue();
            // A negative rotation (wheel away from the user) zooms in.
            if (mouseWheelEvent.getWheelRotation() < 0) {
                zoom += 10;
            } else {
                zoom -= 10;
            }
            // The clamp comes after the step: from 395, zooming in gives 400, and from 15, zooming
            // out gives 10, not 5.
            if (zoom < 10) {
                zoom = 10;
            }
            if (zoom > 400) {
                zoom = 400;
            }
            // Only the slider value is changed here.
            this.editor.zoomSlider.setValue(zoom);
        }
    }
}
