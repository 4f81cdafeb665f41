package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Timer tick while the down scroll button is held: moves every box one scroll step.
 */
final class DownScrollTimerListener implements ActionListener {

	private MainFrame2 owner;

	DownScrollTimerListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		// Runs once per timer tick, so the scroll speed follows the timer's delay.
		MainFrame2.moveSelectionDown(owner);
	}
}
