package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowSettingsListener implements ActionListener {

	private StoryWindow owner;

	ShowSettingsListener(StoryWindow win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.showSettings();
	}

}
