/*
 * Builds a repeating, coalescing Swing timer whose first delay and period come from the desktop's
 * drag-and-drop autoscroll settings, and lets callers start or stop it; each tick goes to this
 * object's actionPerformed on the event thread.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

final class CanvasAutoscroller implements ActionListener {

    Timer timer = null;
    private int interval = 100;
    private int initialDelay = 100;
    /**
     * Only startAutoscroll sets this, and stopping never clears it.
     */
    boolean started = false;

    CanvasAutoscroller() {
        final Toolkit t = Toolkit.getDefaultToolkit();
        try {
            // A missing or non-Integer property throws here and is swallowed, keeping the 100 ms
            // default.
            this.initialDelay = ((Integer)t.getDesktopProperty("DnD.Autoscroll.initialDelay")).intValue();
        }
        catch (Exception e) {
        }
        try {
            this.interval = ((Integer)t.getDesktopProperty("DnD.Autoscroll.interval")).intValue();
        }
        catch (Exception e) {
        }
        this.timer = new Timer(this.interval, this);
        this.timer.setActionCommand("CanvasAutoscroller");
        this.timer.setInitialDelay(this.initialDelay);
        this.timer.setCoalesce(true);
        this.timer.setRepeats(true);
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {

    }

    void stopAutoscroll() {
        if (this.timer != null) {
            this.timer.stop();
        }
    }

    void startAutoscroll() {
        if (this.timer != null && this.timer.isRunning()) {
            this.timer.stop();
        }
        // the first call starts the timer, later calls restart it
        if (this.started) {
            // restart drops pending ticks and waits the initial delay again.
            this.timer.restart();
            return;
        }
        this.started = true;
        this.timer.start();
    }
}
