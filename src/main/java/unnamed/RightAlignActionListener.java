package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

/**
 * Right toggle for the shared editor box; deselecting it falls back to left alignment.
 */
final class RightAlignActionListener implements ActionListener {
    
    private StoryWindow owner;
    
    RightAlignActionListener(StoryWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        if (ActiveEditorHolder.sharedBox != null) {
            ActiveEditorHolder.sharedBox.setWrapText(false);
            ActiveEditorHolder.sharedBox.setAutoWrap(false);
            ActiveEditorHolder.sharedBox.setHidden(false);
            // The other three flags are cleared so only the right flag reflects the button state.
            ActiveEditorHolder.sharedBox.setFixedSize(
                ((ActionButton)(event.getSource())).isSelected());
            new StyledEditorKit.AlignmentAction("Alignment",
                StyleConstants.ALIGN_RIGHT).actionPerformed(event);
            // No selection in the group means the toggle was turned off, so left alignment is
            // reapplied and its button selected.
            if (owner.alignmentGroup.selected == null) {
                new StyledEditorKit.AlignmentAction("Alignment",
                    StyleConstants.ALIGN_LEFT).actionPerformed(
                    new ActionEvent(ActiveEditorHolder.sharedBox.getEditorPane(),
                    ActionEvent.ACTION_PERFORMED, null, System.currentTimeMillis(), -1));
                owner.leftAlignButton.setSelected(true);
            }
        }
    }
    
}
