package unnamed;

/**
 * Runs the PDF export; SaveAborted-/SaveCancelledException are swallowed, while other throwables
 * are left to the thread's PdfExportErrorHandler.
 */
final class PdfExportTask
implements Runnable {
    private MainFrame2 editor;

    PdfExportTask(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void run() {
        try {
            this.editor.exportPdf();
        }
        catch (SaveAbortedException | SaveCancelledException e) {
        }
        // Reached after success or after an abort or cancel, so the progress is hidden and DONE
        // sent. Other throwables skip both.
        this.editor.hideProgress();
        this.editor.notifyChange("DONE", false, true);
    }
}
