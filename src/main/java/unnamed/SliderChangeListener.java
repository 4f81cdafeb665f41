package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Every slider change, including intermediate drag values, calls MainFrame2.zoomSliderChanged.
 */
final class SliderChangeListener implements ChangeListener {

    private MainFrame2 owner;

    SliderChangeListener(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        MainFrame2.zoomSliderChanged(owner);
    }
}
