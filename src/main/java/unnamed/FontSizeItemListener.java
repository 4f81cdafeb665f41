/*
 * Applies a font size chosen in the editor's size box to the shared active box, the box's editor
 * pane and the size box's tooltip; entries that do not parse as integers are ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.text.StyledEditorKit;

final class FontSizeItemListener
implements ItemListener {
    private MainFrame2 editor;

    FontSizeItemListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        // Only selection events (state 1, ItemEvent.SELECTED) with an active box are handled;
        // deselections are ignored.
        if (itemEvent.getStateChange() == 1 && CanvasPanel.sharedBox != null) {
            try {
                Integer value = Integer.valueOf(Integer.parseInt(itemEvent.getItem().toString()));
                int size = value;
                // A size of 0 is raised to 1; negative values parse and pass through unchanged.
                if (size == 0) {
                    size = 1;
                }
                CanvasPanel.sharedBox.setFontSize(size);
                this.editor.fontSizeBox.setToolTipText("Font Size: " + size);
                // The StyledEditorKit action is fired with the box's pane as source and id 1001,
                // ACTION_PERFORMED, so the size is applied in that pane.
                new StyledEditorKit.FontSizeAction("font-size-" + size, size).actionPerformed(new ActionEvent(CanvasPanel.sharedBox.getEditorPane(), 1001, null, System.currentTimeMillis(), -1));
                CanvasPanel.sharedBox.getEditorPane().requestFocus();
            }
            catch (NumberFormatException numberFormatException) {
                // entries that are not numbers are ignored
            }
        }
    }
}
