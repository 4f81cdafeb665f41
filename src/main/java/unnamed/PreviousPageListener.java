package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousPageListener implements ActionListener {

	private StoryWindow owner;
	
	PreviousPageListener(StoryWindow win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.previousPage();
	}

}
