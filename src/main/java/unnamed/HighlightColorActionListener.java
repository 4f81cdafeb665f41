package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Sets the highlight (background) colour of the selection in the active box.
 */
final class HighlightColorActionListener
implements ActionListener {
    private StoryWindow editor;

    HighlightColorActionListener(StoryWindow editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        Color color;
        SimpleAttributeSet simpleAttributeSet;
        int selectionStart;
        if (this.editor.boxes != null) {
            // Box change listening is paused here and restored at the end.
            this.editor.boxes.listening = false;
        }
        if (ActiveEditorHolder.sharedBox != null) {
            this.editor.canvasColorDialog.setTitle("Select Highlight Color");
            this.editor.canvasColorDialog.setColor(this.editor.highlightButton.getUnderlineColor());
            color = this.editor.canvasColorDialog.getColor();
            // A null colour means the dialog was cancelled.
            if (color != null) {
                // Undo is flushed and enabled only for this change.
                ActiveEditorHolder.sharedBox.getUndoManager().flush();
                ActiveEditorHolder.sharedBox.getUndoManager().setEnabled(true);
                selectionStart = ActiveEditorHolder.sharedBox.getEditorPane().getSelectionStart();
                int selectionEnd = ActiveEditorHolder.sharedBox.getEditorPane().getSelectionEnd();
                simpleAttributeSet = new SimpleAttributeSet();
                StyleConstants.setBackground(simpleAttributeSet, color);
                ((JTextPane)ActiveEditorHolder.sharedBox.getEditorPane()).setCharacterAttributes(simpleAttributeSet, false);
                // When all text is selected, the attribute is reapplied at the end caret so new
                // typing gets it.
                if (selectionStart == 0 && selectionEnd == ActiveEditorHolder.sharedBox.getEditorPane().getDocument().getLength()) {
                    ActiveEditorHolder.sharedBox.getEditorPane().setCaretPosition(selectionEnd);
                    ((JTextPane)ActiveEditorHolder.sharedBox.getEditorPane()).setCharacterAttributes(simpleAttributeSet, false);
                }
                // Puts back the selection lost by moving the caret.
                ActiveEditorHolder.sharedBox.getEditorPane().setSelectionStart(selectionStart);
                ActiveEditorHolder.sharedBox.getEditorPane().setSelectionEnd(selectionEnd);
                ActiveEditorHolder.sharedBox.setHighlightColor(color);
                // Locks the box so a later background change leaves this highlight in place.
                ActiveEditorHolder.sharedBox.setLocked2(true);
                this.editor.highlightButton.setUnderlineColor(color);
                this.editor.highlightButton.setCheckColor(color);
                ActiveEditorHolder.sharedBox.getUndoManager().setEnabled(false);
                ActiveEditorHolder.sharedBox.getUndoManager().flush();
            }
        }
        if (this.editor.boxes != null) {
            this.editor.boxes.listening = true;
        }
    }
}
