package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstPageListener implements ActionListener {

	private StoryWindow owner;
	
	FirstPageListener(StoryWindow win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.firstPage();
	}

}
