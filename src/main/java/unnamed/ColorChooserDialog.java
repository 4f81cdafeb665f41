/*
 * Shows a modal Swing colour chooser with OK, Cancel and Reset buttons and hands back the picked
 * colour. showDialog blocks until a listener hides the dialog. OkListener sets result to 1, while
 * CancelListener, the Escape action and both close listeners go through cancel and leave it at 0.
 * The ColorSelectionTracker, also registered on OK, keeps the chooser's colour, and showDialog
 * returns it only when result is 1. Reset puts the chooser back to the color field, which show
 * refreshes each time the dialog opens.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import sun.swing.SwingUtilities2;

public final class ColorChooserDialog extends JDialog {
/**
 * Colour that the Reset button restores; set by setColor and refreshed from the chooser in show.
 */
Color color = null;
  private JButton okButton;
  private JButton resetButton;
  /**
   * Package-visible so HideOnCloseListener can click it when the window is closed.
   */
  JButton cancelButton;
  private JPanel mainPanel;
  private JPanel buttonPanel;
  private final Window owner;
  /**
   * Records the chooser colour when OK fires; showDialog returns its value.
   */
  private final ColorSelectionTracker colorTracker;
  /**
   * Package-visible so ResetListener can set its colour.
   */
  JColorChooser chooser;
  // 1 when the dialog was closed with OK, 0 otherwise
  int result = 0;

  /**
   * The order is required: initComponents creates the chooser and buttons, the tracker needs the
   * chooser, and configure needs both.
   */
  public ColorChooserDialog(Frame owner, String title) {
    super(owner, title, true);
    setIconImage( GdMatApp.getIcon().getImage() );
    this.owner = owner;
    color = Color.WHITE;
    this.initComponents();
    this.colorTracker = new ColorSelectionTracker(this.chooser);
    this.configure(owner, this.colorTracker);
  }

  /**
   * Same as the Frame constructor, but sets no icon image.
   */
  public ColorChooserDialog(Dialog owner, String title) {
    super(owner, title, true);
    this.owner = owner;
    color = Color.WHITE;
    this.initComponents();
    this.colorTracker = new ColorSelectionTracker(this.chooser);
    this.configure(owner, this.colorTracker);
  }

  public final void setColor(Color c) {
    color = c;
    this.chooser.setColor(color);
  }

  public final Color showDialog() {
    // Clears only the ICONIFIED bit of the owner frame, so other state survives: for state 7
    // (ICONIFIED 1 plus MAXIMIZED_BOTH 6), 7 & ~1 gives 6 and the frame comes back maximized.
    if ( this.owner instanceof Frame )
      ((Frame)this.owner).setExtendedState( ((Frame)this.owner).getExtendedState() & ~Frame.ICONIFIED );
    setVisible(true);
    // The modal setVisible call returns once the dialog is hidden; null is returned unless OK set
    // result to 1.
    return (this.result == 1)?this.colorTracker.getColor():null;
  }

  /**
   * Replaces the button texts set in initComponents with look-and-feel strings; the first
   * character of the OK and Cancel strings becomes the mnemonic, so an empty or missing string
   * would throw.
   */
  private void configure(Window owner, ActionListener ok) {
    String okString = UIManager.getString("ColorChooser.okText");
    String cancelString = UIManager.getString("ColorChooser.cancelText");
    String resetString = UIManager.getString("ColorChooser.resetText");
    this.okButton.setText(okString);
    this.okButton.setMnemonic(okString.charAt(0));
    this.okButton.setActionCommand("OK");
    // As the default button, OK fires on Enter.
    this.getRootPane().setDefaultButton(this.okButton);
    if(ok != null) {
      this.okButton.addActionListener(ok);
    }

    ColorChooserEscapeAction cancelKeyAction = new ColorChooserEscapeAction(this);
    // Key code 27 is Escape; once bound in the cancel button's focused-window map, it reaches
    // cancel from anywhere in the dialog.
    KeyStroke cancelKey = KeyStroke.getKeyStroke(27, 0);
    InputMap inputMap = this.cancelButton.getInputMap(2);
    ActionMap actionMap = this.cancelButton.getActionMap();
    if(inputMap != null && actionMap != null) {
      inputMap.put(cancelKey, "cancel");
      actionMap.put("cancel", cancelKeyAction);
    }

    this.cancelButton.setText(cancelString);
    this.cancelButton.setMnemonic(cancelString.charAt(0));
    this.cancelButton.setActionCommand("cancel");
    this.resetButton.setText(resetString);
    // -1 marks a missing UI default, in which case Reset gets no mnemonic.
    int resetMnemonic = SwingUtilities2.getUIDefaultsInt("ColorChooser.resetMnemonic", -1);
    if(resetMnemonic != -1) {
      this.resetButton.setMnemonic(resetMnemonic);
    }

    if(JDialog.isDefaultLookAndFeelDecorated() && UIManager.getLookAndFeel().getSupportsWindowDecorations()) {
      this.getRootPane().setWindowDecorationStyle(5);
    }

    this.applyComponentOrientation(this.getRootPane().getComponentOrientation());
    this.pack();
    this.setLocationRelativeTo(owner);
    // On closing, Cancel is clicked and the window hidden, and any hide then disposes it.
    this.addWindowListener(new HideOnCloseListener(this));
    this.addComponentListener(new DisposeOnHideListener());
  }

  /**
   * Stores the chooser's current colour so Reset returns to what was shown on opening.
   */
  @Override
  public final void show() {
    this.color = this.chooser.getColor();
    super.show();
  }

  private void initComponents() {
      mainPanel = new JPanel();
      // The constructors set color before this call, so the chooser starts white.
      chooser = new JColorChooser(color != null ? color : Color.WHITE);
      buttonPanel = new JPanel();
      okButton = new JButton();
      cancelButton = new JButton();
      resetButton = new JButton();

      // The close button does nothing by itself; DialogCloseListener and HideOnCloseListener both
      // route closing through cancel.
      setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      setName("Form"); // NOI18N
      addWindowListener(new DialogCloseListener(this));

      mainPanel.setMinimumSize(new Dimension(449, 362));
      mainPanel.setName("mainPanel"); // NOI18N

      chooser.setName("chooserPane"); // NOI18N

      GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
      mainPanel.setLayout(mainPanelLayout);
      mainPanelLayout.setHorizontalGroup(
          mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(mainPanelLayout.createSequentialGroup()
              .addContainerGap()
              .addComponent(chooser, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addContainerGap())
      );
      mainPanelLayout.setVerticalGroup(
          mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(mainPanelLayout.createSequentialGroup()
              .addContainerGap()
              .addComponent(chooser, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addContainerGap())
      );

      getContentPane().add(mainPanel, BorderLayout.CENTER);

      buttonPanel.setMinimumSize(new Dimension(107, 40));
      buttonPanel.setName("buttonPanel"); // NOI18N
      buttonPanel.setPreferredSize(new Dimension(260, 40));

      okButton.setText("Ok");
      okButton.setMargin(new Insets(0, 0, 0, 0));
      okButton.setName("okButton"); // NOI18N
      okButton.setPreferredSize(new Dimension(80, 23));
      okButton.addActionListener(new OkListener(this));
      buttonPanel.add(okButton);

      cancelButton.setText("Cancel");
      cancelButton.setMargin(new Insets(0, 0, 0, 0));
      cancelButton.setName("cancelButton"); // NOI18N
      cancelButton.setPreferredSize(new Dimension(80, 23));
      cancelButton.addActionListener(new CancelListener(this));
      buttonPanel.add(cancelButton);

      resetButton.setText("Reset");
      resetButton.setMargin(new Insets(0, 0, 0, 0));
      resetButton.setName("resetButton"); // NOI18N
      resetButton.setPreferredSize(new Dimension(80, 23));
      resetButton.addActionListener(new ResetListener(this));
      buttonPanel.add(resetButton);

      getContentPane().add(buttonPanel, BorderLayout.SOUTH);

      pack();
  }

  /**
   * Hides the dialog and marks it as not confirmed.
   */
  final void cancel() {
    setVisible(false);
    result = 0;
  }
}
