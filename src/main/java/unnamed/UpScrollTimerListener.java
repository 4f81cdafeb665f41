package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Timer tick while the up scroll button is held: moves every box one scroll step.
 */
final class UpScrollTimerListener implements ActionListener {

	private MainFrame2 owner;

	UpScrollTimerListener(MainFrame2 win) {
		owner = win;
	}

	/**
	 * Runs once per timer tick; the event is unused and each tick is one step.
	 */
	public final void actionPerformed(ActionEvent event) {
		MainFrame2.moveSelectionUp(owner);
	}
}
