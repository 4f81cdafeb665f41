/*
 * Opens the editor's colour dialog for the shared active box and applies the chosen colour as
 * background of the selected text, as the box's highlight colour and to the highlight button's
 * underline and check marks. The boxes flag is switched off while the dialog is up and back on
 * afterwards on every path. Undo edits are closed around the change with coalescing on in between,
 * the same sequence the font colour listener uses.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

final class HighlightColorActionListener
implements ActionListener {
    private MainFrame2 editor;

    HighlightColorActionListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        Color color;
        SimpleAttributeSet simpleAttributeSet;
        int selectionStart;
        if (this.editor.boxes != null) {
            this.editor.boxes.enabled = false;
        }
        if (CanvasPanel.sharedBox != null) {
            this.editor.canvasColorDialog.setTitle("Select Highlight Color");
            // The dialog starts from the button's underline colour, which this listener sets after
            // each change.
            this.editor.canvasColorDialog.setColor(this.editor.highlightButton.getUnderlineColor());
            color = this.editor.canvasColorDialog.showDialog();
            if (color != null) {
                CanvasPanel.sharedBox.getUndoManager().endCurrentEdit();
                CanvasPanel.sharedBox.getUndoManager().setCoalescing(true);
                // The selection is saved because the caret move below can collapse it; both ends
                // are restored afterwards.
                selectionStart = CanvasPanel.sharedBox.getEditorPane().getSelectionStart();
                int selectionEnd = CanvasPanel.sharedBox.getEditorPane().getSelectionEnd();
                simpleAttributeSet = new SimpleAttributeSet();
                StyleConstants.setBackground(simpleAttributeSet, color);
                ((JTextPane)CanvasPanel.sharedBox.getEditorPane()).setCharacterAttributes(simpleAttributeSet, false);
                // A selection covering the whole document, e.g. 0 to 20 of 20 characters, also
                // sets the attribute with the caret at the end, so the input attributes change and
                // typing there continues in the highlight.
                if (selectionStart == 0 && selectionEnd == CanvasPanel.sharedBox.getEditorPane().getDocument().getLength()) {
                    CanvasPanel.sharedBox.getEditorPane().setCaretPosition(selectionEnd);
                    ((JTextPane)CanvasPanel.sharedBox.getEditorPane()).setCharacterAttributes(simpleAttributeSet, false);
                }
                CanvasPanel.sharedBox.getEditorPane().setSelectionStart(selectionStart);
                CanvasPanel.sharedBox.getEditorPane().setSelectionEnd(selectionEnd);
                CanvasPanel.sharedBox.setHighlightColor(color);
                // Marks the box so a later background change leaves this highlight in place.
                CanvasPanel.sharedBox.setHighlighted(true);
                this.editor.highlightButton.setUnderlineColor(color);
                this.editor.highlightButton.setCheckColor(color);
                // Coalescing is switched off before the last endCurrentEdit, so the close that
                // follows ends this change.
                CanvasPanel.sharedBox.getUndoManager().setCoalescing(false);
                CanvasPanel.sharedBox.getUndoManager().endCurrentEdit();
            }
        }
        if (this.editor.boxes != null) {
            this.editor.boxes.enabled = true;
        }
    }
}
