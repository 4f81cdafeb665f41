package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import javax.swing.JOptionPane;

/**
 * Runs the PDF export. The program holds no PDF writer, so the user is told that the story can't
 * be exported to PDF and is pointed at the other exports.
 */
final class PdfExportTask
implements Runnable {
    private MainFrame2 editor;

    PdfExportTask(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void run() {
        this.editor.setExtendedState(this.editor.getExtendedState() & -2);
        JOptionPane.showMessageDialog(this.editor, "Export to PDF is not available. Export the story as RTF, web page or PNG image instead.", GdMatApp.getWindowTitle(), 2);
        this.editor.hideProgress();
        this.editor.notifyChange("DONE", false, true);
    }
}
