package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.text.StyledEditorKit;

/**
 * Applies a chosen font family to the active box and its editor pane.
 */
final class FontNameItemListener
implements ItemListener {
    private MainFrame2 editor;

    FontNameItemListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void itemStateChanged(ItemEvent itemEvent) {
        // Acts only on selection and only when a box is active.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED && CanvasPanel.sharedBox != null) {
            // The family is taken from the item's toString, so combo items must print as plain
            // family names.
            String name = itemEvent.getItem().toString();
            CanvasPanel.sharedBox.setFontFamily(name);
            // For the item Serif, for example, the tooltip reads "Font Name: Serif". The
            // ActionEvent built below has a null command, so FontFamilyAction applies the family
            // given to its constructor.
            this.editor.fontNameBox.setToolTipText("Font Name: " + name);
            // The pane is the source so the style action targets it.
            new StyledEditorKit.FontFamilyAction("font-family-" + name, name).actionPerformed(new ActionEvent(CanvasPanel.sharedBox.getEditorPane(), ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));
            // Returns focus to the text so typing continues in the box.
            CanvasPanel.sharedBox.getEditorPane().requestFocus();
        }
    }
}
