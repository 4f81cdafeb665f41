package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportListener implements ActionListener {

	private StoryWindow owner;

	ExportListener(StoryWindow win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.exportPage();
	}

}
