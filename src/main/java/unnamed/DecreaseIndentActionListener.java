/*
 * Reduces the left indent of the shared box's current paragraph by 20 points, never going below
 * zero.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

final class DecreaseIndentActionListener implements ActionListener {
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (CanvasPanel.sharedBox != null) {
            JTextPane editor = (JTextPane)CanvasPanel.sharedBox.getEditorPane();
            if (editor == null) {
                return;
            }
            float indent = StyleConstants.getLeftIndent(editor.getParagraphAttributes());
            // Example: an indent of 30 becomes 10 and is applied. From 10 it would become -10, so
            // the method returns and 10 stays.
            if ((indent -= 20) < 0) {
                return;
            }
            SimpleAttributeSet attrs = new SimpleAttributeSet();
            StyleConstants.setLeftIndent(attrs, indent);
            // false merges the new indent into the paragraph's existing attributes instead of
            // replacing them.
            editor.setParagraphAttributes(attrs, false);
        }
    }
    
}
