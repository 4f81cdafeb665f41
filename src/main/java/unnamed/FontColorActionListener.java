/*
 * Opens the editor's colour dialog for the shared active box and applies the chosen colour as
 * foreground of the selected text, as the box's font colour and as the font button's underline.
 * The boxes flag is switched off while the dialog is up and back on afterwards on every path. Undo
 * edits are closed around the change, with coalescing on in between.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

final class FontColorActionListener
implements ActionListener {
    private MainFrame2 editor;

    FontColorActionListener(MainFrame2 editorWindow) {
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
            this.editor.canvasColorDialog.setTitle("Select Font Color");
            // The dialog starts from the button's underline colour, which this listener sets after
            // each change.
            this.editor.canvasColorDialog.setColor(this.editor.fontColorButton.getUnderlineColor());
            color = this.editor.canvasColorDialog.showDialog();
            if (color != null) {
                CanvasPanel.sharedBox.getUndoManager().endCurrentEdit();
                CanvasPanel.sharedBox.getUndoManager().setCoalescing(true);
                // The selection is saved because the caret move below can collapse it; it is
                // restored afterwards.
                selectionStart = CanvasPanel.sharedBox.getEditorPane().getSelectionStart();
                int selectionEnd = CanvasPanel.sharedBox.getEditorPane().getSelectionEnd();
                simpleAttributeSet = new SimpleAttributeSet();
                StyleConstants.setForeground(simpleAttributeSet, color);
                ((JTextPane)CanvasPanel.sharedBox.getEditorPane()).setCharacterAttributes(simpleAttributeSet, false);
                // Only a whole-text selection, e.g. 0 to 12 in a 12-character document, also sets
                // the attribute with the caret at the end, so the input attributes change and new
                // typing uses the colour; a partial selection skips this.
                if (selectionStart == 0 && selectionEnd == CanvasPanel.sharedBox.getEditorPane().getDocument().getLength()) {
                    CanvasPanel.sharedBox.getEditorPane().setCaretPosition(selectionEnd);
                    ((JTextPane)CanvasPanel.sharedBox.getEditorPane()).setCharacterAttributes(simpleAttributeSet, false);
                }
                CanvasPanel.sharedBox.getEditorPane().setSelectionStart(selectionStart);
                CanvasPanel.sharedBox.getEditorPane().setSelectionEnd(selectionEnd);
                CanvasPanel.sharedBox.setFontColor(color);
                this.editor.fontColorButton.setUnderlineColor(color);
                CanvasPanel.sharedBox.getUndoManager().setCoalescing(false);
                CanvasPanel.sharedBox.getUndoManager().endCurrentEdit();
            }
        }
        if (this.editor.boxes != null) {
            this.editor.boxes.enabled = true;
        }
    }
}
