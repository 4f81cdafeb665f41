/*
 * Modal dialog for editing a hyperlink as two texts, a display text and a link address, with one
 * cut/copy/paste/delete popup shared by both fields and a file picker that fills the link with a
 * file URI. A caller sets the texts, shows the dialog, then reads getResult and the texts. The
 * shown OK, Cancel and Escape handlers all end in closeWithResult, which validates only result 0
 * and may keep the dialog open. popupMenu and linkText are package-visible so the small listener
 * classes can reach the field the popup was opened on.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileSystemView;

public final class HyperlinkEditDialog extends JDialog {
 
 /**
  * Stays -1 unless closeWithResult stores another value, so a close by any other route reads as
  * cancelled. 0 means accepted after both checks.
  */
 private int result = -1;
 /**
  * Built lazily on the first browseForFile call and kept, so its setup runs once per dialog.
  */
 FileDialog fileDialog = null;
 
 private javax.swing.JButton browseButton;
 private javax.swing.JPanel buttonPanel;
 private javax.swing.JButton cancelButton;
 private javax.swing.JPanel contentPanel;
 private javax.swing.JMenuItem copyMenuItem;
 private javax.swing.JMenuItem cutMenuItem;
 private javax.swing.JMenuItem deleteMenuItem;
 private javax.swing.JLabel displayLabel;
 private javax.swing.JTextField displayText;
 private javax.swing.JSeparator separator;
 private javax.swing.JPopupMenu.Separator jSeparator2;
 private javax.swing.JLabel linkLabel;
 javax.swing.JTextField linkText;
 private javax.swing.JPanel mainPanel;
 private javax.swing.JButton okButton;
 private javax.swing.JMenuItem pasteMenuItem;
 /**
  * A single instance shared by both text fields; its invoker tells the listeners which field to
  * act on.
  */
 javax.swing.JPopupMenu popupMenu;

 public HyperlinkEditDialog(Frame parent) {
  // Modal, so a caller's setVisible(true) blocks until closeWithResult hides the dialog.
  super(parent, true);
  setIconImage(ih.soft.app.gdmat.GdMatApp.getIcon().getImage());

  // Must run first: every component field used below is null until initComponents creates it.
  initComponents();
  
  // Cancel comes before Ok on these platforms
  if(GdMatApp.isMac() || GdMatApp.isLinux()) {
   // initComponents adds OK before Cancel. Clearing and re-adding puts Cancel left of OK, and the
   // right-aligned FlowLayout keeps both at the right edge.
   buttonPanel.removeAll();
   buttonPanel.add(cancelButton);
   buttonPanel.add(okButton);  
  }
  
  // Pad the popup menu border
  if(GdMatApp.isWindows()) {
   Border menuBorder = popupMenu.getBorder();
   // A null border, or one installed by the look and feel (a UIResource), is replaced by the UI
   // default for popup menus. The CompoundBorder that wraps it is not a UIResource, so a later
   // look-and-feel update leaves it in place.
   if(menuBorder == null || menuBorder instanceof javax.swing.plaf.UIResource)
    menuBorder = UIManager.getBorder("PopupMenu.border");
   CompoundBorder compoundBorder = new CompoundBorder(menuBorder, new EmptyBorder(2, 2, 2, 2));
   popupMenu.setBorder(compoundBorder);
  }
  
  // Adds 10 pixels to the computed width, e.g. 80 becomes 90. Once set, the preferred size is
  // fixed and no longer follows changes to the items.
  popupMenu.setPreferredSize(new Dimension(popupMenu.getPreferredSize().width + 10,
      popupMenu.getPreferredSize().height));
  // Enter presses OK, which goes through closeWithResult(0) and its checks rather than closing
  // directly.
  getRootPane().setDefaultButton(okButton);
  
  // The dialog was packed in initComponents, so its final size is known when it is centred over
  // the parent.
  setLocationRelativeTo(parent);
  
  linkText.requestFocus();
  
  // Keyboard shortcuts:
  getRootPane().getActionMap().put("CLOSE", new HyperlinkEditEscapeAction(this, "close"));
  // WHEN_IN_FOCUSED_WINDOW lets Escape work from any focused component. The "CLOSE" key ties this
  // entry to the action registered above, which closes with -1.
  getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
  
 }

 public final void setDisplayText(String s) {
  displayText.setText(s);
 }

 public final String getDisplayText() {
  return displayText.getText();
 }

 /**
  * Any text is accepted here; the address is only checked when the user presses OK.
  */
 public final void setLinkText(String s) {
  linkText.setText(s);
 }

 public final String getLinkText() {
  return linkText.getText();
 }

 /**
  * 0 only after an accepted OK; -1 after Cancel, Escape or any close that never reached
  * closeWithResult.
  */
 public final int getResult() {
  return result;
 }

 /**
  * Closes the dialog; a result of 0 requires a display text and a valid URL.
  */
 void closeWithResult(int result) {
  // A non-zero result, such as -1, bypasses both checks and always closes.
  if(result == 0) {
   // Only an exactly empty string is rejected, so a display text of spaces passes. A failure
   // beeps, moves focus to the offending field and leaves the dialog open.
   if(displayText.getText().equals("")) {
    Toolkit.getDefaultToolkit().beep();
    displayText.requestFocus();
    return;
   }
   if(linkText.getText().equals("")) {
    Toolkit.getDefaultToolkit().beep();
    linkText.requestFocus();
    return;
   } else {
    try{ 
     // The URL is built only as a check. Text with no protocol, or one the runtime has no handler
     // for, throws and keeps the dialog open without moving focus. A file URI from browseForFile
     // passes.
     new URL(linkText.getText());
    } catch(Throwable t) {
     Toolkit.getDefaultToolkit().beep();
     return;
    }
   }
  }
  // Stored before hiding, so a caller released from the modal setVisible reads the new value.
  this.result = result;
  setVisible(false);
  // The text fields keep their contents after dispose, so getDisplayText and getLinkText still
  // return the edited values.
  dispose();
 }

 /**
  * Acts on the field the shared popup was last shown on; a disabled field keeps its text.
  */
 void clearInvokerText() {
  if(popupMenu.getInvoker().isEnabled())
   ((JTextField)popupMenu.getInvoker()).setText("");
 }

 /**
  * Lets the user pick a file and puts its path into the link field.
  */
 void browseForFile() {
  // Setup runs only on the first call; later calls reuse the same FileDialog.
  if(fileDialog == null) {
   fileDialog = new FileDialog(this, "Select a file");
   // The start directory comes from a JVM-wide system property. When it is absent or empty, the
   // platform's default directory is used and written back, so later readers of the property in
   // this JVM get the same folder.
   String dir = System.getProperty("ih.soft.api.gdmat.app.document.save.dir");
   if(dir == null || dir.equals("")) {
    dir = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
    System.setProperty("ih.soft.api.gdmat.app.document.save.dir", dir);
   }
   File startDir = new File(dir);
   fileDialog.setDirectory(startDir.getAbsolutePath());
   fileDialog.setTitle("Select a file");
   fileDialog.setMode(FileDialog.LOAD);
   fileDialog.setFilenameFilter(new AcceptAllFilter());
  }
  // For a FileDialog this call blocks until the user picks a file or cancels.
  fileDialog.setVisible(true);
  // getFile is null after a cancel, which leaves the link field unchanged.
  if(fileDialog.getFile() != null) {
   try {
    File file = new File(fileDialog.getDirectory(), fileDialog.getFile());
    // Stores a file URI rather than a plain path, which the URL check in closeWithResult accepts.
    // If building it throws, the field keeps its old text.
    linkText.setText(file.toURI().toString());
    linkText.requestFocus();
   } catch(Throwable t) {
    // ignored
   }
  }
 }

 /**
  * Creates and wires every component. The constructor relies on the fields set here, and the
  * closing pack fixes the size it centres.
  */
 private void initComponents() {

  popupMenu = new javax.swing.JPopupMenu();
  cutMenuItem = new javax.swing.JMenuItem();
  copyMenuItem = new javax.swing.JMenuItem();
  pasteMenuItem = new javax.swing.JMenuItem();
  jSeparator2 = new javax.swing.JPopupMenu.Separator();
  deleteMenuItem = new javax.swing.JMenuItem();
  contentPanel = new HyperlinkGradientPanel();
  mainPanel = new javax.swing.JPanel();
  displayLabel = new javax.swing.JLabel();
  displayText = new javax.swing.JTextField();
  separator = new javax.swing.JSeparator();
  linkLabel = new javax.swing.JLabel();
  linkText = new javax.swing.JTextField();
  browseButton = new javax.swing.JButton();
  buttonPanel = new javax.swing.JPanel();
  okButton = new javax.swing.JButton();
  cancelButton = new javax.swing.JButton();

  popupMenu.setName("popupMenu"); // NOI18N

  cutMenuItem.setMnemonic('C');
  cutMenuItem.setText("Cut");
  cutMenuItem.setName("cutItem"); // NOI18N
  // Each edit listener holds this dialog and works on popupMenu.getInvoker(), so one menu serves
  // both fields.
  cutMenuItem.addActionListener(new CutListener(this));
  popupMenu.add(cutMenuItem);

  copyMenuItem.setMnemonic('O');
  copyMenuItem.setText("Copy");
  copyMenuItem.setName("copyItem"); // NOI18N
  copyMenuItem.addActionListener(new CopyListener(this));
  popupMenu.add(copyMenuItem);

  pasteMenuItem.setMnemonic('P');
  pasteMenuItem.setText("Paste");
  pasteMenuItem.setName("pasteItem"); // NOI18N
  pasteMenuItem.addActionListener(new PasteListener(this));
  popupMenu.add(pasteMenuItem);

  jSeparator2.setName("jSeparator2"); // NOI18N
  popupMenu.add(jSeparator2);

  deleteMenuItem.setMnemonic('D');
  deleteMenuItem.setText("Delete");
  deleteMenuItem.setName("deleteItem"); // NOI18N
  deleteMenuItem.addActionListener(new EditorWindowResetAction(this));
  popupMenu.add(deleteMenuItem);

  // The title-bar close does nothing by itself; the window listener added below receives the event
  // instead.
  setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
  setTitle("Edit Hyperlink");
  setName("Form"); // NOI18N
  setResizable(false);
  addWindowListener(new EditorWindowCloseListener(this));

  contentPanel.setName("contentPanel"); // NOI18N
  contentPanel.setLayout(new java.awt.BorderLayout());

  // 10-pixel insets on the top and sides, none at the bottom, where the button panel follows.
  mainPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 0, 10));
  mainPanel.setName("mainPanel"); // NOI18N
  // Not opaque, so the gradient painted by contentPanel shows through.
  mainPanel.setOpaque(false);

  displayLabel.setText("Display Text:");
  displayLabel.setName("displayLabel"); // NOI18N

  displayText.setComponentPopupMenu(popupMenu);
  displayText.setName("displayText"); // NOI18N

  separator.setForeground(new java.awt.Color(0, 0, 0));
  separator.setName("jSeparator1"); // NOI18N

  linkLabel.setDisplayedMnemonic('H');
  linkLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
  // The H mnemonic on this label moves focus to linkText.
  linkLabel.setLabelFor(linkText);
  linkLabel.setText("Hyperlink:");
  linkLabel.setName("linkLabel"); // NOI18N

  linkText.setComponentPopupMenu(popupMenu);
  linkText.setName("linkText"); // NOI18N

  browseButton.setMnemonic('B');
  browseButton.setText("Browse");
  browseButton.setName("browseBtn"); // NOI18N
  browseButton.addActionListener(new EditorWindowAction(this));

  javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
  mainPanel.setLayout(mainPanelLayout);
  // Horizontally, the separator spans the width. The two labels share a right-aligned column as
  // wide as the wider label. To their right are the display field, and the link field followed by
  // Browse. The fields prefer 281 and 208 pixels and may stretch without limit.
  mainPanelLayout.setHorizontalGroup(
      mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(mainPanelLayout.createSequentialGroup()
          .addContainerGap()
          .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(separator, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
              .addGroup(mainPanelLayout.createSequentialGroup()
                  .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                      .addComponent(linkLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                      .addComponent(displayLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                  .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                          .addComponent(linkText, javax.swing.GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                          .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                          .addComponent(browseButton))
                      .addComponent(displayText, javax.swing.GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)))
              )
              .addContainerGap())
  );
  // Vertically: the display row, a 7-pixel gap, and the link row with label, field and button
  // aligned on their text baselines. Then comes a gap of at least 26 pixels that absorbs extra
  // height, then the separator.
  mainPanelLayout.setVerticalGroup(
      mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
          .addContainerGap()
          .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
              .addComponent(displayText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(displayLabel))
          .addGap(7, 7, 7)
          .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
              .addComponent(linkText, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(linkLabel)
              .addComponent(browseButton))
          .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
          .addComponent(separator, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
  );

  contentPanel.add(mainPanel, java.awt.BorderLayout.CENTER);

  // A 10-pixel right inset keeps the buttons off the edge, and the 50-pixel height stays fixed.
  buttonPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 10));
  buttonPanel.setMaximumSize(new java.awt.Dimension(32767, 50));
  buttonPanel.setMinimumSize(new java.awt.Dimension(135, 50));
  buttonPanel.setName("buttonPanel"); // NOI18N
  // Transparent for the same reason as mainPanel: the gradient shows behind the buttons.
  buttonPanel.setOpaque(false);
  buttonPanel.setPreferredSize(new java.awt.Dimension(388, 50));
  buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

  okButton.setMnemonic('O');
  okButton.setText("Ok");
  okButton.setName("okButton"); // NOI18N
  // Both buttons get the same 73-by-23 preferred size so they match.
  okButton.setPreferredSize(new java.awt.Dimension(73, 23));
  okButton.addActionListener(new HyperlinkOkListener(this));
  buttonPanel.add(okButton);

  cancelButton.setMnemonic('C');
  cancelButton.setText("Cancel");
  cancelButton.setName("cancelButton"); // NOI18N
  cancelButton.setPreferredSize(new java.awt.Dimension(73, 23));
  cancelButton.addActionListener(new HyperlinkCancelListener(this));
  buttonPanel.add(cancelButton);

  contentPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);

  getContentPane().add(contentPanel, java.awt.BorderLayout.CENTER);

  // Sizes the dialog from the components' preferred sizes before the constructor centres it.
  pack();
 }

}
