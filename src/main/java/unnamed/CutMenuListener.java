/*
 * Handles the popup menu's Cut item: if the text field that opened the popup is enabled, its
 * selection moves to the clipboard via JTextField.cut(); a disabled field is left unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CutMenuListener implements ActionListener{
        private SignupDialog dialog;
        
        CutMenuListener(final SignupDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void actionPerformed(final ActionEvent evt) {
            if (dialog.popupMenu.getInvoker().isEnabled()) {
                ((javax.swing.JTextField) dialog.popupMenu.getInvoker()).cut();
            }
        }
    }
