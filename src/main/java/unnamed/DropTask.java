package unnamed;

import java.io.File;

/**
 * Opens a story file dropped on the window, then clears the pending action and signals "DONE".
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
    MainFrame2.openStoryFile(owner, file);
    owner.hideProgress();
    owner.notifyChange("DONE", Boolean.FALSE, Boolean.TRUE);
  }
}
