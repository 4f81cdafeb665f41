/*
 * Starts signup when the join button fires. Each click builds a new thread running a SignupTask
 * for the dialog, stores it in signupThread and starts it, so the work runs off the event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SignupButtonListener implements ActionListener{
        //<editor-fold defaultstate="collapsed" desc=" Fields ">
        private SignupDialog dialog;
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc=" Constructors ">
        SignupButtonListener(final SignupDialog dialog) {
            this.dialog = dialog;
        }
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc=" External Methods ">
        @Override
        public final void actionPerformed(final ActionEvent event) {
            dialog.signupThread = new Thread(new SignupTask(dialog), "Signup-Thread");
            // The handler is attached before start(), so an exception from the task reaches
            // SignupExceptionHandler.
            dialog.signupThread.setUncaughtExceptionHandler(new SignupExceptionHandler(dialog));
            dialog.signupThread.start();
        }
    }
