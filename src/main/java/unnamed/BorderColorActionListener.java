/*
 * Opens the editor's colour dialog for the shared active box and sets the chosen colour as its
 * border; with no active box or a null result nothing changes. The editor's boxes flag is switched
 * off around the dialog and back on afterwards on every path.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BorderColorActionListener
implements ActionListener {
    private MainFrame2 editor;

    BorderColorActionListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        Color color;
        if (this.editor.boxes != null) {
            this.editor.boxes.enabled = false;
        }
        if (CanvasPanel.sharedBox != null) {
            this.editor.canvasColorDialog.setTitle("Select Border Color");
            // The dialog starts from the box's border colour.
            this.editor.canvasColorDialog.setColor(CanvasPanel.sharedBox.getBorderColor());
            color = this.editor.canvasColorDialog.showDialog();
            // No undo boundaries are set here, unlike the fill and text colour listeners.
            if (color != null) {
                CanvasPanel.sharedBox.setBorderColor(color);
            }
        }
        if (this.editor.boxes != null) {
            this.editor.boxes.enabled = true;
        }
    }
}
