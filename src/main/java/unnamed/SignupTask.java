/*
 * Validates the name and email typed into a signup dialog, posts them with fixed form fields to
 * the dialog's signup URL, and opens any http or https address that the reply redirects to. run
 * reads and writes the dialog's fields directly: it disables the inputs, keeps the live FormPoster
 * in dialog.connection, retries failed posts while the user agrees and cancelled stays false, and
 * sets signupSucceeded. Once posting starts, the finally block re-enables the inputs and clears
 * connection and signupThread. Only after a success does it fire SAVE_SIGNUP_DATA and close the
 * dialog.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Desktop;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * Holds only the dialog; every input, flag and connection it touches lives on that dialog.
 */
final class SignupTask implements Runnable{
        //<editor-fold defaultstate="collapsed" desc=" Fields ">
        private SignupDialog dialog;
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc=" Constructors ">
        SignupTask(final SignupDialog dialog) {
            this.dialog = dialog;
        }
        //</editor-fold>
        
        //<editor-fold defaultstate="collapsed" desc=" External Methods ">
        @Override
        public final void run() {
            //Set up data
            final String regName = dialog.nameField.getText();
            // The raw, untrimmed name and email are kept here and later sent as the old and new
            // values of the SAVE_SIGNUP_DATA event.
            final String regEmail = dialog.emailField.getText();
            //Set up index
            int emailIndex = -1;
            String emailString = null;
            //Check Name and Email
            if (dialog.nameField.getText().trim().equals("")) {
                // Validation failures are thrown before any control is disabled, so the dialog
                // stays editable.
                throw new MessageRuntimeException("Please enter your name.");
            }
            // The trimmed email must contain '@'; emailIndex then holds its position and
            // emailString holds the trimmed text for the checks below.
            if ((emailIndex = (emailString = dialog.emailField.getText().trim()).indexOf('@')) == -1) {
                throw new MessageRuntimeException("Invalid email address. '@' symbol required.");
            }
            // At least two characters must follow '@': for "a@b" the index is 1, and 1 + 2 = 3 is
            // not below the length 3, so it is rejected.
            if (emailIndex + 2 >= emailString.length()) {
                throw new MessageRuntimeException("Invalid email address. Domain name required.");
            }
            if ((emailIndex = emailString.indexOf('.', emailIndex + 2)) == -1 || emailIndex + 2 >= emailString.length()) {
                throw new MessageRuntimeException("Invalid email address. Domain type required.");
            }
            try {
                //Disable buttons and textboxes
                dialog.joinButton.setEnabled(false);
                dialog.nameField.setEnabled(false);
                dialog.emailField.setEnabled(false);
                //Set up response
                String response = null;
                //Set up data
                final Object[] signup = new Object[]{
                    "blogsubscription", "all",
                    "newsletter", "3",
                    "fid", "3",
                    "name", dialog.nameField.getText(),
                    "email", dialog.emailField.getText(),
                    "cus_b3NuYW1l", System.getProperty("os.name")
                };
                // The array alternates field names and values; on a Mac the last value, the OS
                // name, gets the OS version appended.
                if (GdMatApp.isMac()) {
                    signup[signup.length - 1] = ((String)signup[signup.length - 1]) + (" " + System.getProperty("os.version"));
                }
                //Set up loop
                boolean repeat = true;
                // The loop ends when repeat goes false or cancelled becomes true, and the success
                // path sets both.
                dialog.cancelled = false;
                while (repeat && !dialog.cancelled) {
                    // A fresh FormPoster is created on each attempt and published in
                    // dialog.connection while it posts.
                    try {
                        //Set up form posting
                        dialog.connection = new FormPoster(dialog.signupUrl);
                        dialog.connection.addPropertyChangeListener(new NoOpPropertyListener());
                        //Set up reader
                        final InputStream reader = dialog.connection.post(signup);
                        try {
                            //Read stream to convert it to string
                            String responseString = "";
                            //Set up character
                            int character;
                            // Bytes are appended one at a time as chars until read returns -1 at
                            // the end of the stream.
                            while ((character = reader.read()) != -1) {
                                responseString += ((char)character);
                            }
                            //Set up index
                            int sIndex = -1;
                            int fIndex = -1;
                            //Find required parts from the text that we expect from the HTML result page
                            if ((sIndex = responseString.indexOf("window.location='")) != -1
                                    && (fIndex = responseString.indexOf("';", (sIndex += 17))) != -1) {
                                //Find URL response
                                final String candidate = responseString.substring(sIndex, fIndex);
                                // Only an http or https address is kept, so response stays null
                                // for anything else.
                                if (isWebUrl(candidate)) {
                                    response = candidate;
                                }
                            }
                        } catch (final Exception ex) {
                            //No valid response
                        }
                        // Reaching this point counts as success even when reading or parsing
                        // failed above, because those errors are swallowed and only leave response
                        // null.
                        dialog.connection.disconnect();
                        repeat = false;
                        dialog.cancelled = true;
                        //Set status
                        dialog.signupSucceeded = true;
                    } catch (final Exception ex) {
                        // Errors from creating the poster or posting land here. If cancelled is
                        // already set, the loop ends with no prompt or log; otherwise any answer
                        // but Yes stops retrying, and the error is logged either way.
                        if (!dialog.cancelled) {
                            if (JOptionPane.showConfirmDialog(dialog, ex.getClass().getSimpleName() +
                                    " occured while signing up to Tale Forge. Would u like to try again?",
                                    GdMatApp.getWindowTitle(), JOptionPane.YES_NO_OPTION,
                                    JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                                repeat = false;
                            }
                            ErrorLogger.getInstance();
                            ErrorLogger.log(dialog.getClass(), ex);
                        }
                    }
                }
                //Only process the following if signup was succesfully
                if (dialog.signupSucceeded) {
                    //Check if any response
                    final String urlString = response;
                    if (urlString == null) {
                        //Signed up, but the reply names no page to open
                    } else {
                        //Yes, deal with it
                        try {
                            // Without Desktop support a bare RuntimeException is thrown, so the
                            // generic catch below tries the open command instead.
                            if (Desktop.isDesktopSupported()){
                                //Do using desktop
                                Desktop.getDesktop().browse(new URL(urlString).toURI());
                            } else {
                                //Do using shell
                                throw new RuntimeException();
                            }
                        } catch (NoClassDefFoundError ex) {
                            // NoClassDefFoundError is an Error, not an Exception, so it needs its
                            // own catch to reach the same open-command fallback.
                            try {
                                //Open URL directly
                                Runtime.getRuntime().exec(new String[]{"open", urlString});
                            } catch (final Exception exception) {
                                // If the command also fails, the user is shown the address to
                                // visit by hand.
                                JOptionPane.showMessageDialog(dialog, "We are unable to take you to the requested site right now." +
                                        "\nPlease visit: " + urlString + " -manually.", GdMatApp.getWindowTitle(),
                                            JOptionPane.ERROR_MESSAGE);
                            }
                        } catch (Exception ex) {
                            try {
                                //Open URL directly
                                Runtime.getRuntime().exec(new String[]{"open", urlString});
                            } catch (final Exception exception) {
                                JOptionPane.showMessageDialog(dialog, "We are unable to take you to the requested site right now." +
                                        "\nPlease visit: " + urlString + " -manually.", GdMatApp.getWindowTitle(),
                                            JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }
                }
            } finally {
                //Enable buttons
                dialog.joinButton.setEnabled(true);
                dialog.nameField.setEnabled(true);
                dialog.emailField.setEnabled(true);
                // The connection and thread references are dropped so they do not point at a
                // finished attempt.
                dialog.connection = null;
                dialog.signupThread = null;
            }
            //Notify to save information
            if (dialog.signupSucceeded) {
                if (dialog.changeSupport != null) {
                    // Listeners get the name as the old value and the email as the new value, both
                    // as typed before trimming.
                    dialog.changeSupport.firePropertyChange("SAVE_SIGNUP_DATA", regName, regEmail);
                }
                // The dialog closes only after a success; after a failure or a refused retry it
                // stays open for another try.
                dialog.close();
            }
        }

        /**
         * Accepts a string only if it parses as a java.net.URL whose protocol is http or https,
         * ignoring case and surrounding whitespace; anything that fails to parse returns false.
         */
        private static boolean isWebUrl(final String value) {
            try {
                final String protocol = new URL(value.trim()).getProtocol();
                return "http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol);
            } catch (final MalformedURLException ex) {
                return false;
            }
        }
        //</editor-fold>
    }
