/*
 * Runnable that hides the editor's progress display and then posts a DONE change notification, in
 * that order.
 */
package unnamed;

final class ExportDoneTask
implements Runnable {
    private MainFrame2 editor;

    ExportDoneTask(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void run() {
        this.editor.hideProgress();
        this.editor.notifyChange("DONE", false, true);
    }
}
