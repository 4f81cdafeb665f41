package unnamed;

import java.io.File;

/**
 * Clears the drop's pending action, opens the dropped story file the way a recent story opens
 * (unmodified), then signals "DONE".
 */
final class DropTask implements Runnable {

  private MainFrame2 owner;
  private File file;

  DropTask(MainFrame2 owner, File file) {
    this.owner = owner;
    this.file = file;
  }

  @Override
  public final void run() {
    // The pending action is cleared before opening, and DONE is signalled only after the open call
    // returns.
    owner.hideProgress();
    MainFrame2.openRecentStory(owner, file);
    owner.notifyChange("DONE", Boolean.FALSE, Boolean.TRUE);
  }
}
