/*
 * Answers the hyperlink command with an information dialog over the owner frame saying the feature
 * is not yet available. No link is created and the text is left unchanged.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class HyperlinkActionListener implements ActionListener {
    
    private MainFrame2 owner;
    
    HyperlinkActionListener(MainFrame2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        JOptionPane.showMessageDialog(owner, "Hyperlink feature will be available in the next update.",
            GdMatApp.getWindowTitle(), JOptionPane.INFORMATION_MESSAGE);
    }
    
}
