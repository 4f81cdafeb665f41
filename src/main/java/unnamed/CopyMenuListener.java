/*
 * Handles the popup menu's Copy item: when the text field that opened the popup is enabled, its
 * selected text is copied to the clipboard through JTextField.copy().
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyMenuListener implements ActionListener{
        private SignupDialog dialog;
        
        CopyMenuListener(final SignupDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void actionPerformed(final ActionEvent evt) {
            if (dialog.popupMenu.getInvoker().isEnabled()) {
                ((javax.swing.JTextField) dialog.popupMenu.getInvoker()).copy();
            }
        }
    }
