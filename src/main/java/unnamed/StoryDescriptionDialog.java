/*
 * Modal dialog that edits a story's title, author and description and keeps the last saved values
 * in three string fields. A caller sets those values, shows the dialog, which blocks until it
 * closes, and then reads getResult and the getters. Showing copies the stored strings into the
 * fields, and closeDialog copies the field text back only for result 1. Escape and the window
 * close box both call closeDialog(0), so they leave the stored strings unchanged.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/** A dialog for storing narrative-related info. */
@SuppressWarnings("serial")
public final class StoryDescriptionDialog extends JDialog {
  /** The result of the dialog. */
  private int result = 0;
  /** The title of the Story. */
  private String storyTitle = null;
  /** The name of the author. */
  private String author = null;
  /* The description / summary of the Story. */
  private String description = null;
  /** The GUI element: authorLabel. */
  private JLabel authorLabel;
  /** The GUI element: authorText. */
  private JTextField authorText;
  /** The GUI element: backPanel. */
  private JPanel backPanel;
  /** The GUI element: buttonPanel. */
  private JPanel buttonPanel;
  /** The GUI element: cancelButton. */
  private JButton cancelButton;
  /** The GUI element: descLabel. */
  private JLabel descLabel;
  /** The GUI element: descText. */
  private JTextPane descText;
  /** The GUI element: jScrollPane1. */
  private JScrollPane scrollPane;
  /** The GUI element: jSeparator1. */
  private JSeparator separator;
  /** The GUI element: mainPanel. */
  private JPanel mainPanel;
  /** The GUI element: saveButton. */
  private JButton saveButton;
  /** The GUI element: titleLabel. */
  private JLabel titleLabel;
  /** The GUI element: titleText. */
  private JTextField titleText;

  /** A constructor. */
  public StoryDescriptionDialog(MainFrame2 parent) {
    // Modal, so setVisible(true) blocks the caller until closeDialog hides the window, and
    // getResult and the getters can be read as soon as that call returns.
    super(parent, true);
    this.setIconImage(GdMatApp.getIcon().getImage());
    initComponents();
    // A null or hidden parent centers the dialog on the screen; this runs after initComponents so
    // that pack has already fixed the size used for placement.
    this.setLocationRelativeTo((parent == null || !parent.isVisible()) ? null : parent);
    /* This part handles the 'Esc' behavior. */
    this.getRootPane().getActionMap().put("CLOSE", new CloseDialogAction(this, "close"));
    // The WHEN_IN_FOCUSED_WINDOW map makes Escape work whichever child has the focus; the "CLOSE"
    // key must match the action map entry above.
    this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
     .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
  }

  /**
   *  This method is called from within the constructor to
   *  initialize the dialog.
   */
  private void initComponents() {
    this.backPanel = new StoryDescriptionGradientPanel();
    this.mainPanel = new JPanel();
    this.titleLabel = new JLabel();
    this.titleText = new JTextField();
    this.authorLabel = new JLabel();
    this.authorText = new JTextField();
    this.descLabel = new JLabel();
    this.scrollPane = new JScrollPane();
    this.descText = new JTextPane();
    this.separator = new JSeparator();
    this.buttonPanel = new JPanel();
    this.saveButton = new JButton();
    this.cancelButton = new JButton();

    // The title-bar close does nothing by itself; the listener added next turns it into
    // closeDialog(0), so that path also sets the result.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.setTitle("Story Description");
    this.setMinimumSize(new Dimension(550, 360));
    this.setName("Form");
    this.addWindowListener(new StoryDialogWindowListener(this));

    // StoryDescriptionGradientPanel paints its own background, so the child panels are made
    // non-opaque to let the gradient show through.
    this.backPanel.setName("backPanel"); 
    this.backPanel.setLayout(new BorderLayout());

    // The empty border insets the form 10 pixels from the top and 20 from each side, with none at
    // the bottom, where the button panel follows.
    this.mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 0, 20));
    this.mainPanel.setName("mainPanel"); 
    this.mainPanel.setOpaque(false);

    this.titleLabel.setDisplayedMnemonic('T');
    // OR-ing Font.BOLD into the current style keeps any italic bit already set; the other two
    // labels use the same pattern.
    this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(this.titleLabel.getFont().getStyle() | Font.BOLD));
    // setLabelFor ties the mnemonic to the field, so the T mnemonic moves focus into the title
    // field rather than onto the label.
    this.titleLabel.setLabelFor(this.titleText);
    this.titleLabel.setText("Story Title:"); 
    this.titleLabel.setName("titleLabel"); 

    this.titleText.setName("titleText"); 

    this.authorLabel.setDisplayedMnemonic('A');
    this.authorLabel.setFont(this.authorLabel.getFont().deriveFont(this.authorLabel.getFont().getStyle() | Font.BOLD));
    this.authorLabel.setLabelFor(this.authorText);
    this.authorLabel.setText("Author:"); 
    this.authorLabel.setName("authorLabel"); 

    this.authorText.setName("authorText"); 

    this.descLabel.setDisplayedMnemonic('D');
    this.descLabel.setFont(this.descLabel.getFont().deriveFont(this.descLabel.getFont().getStyle() | Font.BOLD));
    this.descLabel.setLabelFor(this.descText);
    this.descLabel.setText("Story Description:"); 
    this.descLabel.setName("descLabel"); 

    this.scrollPane.setName("jScrollPane1"); 

    this.descText.setName("descText"); 
    this.scrollPane.setViewportView(this.descText);

    this.separator.setForeground(new Color(0, 0, 0));
    this.separator.setName("jSeparator1"); 

    GroupLayout mainPanelLayout = new GroupLayout(this.mainPanel);
    this.mainPanel.setLayout(mainPanelLayout);
    // Horizontally, the separator, description label and scroll pane span the full width, and the
    // two labels share a column left of the fields; a maximum of Short.MAX_VALUE lets the fields
    // and scroll pane widen from preferred widths of 448 and 514.
    mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.separator, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
      .addGroup(mainPanelLayout.createSequentialGroup()
       .addComponent(this.descLabel)
       .addContainerGap())
      .addComponent(this.scrollPane,GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
      .addGroup(mainPanelLayout.createSequentialGroup()
       .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE)
        .addComponent(this.authorLabel))
       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
       .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(this.authorText, GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
        .addComponent(this.titleText, GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE))));
    // Vertically, each label lines up with its field's baseline, and the fields and separator keep
    // their preferred height, so the scroll pane, starting at 133 pixels with no upper bound,
    // takes up extra height.
    mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(mainPanelLayout.createSequentialGroup()
       .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE)
        .addComponent(this.titleText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
       .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(this.authorText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
         GroupLayout.PREFERRED_SIZE)	
        .addComponent(this.authorLabel))
       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
       .addComponent(this.descLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE)
       .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
       .addComponent(this.scrollPane,GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
       .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
       .addComponent(this.separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, 
        GroupLayout.PREFERRED_SIZE)));

    this.backPanel.add(this.mainPanel, BorderLayout.CENTER);

    this.buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
    this.buttonPanel.setMaximumSize(new Dimension(32767, 50));
    this.buttonPanel.setMinimumSize(new Dimension(147, 50));
    this.buttonPanel.setName("buttonPanel"); 
    this.buttonPanel.setOpaque(false);
    this.buttonPanel.setPreferredSize(new Dimension(270, 50));
    FlowLayout buttonPanelLayout = new FlowLayout(FlowLayout.RIGHT);
    this.buttonPanel.setLayout(buttonPanelLayout);

    this.saveButton.setMnemonic('S');
    this.saveButton.setText("Save"); 
    this.saveButton.setToolTipText("Save description"); 
    this.saveButton.setName("saveButton"); 
    this.saveButton.setPreferredSize(new Dimension(70, 23));
    // Only closeDialog with result 1 copies the field text back, so the action Save triggers must
    // pass 1 for the edits to be kept.
    this.saveButton.addActionListener(new ConfirmActionListener(this));
    this.buttonPanel.add(this.saveButton);

    this.cancelButton.setMnemonic('C');
    this.cancelButton.setText("Cancel"); 
    this.cancelButton.setToolTipText("Cancel"); 
    this.cancelButton.setName("cancelButton"); 
    this.cancelButton.setPreferredSize(new Dimension(70, 23));
    this.cancelButton.addActionListener(new DismissActionListener(this));
    this.buttonPanel.add(this.cancelButton);

    this.backPanel.add(this.buttonPanel, BorderLayout.SOUTH);

    this.getContentPane().add(this.backPanel, BorderLayout.CENTER);

    // pack sizes the window to the layout's preferred sizes, but no smaller than the 550 by 360
    // minimum set earlier.
    this.pack();
  }

  /**
   * The setters only store the strings; the fields pick them up at the next setVisible(true), so
   * they must be called before the dialog is shown.
   */
  public void setStoryTitle(String title) {
    this.storyTitle = title;
  }

  /**
   * The getters return the last stored values; after a close with 0 these are still the values
   * from before the dialog opened.
   */
  public String getStoryTitle() {
    return this.storyTitle;
  }

  public void setAuthor(String auth) {
    this.author = auth;
  }

  public String getAuthor() {
    return this.author;
  }

  public void setDescription(String desc) {
    this.description = desc;
  }

  public String getDescription() {
    return this.description;
  }

  @Override
  public void setVisible(boolean bool) {
    // Only showing refills the fields. Emptying them first means that a null value leaves its
    // field blank rather than keeping text typed during an earlier cancelled visit.
    if (bool) {
      /* Reset the text fields. */
      this.titleText.setText("");
      this.authorText.setText("");
      this.descText.setText("");
      /* Restore current story's info if it exists. */
      if (this.storyTitle != null) {
        this.titleText.setText(this.storyTitle);
      }
      if (this.author != null) {
        this.authorText.setText(this.author);
      }
      if (this.description != null) {
        this.descText.setText(this.description);
      }
    }
    super.setVisible(bool);
  }

  /**
   * Starts at 0 and then holds the value passed to the latest closeDialog call; Escape and the
   * close box both give 0.
   */
  public int getResult() {
    return this.result;
  }

  /* Closes the dialog; a result of 1 stores the entered values. */
  void closeDialog(int res) {
    // Any other result, such as 0 from Escape, skips the copy, so the stored strings stay as they
    // were and the next show restores them.
    if (res == 1) {
      this.storyTitle = this.titleText.getText();
      this.author = this.authorText.getText();
      this.description = this.descText.getText();
    }
    // The result is set before hiding, because hiding releases the modal setVisible(true) call,
    // and a caller that reads getResult once that call returns sees this value.
    this.result = res;
    this.setVisible(false);
    this.dispose();
  } 
}
