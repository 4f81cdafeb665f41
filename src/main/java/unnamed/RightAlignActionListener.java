/*
 * Handles the right-align toggle button on the shared box. It clears the left, center and
 * justified flags, sets the right flag from the button state, and applies right alignment. If the
 * owner's alignment group is then left without a current button, it falls back to left alignment.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

final class RightAlignActionListener implements ActionListener {
    
    private MainFrame2 owner;
    
    RightAlignActionListener(MainFrame2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (CanvasPanel.sharedBox != null) {
            CanvasPanel.sharedBox.setLeftAligned(false);
            CanvasPanel.sharedBox.setCenterAligned(false);
            CanvasPanel.sharedBox.setJustified(false);
            CanvasPanel.sharedBox.setRightAligned(
                ((ToggleIconButton)(event.getSource())).isSelected());
            new StyledEditorKit.AlignmentAction("Alignment",
                StyleConstants.ALIGN_RIGHT).actionPerformed(event);
            // With no current button in the group, left alignment is applied through an event
            // sourced from the box's editor pane, and the left button is selected.
            if (owner.alignmentGroup.current == null) {
                new StyledEditorKit.AlignmentAction("Alignment",
                    StyleConstants.ALIGN_LEFT).actionPerformed(
                    new ActionEvent(CanvasPanel.sharedBox.getEditorPane(),
                    ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));
                owner.leftAlignButton.setSelected(true);
            }
        }
    }
    
}
