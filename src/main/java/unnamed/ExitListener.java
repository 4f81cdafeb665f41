package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener implements ActionListener {

	private MainFrame2 owner;

	ExitListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.importImage();
	}

}
