/*
 * Modal license window: an HTML license loaded from the classpath is shown beside a logo, above I
 * Agree and Exit buttons. Agreeing closes with result 1. Exit and the title-bar close both close
 * with 0, which is also the starting value, so a caller can treat anything but 1 as declined.
 * closeWithResult is the one place where result changes. openUrl opens an address through a chain
 * of fallbacks.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Desktop;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Dialog displaying the GdMat license agreement.
 */
public final class LicenseDialog extends JDialog {

 /**
  * Stays 0 unless Agree sets it to 1.
  */
 private int result = 0;
 /**
  * Used only to build the window title from the parent's own title.
  */
 private final MainFrame2 owner;

 private javax.swing.JButton agreeButton;
 private javax.swing.JPanel buttonPanel;
 private javax.swing.JPanel contentPanel;
 private javax.swing.JButton exitButton;
 private javax.swing.JLabel logoLabel;
 private javax.swing.JSeparator separator;
 private javax.swing.JPanel mainPanel;
 private javax.swing.JScrollPane scrollPane;
 private javax.swing.JTextPane textPane;
 
 public LicenseDialog(MainFrame2 parent) {
  // Modal on the parent at first; initComponents later widens the modality to the whole
  // application.
  super(parent, true);
  setIconImage(ih.soft.app.gdmat.GdMatApp.getIcon().getImage());
  
  owner = parent;
  // e.g. a parent titled "Editor" gives "Editor - License Agreement".
  setTitle(owner.getTitle() + " - License Agreement");
  
  initComponents();
  
  // Must follow initComponents, which creates textPane; called earlier, it would throw a
  // NullPointerException.
  textPane.addHyperlinkListener(new LicenseHyperlinkListener(this));
  
  // Replaces the size pack chose with the fixed 666 by 430 that the panels are built for. A null
  // reference centres the dialog on the screen.
  setSize(666, 430);
  setLocationRelativeTo(null);
  
 } 

 public final int getResult() {
  return result;
 }

 final void closeWithResult(int result) {
  // Stored before hiding, so a caller released from the modal setVisible reads it.
  this.result = result;
  setVisible(false);
  dispose();
 }

 /**
  * Opens the given address in the browser, falling back to the "open" command
  * and finally to a message asking the user to visit it manually.
  */
 final void openUrl(URL url) {
  // Re-parsing the string gives a URL whose toURI can throw for text that is not a valid URI. Like
  // a missing Desktop or a failed browse, that leads to the fallback.
  String address = url.toString();
  try {
   Desktop.getDesktop().browse(new URL(address).toURI());
  } catch (Throwable t) {
   try {
    // Once the process starts, nothing further is checked, so a command that fails later shows no
    // message.
    Runtime.getRuntime().exec(new String[] {"open", address});
   } catch (Exception e) {
    // Shows the address itself so the user can open it by hand.
    JOptionPane.showMessageDialog(this,
      "We are unable to take you to the requested site right now.\nPlease visit: " + address + " -manually.",
      GdMatApp.getAppName(), JOptionPane.ERROR_MESSAGE);
   }
  }
 }

 private void initComponents() {
  mainPanel = new LicenseGradientPanel();
  contentPanel = new javax.swing.JPanel();
  logoLabel = new javax.swing.JLabel();
  scrollPane = new javax.swing.JScrollPane();
  textPane = new javax.swing.JTextPane();
  separator = new javax.swing.JSeparator();
  buttonPanel = new javax.swing.JPanel();
  agreeButton = new javax.swing.JButton();
  exitButton = new javax.swing.JButton();

  // The title-bar close is left to LicenseWindowCloseListener, which closes with 0.
  setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
  // Blocks input to every window of the application, not just the parent, while the dialog is
  // open.
  setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
  setName("Form"); // NOI18N
  setResizable(false);
  addWindowListener(new LicenseWindowCloseListener(this));

  // The sizes add up: 380 for the content plus 50 for the buttons gives 430 in height, and the
  // logo's 247 plus the scroll pane's 419 gives 666 in width.
  mainPanel.setMaximumSize(new java.awt.Dimension(666, 430));
  mainPanel.setMinimumSize(new java.awt.Dimension(666, 430));
  mainPanel.setName("mainPanel"); // NOI18N
  mainPanel.setPreferredSize(new java.awt.Dimension(666, 430));
  mainPanel.setLayout(new java.awt.BorderLayout());

  contentPanel.setBackground(new java.awt.Color(70, 114, 127));
  contentPanel.setMaximumSize(new java.awt.Dimension(666, 380));
  contentPanel.setMinimumSize(new java.awt.Dimension(666, 380));
  contentPanel.setName("contentPanel"); // NOI18N
  contentPanel.setPreferredSize(new java.awt.Dimension(666, 380));
  contentPanel.setLayout(new java.awt.BorderLayout());

  logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gdmat/resources/logo.gif"))); // NOI18N
  logoLabel.setMaximumSize(new java.awt.Dimension(247, 380));
  logoLabel.setMinimumSize(new java.awt.Dimension(247, 380));
  logoLabel.setName("jLabel1"); // NOI18N
  logoLabel.setPreferredSize(new java.awt.Dimension(247, 380));
  contentPanel.add(logoLabel, java.awt.BorderLayout.WEST);

  scrollPane.setMaximumSize(new java.awt.Dimension(419, 380));
  scrollPane.setMinimumSize(new java.awt.Dimension(419, 380));
  scrollPane.setName("scrollPane"); // NOI18N
  scrollPane.setOpaque(false);
  scrollPane.setPreferredSize(new java.awt.Dimension(419, 380));

  textPane.setContentType("text/html"); // NOI18N
  // Read-only, so clicks on links raise hyperlink events instead of editing the text.
  textPane.setEditable(false);
  textPane.setCaretPosition(0);
  textPane.setName("textPane"); // NOI18N
  try {
      // Loads the license from the classpath. An IOException is only printed, and the dialog opens
      // with an empty pane.
      textPane.setPage(ih.soft.app.gdmat.GdMatApp.class.getResource("/ih/soft/app/gui/resources/license.html"));
  } catch (java.io.IOException e1) {
      e1.printStackTrace();
  }
  scrollPane.setViewportView(textPane);

  contentPanel.add(scrollPane, java.awt.BorderLayout.CENTER);

  separator.setForeground(new java.awt.Color(0, 0, 0));
  separator.setMaximumSize(new java.awt.Dimension(666, 2));
  separator.setMinimumSize(new java.awt.Dimension(666, 2));
  separator.setName("jSeparator1"); // NOI18N
  separator.setPreferredSize(new java.awt.Dimension(666, 2));
  contentPanel.add(separator, java.awt.BorderLayout.SOUTH);

  mainPanel.add(contentPanel, java.awt.BorderLayout.CENTER);

  buttonPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 10));
  buttonPanel.setMaximumSize(new java.awt.Dimension(666, 50));
  buttonPanel.setMinimumSize(new java.awt.Dimension(666, 50));
  buttonPanel.setName("buttonPanel"); // NOI18N
  // Transparent so the gradient of mainPanel shows behind the buttons.
  buttonPanel.setOpaque(false);
  buttonPanel.setPreferredSize(new java.awt.Dimension(666, 50));
  buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

  agreeButton.setMnemonic('A');
  agreeButton.setText("I Agree");
  agreeButton.setName("agreeButton"); // NOI18N
  agreeButton.setPreferredSize(new java.awt.Dimension(73, 23));
  agreeButton.addActionListener(new LicenseAgreeListener(this));
  buttonPanel.add(agreeButton);

  exitButton.setMnemonic('X');
  exitButton.setText("Exit");
  exitButton.setName("exitButton"); // NOI18N
  exitButton.setPreferredSize(new java.awt.Dimension(73, 23));
  exitButton.addActionListener(new LicenseExitListener(this));
  buttonPanel.add(exitButton);

  mainPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);

  getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

  pack();
 }

}
