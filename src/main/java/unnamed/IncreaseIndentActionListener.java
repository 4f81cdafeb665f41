/*
 * Adds 20 points to the left indent of the shared box's current paragraph, with no upper limit.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

final class IncreaseIndentActionListener implements ActionListener {
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (CanvasPanel.sharedBox != null) {
            JTextPane editor = (JTextPane)CanvasPanel.sharedBox.getEditorPane();
            if (editor == null) {
                return;
            }
            // Example: an indent of 0 becomes 20, then 40 on the next click. Passing false merges,
            // so the paragraph's other attributes are kept.
            float indent = StyleConstants.getLeftIndent(editor.getParagraphAttributes());
            SimpleAttributeSet attrs = new SimpleAttributeSet();
            StyleConstants.setLeftIndent(attrs, indent + 20);
            editor.setParagraphAttributes(attrs, false);
        }
    }
    
}
