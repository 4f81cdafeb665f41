package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Sets the font colour of the selection in the active box.
 */
final class FontColorActionListener
implements ActionListener {
    private StoryWindow editor;

    FontColorActionListener(StoryWindow editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        Color color;
        SimpleAttributeSet simpleAttributeSet;
        int selectionStart;
        if (this.editor.boxes != null) {
            // Box change listening is paused during the edit and restored at the end.
            this.editor.boxes.listening = false;
        }
        if (ActiveEditorHolder.sharedBox != null) {
            this.editor.canvasColorDialog.setTitle("Select Font Color");
            this.editor.canvasColorDialog.setColor(this.editor.fontColorButton.getUnderlineColor());
            color = this.editor.canvasColorDialog.getColor();
            // A null colour means the dialog was cancelled; nothing changes.
            if (color != null) {
                // Undo is flushed and briefly enabled so this colour change stands apart from
                // other edits.
                ActiveEditorHolder.sharedBox.getUndoManager().flush();
                ActiveEditorHolder.sharedBox.getUndoManager().setEnabled(true);
                selectionStart = ActiveEditorHolder.sharedBox.getEditorPane().getSelectionStart();
                int selectionEnd = ActiveEditorHolder.sharedBox.getEditorPane().getSelectionEnd();
                simpleAttributeSet = new SimpleAttributeSet();
                StyleConstants.setForeground(simpleAttributeSet, color);
                ((JTextPane)ActiveEditorHolder.sharedBox.getEditorPane()).setCharacterAttributes(simpleAttributeSet, false);
                // With the whole text selected, the attribute is applied again with the caret at
                // the end so text typed later keeps the colour.
                if (selectionStart == 0 && selectionEnd == ActiveEditorHolder.sharedBox.getEditorPane().getDocument().getLength()) {
                    ActiveEditorHolder.sharedBox.getEditorPane().setCaretPosition(selectionEnd);
                    ((JTextPane)ActiveEditorHolder.sharedBox.getEditorPane()).setCharacterAttributes(simpleAttributeSet, false);
                }
                // Restores the selection that the caret move replaced.
                ActiveEditorHolder.sharedBox.getEditorPane().setSelectionStart(selectionStart);
                ActiveEditorHolder.sharedBox.getEditorPane().setSelectionEnd(selectionEnd);
                ActiveEditorHolder.sharedBox.setFontColor(color);
                this.editor.fontColorButton.setUnderlineColor(color);
                // Undo is turned off and flushed again once the change is done.
                ActiveEditorHolder.sharedBox.getUndoManager().setEnabled(false);
                ActiveEditorHolder.sharedBox.getUndoManager().flush();
            }
        }
        if (this.editor.boxes != null) {
            this.editor.boxes.listening = true;
        }
    }
}
