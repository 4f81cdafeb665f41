/*
 * Background task that opens one story file through the owning window, then posts a DONE change
 * notice.
 */
package unnamed;

import java.io.File;

final class FileOpenRunnable implements Runnable {

	private File file;
	private OpenRecentListener parent;

	FileOpenRunnable(OpenRecentListener list, File f) {
		parent = list;
		file = f;
	}

	public final void run() {

		// If opening throws, the DONE notice below is skipped.
		MainFrame2.openRecentStory(parent.owner, file);

		// Notify changes
		parent.owner.notifyChange("DONE", false, true);

	}

}
