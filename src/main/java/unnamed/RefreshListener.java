package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener {

	private StoryWindow owner;

	RefreshListener(StoryWindow win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.addEditorBox();
	}

}
