/*
 * Adapts a menu item's action event to the static MainFrame2.startPdfExport, passing the window
 * given at construction; the event itself is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu listener that exports the story to PDF.
 */
final class PdfExportListener
implements ActionListener {
    private MainFrame2 editor;

    PdfExportListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        MainFrame2.startPdfExport(this.editor);
    }
}
