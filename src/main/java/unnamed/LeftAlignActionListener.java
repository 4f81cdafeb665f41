package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.StyledEditorKit;

/**
 * Toggles left alignment; with no alignment button selected, justified alignment is
 * used.
 */
final class LeftAlignActionListener
implements ActionListener {
    private MainFrame2 editor;

    LeftAlignActionListener(MainFrame2 editorWindow) {
        this.editor = editorWindow;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setCenterAligned(false);
            CanvasPanel.sharedBox.setRightAligned(false);
            CanvasPanel.sharedBox.setJustified(false);
            CanvasPanel.sharedBox.setLeftAligned(((ToggleIconButton)actionEvent.getSource()).isSelected());
            // Alignment 0 is left; applied only when left alignment is on.
            if (CanvasPanel.sharedBox.isLeftAligned()) {
                new StyledEditorKit.AlignmentAction("Alignment", 0).actionPerformed(actionEvent);
            }
            // With no alignment selected, the box is marked justified and alignment 3 is set.
            if (this.editor.alignmentGroup.current == null) {
                CanvasPanel.sharedBox.setJustified(true);
                new StyledEditorKit.AlignmentAction("Alignment", 3).actionPerformed(actionEvent);
                this.editor.justifyAlignButton.setSelected(true);
            }
        }
    }
}
