/*
 * Shows a modal, fixed-size dialog with the story's width and height in editable spinners and its
 * zoom, text-box count, image-box count and word count in read-only fields. A caller fills the
 * fields with setStoryValues, shows the dialog, and after it closes reads getResult and the two
 * size getters. Save, pressed directly or through the Enter key, closes with result 1; Cancel,
 * Escape and the window's close button each close with result 0. All closing goes through close,
 * which records the result before hiding and disposing the window.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

public final class StoryPropertiesDialog extends JDialog {

    /**
     * Stays 0, the int default, until close stores a value, so getResult reports 0 before any
     * close.
     */
    private int result;
    private JPanel backPanel;
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JLabel heightLabel;
    private JSpinner heightText;
    private JLabel imgBoxLabel;
    private JTextField imgBoxText;
    private JSeparator separator;
    private JPanel mainPanel;
    private JButton okButton;
    private JLabel pxLabel1;
    private JLabel pxLabel2;
    private JLabel textBoxLabel;
    private JTextField txtBoxText;
    private JLabel widthLabel;
    private JSpinner widthText;
    private JLabel wordLabel;
    private JTextField wordText;
    private JLabel zoomLabel;
    private JTextField zoomText;

    public StoryPropertiesDialog(final Frame parent) {
        // true makes the dialog modal; parent may be null, which the positioning below allows for.
        super(parent, true);

        this.setIconImage(GdMatApp.getIcon().getImage());

        this.getContentPane().setBackground(Color.WHITE);

        // The gradient panel is the one painted background; mainPanel and buttonPanel are set
        // non-opaque below so it shows through them.
        this.backPanel = new StoryPropertiesGradientPanel();
        this.mainPanel = new JPanel();
        this.widthLabel = new JLabel();
        this.widthText = new JSpinner();
        this.pxLabel1 = new JLabel();
        this.heightLabel = new JLabel();
        this.heightText = new JSpinner();
        this.pxLabel2 = new JLabel();
        this.zoomLabel = new JLabel();
        this.zoomText = new JTextField();
        this.textBoxLabel = new JLabel();
        this.txtBoxText = new JTextField();
        this.imgBoxLabel = new JLabel();
        this.imgBoxText = new JTextField();
        this.wordLabel = new JLabel();
        this.wordText = new JTextField();
        this.separator = new JSeparator();
        this.buttonPanel = new JPanel();
        this.okButton = new JButton();
        this.cancelButton = new JButton();

        // 0 is DO_NOTHING_ON_CLOSE, so the close button alone does not hide the window and
        // StoryCloseListener decides instead, passing result 0 to close.
        this.setDefaultCloseOperation(0);
        this.setTitle("Story Properties");
        this.setName("Form");
        // Fixed size: the window keeps whatever pack computes from the layout.
        this.setResizable(false);
        this.addWindowListener(new StoryCloseListener(this));

        this.backPanel.setName("backPanel");
        this.backPanel.setLayout(new BorderLayout());

        this.mainPanel.setBackground(new Color(255, 255, 255));
        // Empty border gives 10 px padding on top, left and right and none at the bottom, where
        // the button panel follows.
        this.mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.mainPanel.setName("mainPanel");
        // Non-opaque, so the white background set above is never painted and the gradient stays
        // visible.
        this.mainPanel.setOpaque(false);

        // OR-ing BOLD into the current style keeps any existing style bits, such as italic, and
        // adds bold; each label below does the same.
        this.widthLabel.setFont(this.widthLabel.getFont().deriveFont(this.widthLabel.getFont().getStyle() | Font.BOLD));
        this.widthLabel.setText("Story Width:");
        this.widthLabel.setName("widthLabel");

        // A no-argument JSpinner uses an unbounded integer number model stepping by 1, which the
        // Integer casts in getStoryWidth and getStoryHeight depend on.
        this.widthText.setName("widthText");

        this.pxLabel1.setText("px");
        this.pxLabel1.setName("pxLabel1");

        this.heightLabel.setFont(this.heightLabel.getFont().deriveFont(this.heightLabel.getFont().getStyle() | Font.BOLD));
        this.heightLabel.setText("Story Height:");
        this.heightLabel.setName("heightLabel");

        this.heightText.setName("heightText");

        this.pxLabel2.setText("px");
        this.pxLabel2.setName("pxLabel2");

        this.zoomLabel.setFont(this.zoomLabel.getFont().deriveFont(this.zoomLabel.getFont().getStyle() | Font.BOLD));
        this.zoomLabel.setText("Zoom:");
        this.zoomLabel.setName("zoomLabel");

        // Read-only, borderless and non-opaque, so the field reads like a label, while the text
        // cursor signals that its value can still be selected and copied.
        this.zoomText.setEditable(false);
        this.zoomText.setBorder(null);
        this.zoomText.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        this.zoomText.setName("zoomText");
        this.zoomText.setOpaque(false);

        this.textBoxLabel.setFont(this.textBoxLabel.getFont().deriveFont(this.textBoxLabel.getFont().getStyle() | Font.BOLD));
        this.textBoxLabel.setText("Text Box:");
        this.textBoxLabel.setName("textBoxLabel");

        this.txtBoxText.setEditable(false);
        this.txtBoxText.setBorder(null);
        this.txtBoxText.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        this.txtBoxText.setName("txtBoxText");
        this.txtBoxText.setOpaque(false);

        this.imgBoxLabel.setFont(this.imgBoxLabel.getFont().deriveFont(this.imgBoxLabel.getFont().getStyle() | Font.BOLD));
        this.imgBoxLabel.setText("Image Box:");
        this.imgBoxLabel.setName("imgBoxLabel");

        this.imgBoxText.setEditable(false);
        this.imgBoxText.setBorder(null);
        this.imgBoxText.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        this.imgBoxText.setName("imgBoxText");
        this.imgBoxText.setOpaque(false);

        this.wordLabel.setFont(this.wordLabel.getFont().deriveFont(this.wordLabel.getFont().getStyle() | Font.BOLD));
        this.wordLabel.setText("Word Count:");
        this.wordLabel.setName("wordLabel");

        this.wordText.setEditable(false);
        this.wordText.setBorder(null);
        this.wordText.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        this.wordText.setName("wordText");
        this.wordText.setOpaque(false);

        this.separator.setForeground(new Color(0, 0, 0));
        this.separator.setName("jSeparator1");

        // Horizontally, the separator spans the full width, preferring 242 px and able to grow;
        // the six label rows sit 30 px in from the left, centred on each other in one column, with
        // a right gap of at least 30 px that absorbs extra width.
        final GroupLayout mainPanelLayout = new GroupLayout(this.mainPanel);
        this.mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(this.separator, GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createSequentialGroup()
            .addGap(30, 30, 30)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
            .addGroup(mainPanelLayout.createSequentialGroup()
            .addComponent(this.zoomLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(this.zoomText, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
            .addGroup(mainPanelLayout.createSequentialGroup()
            .addComponent(this.widthLabel)
            .addGap(14, 14, 14)
            .addComponent(this.widthText, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
            .addGap(4, 4, 4)
            .addComponent(this.pxLabel1))
            .addGroup(mainPanelLayout.createSequentialGroup()
            .addComponent(this.heightLabel)
            .addGap(10, 10, 10)
            .addComponent(this.heightText, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
            .addGap(4, 4, 4)
            .addComponent(this.pxLabel2))
            .addGroup(mainPanelLayout.createSequentialGroup()
            .addComponent(this.wordLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(this.wordText, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
            .addGroup(mainPanelLayout.createSequentialGroup()
            .addComponent(this.imgBoxLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(this.imgBoxText, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
            .addGroup(mainPanelLayout.createSequentialGroup()
            .addComponent(this.textBoxLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(this.txtBoxText, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
            .addContainerGap(30, Short.MAX_VALUE)));
        // Vertically, the width and height rows are baseline aligned with 6 px between them, a 29
        // px gap sets them apart from the statistics rows, and a gap of at least 24 px that can
        // grow sits above the separator, so spare height collects there; -1 is
        // GroupLayout.DEFAULT_SIZE.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING,
            mainPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.widthLabel)
            .addComponent(this.pxLabel1)
            .addComponent(this.widthText, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
            .addGap(6, 6, 6)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.heightLabel)
            .addComponent(this.pxLabel2)
            .addComponent(this.heightText, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
            .addGap(29, 29, 29)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.zoomLabel)
            .addComponent(this.zoomText, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.textBoxLabel)
            .addComponent(this.txtBoxText, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.imgBoxLabel)
            .addComponent(this.imgBoxText, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(this.wordLabel)
            .addComponent(this.wordText, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 24, Short.MAX_VALUE)
            .addComponent(this.separator, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)));

        // The string constraints are the BorderLayout region names, here the centre with the
        // buttons in the south.
        this.backPanel.add(this.mainPanel, "Center");

        this.buttonPanel.setBackground(new Color(255, 255, 255));
        // Height is fixed at 50 px by equal minimum, preferred and maximum heights; 32767 equals
        // Short.MAX_VALUE, so only the width may stretch.
        this.buttonPanel.setMaximumSize(new Dimension(32767, 50));
        this.buttonPanel.setMinimumSize(new Dimension(262, 50));
        this.buttonPanel.setName("buttonPanel");
        this.buttonPanel.setOpaque(false);
        this.buttonPanel.setPreferredSize(new Dimension(262, 50));

        // Mnemonic letters give the two buttons keyboard shortcuts, S for Save and C for Cancel,
        // in look and feels that support them.
        this.okButton.setMnemonic('S');
        this.okButton.setText("Save");
        this.okButton.setToolTipText("Save Story Properties");
        // Equal minimum, preferred and maximum sizes of 73 by 23 px keep both buttons the same
        // size in the panel's default flow layout.
        this.okButton.setMaximumSize(new Dimension(73, 23));
        this.okButton.setMinimumSize(new Dimension(73, 23));
        this.okButton.setName("okButton");
        this.okButton.setPreferredSize(new Dimension(73, 23));
        this.okButton.addActionListener(new SaveButtonListener(this));
        this.buttonPanel.add(this.okButton);

        this.cancelButton.setMnemonic('C');
        this.cancelButton.setText("Cancel");
        this.cancelButton.setToolTipText("Cancel");
        this.cancelButton.setMaximumSize(new Dimension(73, 23));
        this.cancelButton.setMinimumSize(new Dimension(73, 23));
        this.cancelButton.setName("cancelButton");
        this.cancelButton.setPreferredSize(new Dimension(73, 23));
        this.cancelButton.addActionListener(new StoryPropertiesCancelListener(this));
        this.buttonPanel.add(this.cancelButton);

        this.backPanel.add(this.buttonPanel, "South");

        this.getContentPane().add(this.backPanel, "Center");
        // pack must run after all components are added and before positioning, so centring uses
        // the final size.
        this.pack();

        // Centres over the parent only when it exists and is visible; null centres the dialog on
        // the screen.
        this.setLocationRelativeTo((parent == null || !parent.isVisible()) ? null : parent);

        // default button, and closing the dialog with the esc key
        this.getRootPane().setDefaultButton(this.okButton);
        // Escape pressed anywhere in the window looks up the CLOSE key in the root pane's input
        // map and runs the escape action, which closes with result 0; the key used here and in the
        // input map must match.
        this.getRootPane().getActionMap().put("CLOSE", new StoryPropertiesEscapeAction(this, "close"));
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
    }

    /**
     * set properties labels by given values for each of them
     *
     * @param width       The current width of story (pixel)
     * @param height      The current height of story (pixel)
     * @param zoom        The current zoom of story (percent)
     * @param textBox     The count of text boxes in story
     * @param imgBox      The count of image boxes in story
     * @param wordCount   The count of words in story
     */
    public final void setStoryValues(final int width, final int height, final int zoom, final int textBox,
            final int imgBox, final int wordCount) {
        // Width and height are autoboxed to Integer, matching the casts in the size getters; zoom
        // gets a percent sign, so 150 shows as 150%, and the counts appear as plain decimal text.
        this.widthText.setValue(width);
        this.heightText.setValue(height);
        this.zoomText.setText(zoom + "%");
        this.txtBoxText.setText(String.valueOf(textBox));
        this.imgBoxText.setText(String.valueOf(imgBox));
        this.wordText.setText(String.valueOf(wordCount));
    }

    /**
     * @return the new width dimension of story
     */
    public final int getStoryWidth() {
        // Reads the spinner model's value, so text still being typed in the spinner's field is not
        // included until its editor commits it.
        return ((Integer)this.widthText.getValue()).intValue();
    }

    /**
     * @return the new height dimension of story
     */
    public final int getStoryHeight() {
        // Same as getStoryWidth, for the height spinner.
        return ((Integer)this.heightText.getValue()).intValue();
    }

    /**
     * @return the result of the dialog
     */
    public final int getResult() {
        // 1 after Save; 0 after Cancel, Escape or window close, and also before the dialog has
        // been closed.
        return this.result;
    }

    /**
     * Stores the result before hiding, so a caller whose modal setVisible(true) returns on hide
     * already sees it; dispose frees the window's native resources, while the fields keep their
     * components so the getters still work afterwards.
     */
    final void close(final int result) {
        this.result = result;
        this.setVisible(false);
        this.dispose();
    }
}
