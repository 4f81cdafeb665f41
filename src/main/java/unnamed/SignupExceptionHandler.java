/*
 * Reports an uncaught failure on the signup thread as a modal error box placed over the signup
 * dialog.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Toolkit;

import javax.swing.JOptionPane;

final class SignupExceptionHandler implements Thread.UncaughtExceptionHandler{
        //<editor-fold defaultstate="collapsed" desc=" Fields ">
        private SignupDialog dialog;
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc=" Constructors ">
        SignupExceptionHandler(final SignupDialog dialog) {
            this.dialog = dialog;
        }
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc=" External Methods ">
        @Override
        public final void uncaughtException(final Thread t, final Throwable e) {
            // A MessageRuntimeException has its own message shown after a beep. Any other
            // throwable gets a fixed message about filling in the form and is passed to
            // ErrorLogger only after the user dismisses the box, because showMessageDialog blocks.
            if (!(e instanceof MessageRuntimeException)) {
                JOptionPane.showMessageDialog(dialog, "An error has occured while signing up " +
                        "to Tale Forge. Please fill in the form correctly with your name and " +
                        "email address.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
                ErrorLogger.log(e);
            } else {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(dialog, e.getMessage(), GdMatApp.getWindowTitle(),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
        //</editor-fold>
    }
