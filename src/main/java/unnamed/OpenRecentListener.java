package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenuItem;

final class OpenRecentListener implements ActionListener {

	final MainFrame2 owner;

	OpenRecentListener(MainFrame2 win) {
		owner = win;
	}

	public final void actionPerformed(ActionEvent event) {

		// Get the toolTipText and convert
		// it into a File object
		JMenuItem item = (JMenuItem) event.getSource();
		// The item's tool tip holds the file path, so it must stay set on each recent item.
		File f = new File(item.getToolTipText());

		// Load content in a separate thread
		Thread t = new Thread(new FileOpenRunnable(this, f),
				"Open-Recent-Story-Thread");
		// Failures are reported by the handler instead of being lost on the background thread.
		t.setUncaughtExceptionHandler(new OpenErrorHandler(this, owner));
		// Priority 4 is one step below normal.
		t.setPriority(4);
		t.start();
	}

}
