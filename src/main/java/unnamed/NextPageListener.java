package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextPageListener implements ActionListener {

	private StoryWindow owner;
	
	NextPageListener(StoryWindow win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.nextPage();
	}

}
