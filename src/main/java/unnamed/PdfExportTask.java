package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import javax.swing.JOptionPane;

/**
 * Runs the PDF export; a missing story or a cancelled dialog (SaveCancelled-/SaveAbortedException)
 * is dropped quietly, while other exceptions are logged and shown.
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
        catch (SaveAbortedException | SaveCancelledException quiet) {
        }
        catch (Exception exception) {
            ErrorLogger.getInstance();
            ErrorLogger.log(MainFrame2.class, exception);
            this.editor.setExtendedState(this.editor.getExtendedState() & -2);
            JOptionPane.showMessageDialog(this.editor, "Failed to export the story to PDF. " + exception.getMessage(), GdMatApp.getWindowTitle(), 0);
        }
        this.editor.hideProgress();
        this.editor.notifyChange("DONE", false, true);
    }
}
