package unnamed;

import java.io.File;

/**
 * Opens the file, then sends a "DONE" change notice once openRecentStory returns normally.
 */
final class OpenStoryTask implements Runnable {

  private OpenRecentListener2 owner;
  private File file;

  OpenStoryTask(OpenRecentListener2 owner, File file) {
    this.owner = owner;
    this.file = file;
  }

  @Override
  public final void run() {
    MainFrame2.openRecentStory(owner.owner, file);
    owner.owner.notifyChange("DONE", Boolean.FALSE, Boolean.TRUE);
  }
}
