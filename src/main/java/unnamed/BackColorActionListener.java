package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Sets the active box's background colour and, unless its highlight is locked, paints its text
 * background too.
 */
final class BackColorActionListener
implements ActionListener {
    private StoryWindow editor;

    BackColorActionListener(StoryWindow editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        Color color;
        SimpleAttributeSet simpleAttributeSet;
        int selectionStart;
        if (this.editor.boxes != null) {
            // Box change listening is paused until the end.
            this.editor.boxes.listening = false;
        }
        if (ActiveEditorHolder.sharedBox != null) {
            this.editor.canvasColorDialog.setTitle("Select Background Color");
            this.editor.canvasColorDialog.setColor(this.editor.backColorButton.getCheckColor());
            color = this.editor.canvasColorDialog.getColor();
            // A null colour means the dialog was cancelled; nothing changes.
            if (color != null) {
                // The box stops following the canvas colour once given its own.
                ActiveEditorHolder.sharedBox.setSameAsCanvas(false);
                ActiveEditorHolder.sharedBox.getUndoManager().flush();
                ActiveEditorHolder.sharedBox.getUndoManager().setEnabled(true);
                ActiveEditorHolder.sharedBox.setCanvasColor(color);
                // A locked box keeps its highlight; only the fill changes.
                if (!ActiveEditorHolder.sharedBox.isLocked2()) {
                    ActiveEditorHolder.sharedBox.getUndoManager().flush();
                    selectionStart = ActiveEditorHolder.sharedBox.getEditorPane().getSelectionStart();
                    int selectionEnd = ActiveEditorHolder.sharedBox.getEditorPane().getSelectionEnd();
                    // All text is selected so the background reaches every character.
                    ActiveEditorHolder.sharedBox.getEditorPane().selectAll();
                    simpleAttributeSet = new SimpleAttributeSet();
                    StyleConstants.setBackground(simpleAttributeSet, color);
                    // Connectors get no text background.
                    if (!(ActiveEditorHolder.sharedBox instanceof Connector)) {
                        ((JTextPane)ActiveEditorHolder.sharedBox.getEditorPane()).setCharacterAttributes(simpleAttributeSet, false);
                        // Reapplied with the caret at the end so text typed later gets the colour.
                        ActiveEditorHolder.sharedBox.getEditorPane().setCaretPosition(ActiveEditorHolder.sharedBox.getEditorPane().getDocument().getLength());
                        ((JTextPane)ActiveEditorHolder.sharedBox.getEditorPane()).setCharacterAttributes(simpleAttributeSet, false);
                    }
                    // Restores the user's selection after the select-all.
                    ActiveEditorHolder.sharedBox.getEditorPane().setSelectionStart(selectionStart);
                    ActiveEditorHolder.sharedBox.getEditorPane().setSelectionEnd(selectionEnd);
                    ActiveEditorHolder.sharedBox.setHighlightColor(color);
                    ActiveEditorHolder.sharedBox.getUndoManager().flush();
                }
                this.editor.backColorButton.setUnderlineColor(color);
                this.editor.backColorButton.setCheckColor(color);
                ActiveEditorHolder.sharedBox.getUndoManager().setEnabled(false);
                ActiveEditorHolder.sharedBox.getUndoManager().flush();
            }
        }
        if (this.editor.boxes != null) {
            this.editor.boxes.listening = true;
        }
    }
}
