package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Timer tick while the right scroll button is held: moves every box one scroll step.
 */
final class RightScrollTimerListener implements ActionListener {

	private MainFrame2 owner;

	RightScrollTimerListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		// One step per tick, so the distance moved grows with how long the button is held.
		MainFrame2.moveSelectionRight(owner);
	}
}
