package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles the "Not now thanks" button. close() stops further retries of a running signup, then
 * hides and disposes the dialog.
 */
final class CancelButtonListener implements ActionListener{
        //<editor-fold defaultstate="collapsed" desc=" Fields ">
        private SignupDialog dialog;
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc=" Constructors ">
        CancelButtonListener(final SignupDialog dialog) {
            this.dialog = dialog;
        }
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc=" External Methods ">
        @Override
        public final void actionPerformed(final ActionEvent evt) {
            dialog.close();
        }
    }
