/*
 * Opens the editor's colour dialog for the shared active box and applies the chosen colour in
 * three places: the box fill, the text background of the box's pane, and the background button's
 * underline and check marks. The editor's boxes flag is switched off before the dialog and back on
 * afterwards on every path, including when no box is active or the result is null. Undo edits are
 * closed before and after the change, with coalescing on in between.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Sets the active box's background colour and, unless a highlight was set, paints its text
 * background too.
 */
final class BackColorActionListener
implements ActionListener {
    private MainFrame2 editor;

    BackColorActionListener(MainFrame2 editorWindow) {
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
            this.editor.canvasColorDialog.setTitle("Select Background Color");
            // The dialog opens on the button's check colour, which this listener updates at the
            // end of each change.
            this.editor.canvasColorDialog.setColor(this.editor.backColorButton.getCheckColor());
            // On a null result nothing is changed apart from the boxes flag being restored below.
            color = this.editor.canvasColorDialog.showDialog();
            if (color != null) {
                CanvasPanel.sharedBox.setSameAsCanvas(false);
                // The edit in progress is closed before coalescing is turned on, so earlier edits
                // stay out of this colour change.
                CanvasPanel.sharedBox.getUndoManager().endCurrentEdit();
                CanvasPanel.sharedBox.getUndoManager().setCoalescing(true);
                CanvasPanel.sharedBox.setCanvasColor(color);
                // A highlighted box keeps its highlight; only the fill changes.
                if (!CanvasPanel.sharedBox.isHighlighted()) {
                    CanvasPanel.sharedBox.getUndoManager().endCurrentEdit();
                    // The selection is saved because selectAll below replaces it; both ends are
                    // put back once the attributes are applied.
                    selectionStart = CanvasPanel.sharedBox.getEditorPane().getSelectionStart();
                    int selectionEnd = CanvasPanel.sharedBox.getEditorPane().getSelectionEnd();
                    CanvasPanel.sharedBox.getEditorPane().selectAll();
                    simpleAttributeSet = new SimpleAttributeSet();
                    StyleConstants.setBackground(simpleAttributeSet, color);
                    // Image boxes skip the text attributes; their selection is still restored and
                    // their highlight colour set.
                    if (!(CanvasPanel.sharedBox instanceof ImageBox)) {
                        ((JTextPane)CanvasPanel.sharedBox.getEditorPane()).setCharacterAttributes(simpleAttributeSet, false);
                        // With the caret at the end the selection collapses, so the second
                        // setCharacterAttributes call sets the pane's input attributes and text
                        // typed afterwards gets the same background.
                        CanvasPanel.sharedBox.getEditorPane().setCaretPosition(CanvasPanel.sharedBox.getEditorPane().getDocument().getLength());
                        ((JTextPane)CanvasPanel.sharedBox.getEditorPane()).setCharacterAttributes(simpleAttributeSet, false);
                    }
                    CanvasPanel.sharedBox.getEditorPane().setSelectionStart(selectionStart);
                    CanvasPanel.sharedBox.getEditorPane().setSelectionEnd(selectionEnd);
                    // The highlight colour is kept equal to the fill so the text background
                    // matches the box.
                    CanvasPanel.sharedBox.setHighlightColor(color);
                    CanvasPanel.sharedBox.getUndoManager().endCurrentEdit();
                }
                // Both button marks follow the new colour whether or not the box was highlighted.
                this.editor.backColorButton.setUnderlineColor(color);
                this.editor.backColorButton.setCheckColor(color);
                CanvasPanel.sharedBox.getUndoManager().setCoalescing(false);
                CanvasPanel.sharedBox.getUndoManager().endCurrentEdit();
            }
        }
        if (this.editor.boxes != null) {
            this.editor.boxes.enabled = true;
        }
    }
}
