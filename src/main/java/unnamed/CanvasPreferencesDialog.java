/*
 * Shows a modal dialog that edits application and canvas preferences kept as JVM system
 * properties. Each time it is shown, setVisible reloads every setting from System properties into
 * plain fields and into the spinners, check boxes and path fields. The static handler methods then
 * copy user edits into those fields. Nothing is written back until Save is pressed and the
 * follow-up Yes/No/Cancel prompt is answered Yes, when confirmClose writes each field as a
 * property string. The okPressed, cancelPressed, escapePressed and windowClosing handlers all call
 * confirmClose, which records the result code and then hides and disposes the dialog.
 */
package unnamed;

import com.jidesoft.swing.FolderChooser;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

/**
 * Keeps the pending edit state in package-visible fields that the static handlers, which receive
 * the dialog as an argument, read and write directly.
 */
public final class CanvasPreferencesDialog extends JDialog {

    /**
     * Stays -1 until confirmClose runs, then holds the option passed to it: 1 after Save, whether
     * or not the changes were written, and -1 after Cancel, Escape or window close.
     */
    private int result = -1;
    /**
     * Created once at the end of the constructor and reused for every color pick;
     * colorButtonPressed resets its title before each use.
     */
    final ColorChooserDialog colorChooser;

    /**
     * Read after the blocking setVisible(true) call returns; 1 means the Save button closed the
     * dialog, not that properties were written, since answering No to the prompt also yields 1.
     */
    public final int getResult() {
        return result;
    }

    /**
     * Builds and lays out all components but loads only the story color; every other value is
     * filled in by the setVisible(true) override, so the dialog must be shown through it to
     * display current preferences.
     */
    public CanvasPreferencesDialog(Frame parent) {
        // The true argument makes the dialog modal, so setVisible(true) blocks the caller until
        // confirmClose hides it.
        super(parent, true);
        setIconImage(GdMatApp.getIcon().getImage());

        // Any exception while reading or parsing the property falls back to the fixed RGB color
        // 176, 196, 222.
        try {
            this.storyBackColor = new Color(GdMatApp.parseHexColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
        } catch (Exception ex) {
            this.storyBackColor = new Color(176, 196, 222);
        }

        this.boxMidZoomCheck = new JCheckBox();
        // The group lets at most one of the three zoom check boxes be selected, so selecting one
        // deselects the previous one and fires its item listener with DESELECTED.
        ButtonGroup zoomGroup = new ButtonGroup();
        this.mainPanel = new GradientBackgroundPanel();
        this.canvasPanel = new JPanel();
        this.appWidthLabel = new JLabel();
        this.widthSpinner = new JSpinner();
        this.appWidthUnitLabel = new JLabel();
        this.appHeightLabel = new JLabel();
        this.heightSpinner = new JSpinner();
        this.appHeightUnitLabel = new JLabel();
        this.canvasWidthLabel = new JLabel();
        this.canvasWidthSpinner = new JSpinner();
        this.canvasWidthUnitLabel = new JLabel();
        this.canvasHeightLabel = new JLabel();
        this.canvasHeightSpinner = new JSpinner();
        this.canvasHeightUnitLabel = new JLabel();
        this.storyColorLabel = new JLabel();
        this.backColorButton = new ColorButton(this);
        this.saveSizeCheck = new JCheckBox();
        this.enableHelpCheck = new JCheckBox();
        this.zoomTypeLabel = new JLabel();
        this.centerZoomCheck = new JCheckBox();
        this.leftTopZoomCheck = new JCheckBox();
        this.scrollSpeedLabel = new JLabel();
        this.scrollCombo = new JComboBox<>();
        this.topSeparator = new JSeparator();
        this.exportPanel = new JPanel();
        this.putLineCheck = new JCheckBox();
        this.lastUsedTemplateCheck = new JCheckBox();
        this.templateFolderLabel = new JLabel();
        this.pathField = new JTextField();
        this.pathBrowseButton = new JButton();
        this.saveFolderLabel = new JLabel();
        this.savePathField = new JTextField();
        this.saveBrowseButton = new JButton();
        this.exportSeparator = new JSeparator();
        this.buttonPanel = new JPanel();
        this.okButton = new JButton();
        this.cancelButton = new JButton();

        // Joins the zoom group first; because it stays disabled, its selection changes only from
        // code, as setVisible does for zoom code 6.
        zoomGroup.add(this.boxMidZoomCheck);
        this.boxMidZoomCheck.setText("Box mid zoom");
        this.boxMidZoomCheck.setEnabled(false);
        this.boxMidZoomCheck.setName("boxMidCheck");
        this.boxMidZoomCheck.setOpaque(false);
        this.boxMidZoomCheck.addItemListener(new BoxMidCheckListener(this));

        // The title-bar close button does not hide the dialog by itself; the static windowClosing
        // handler below sends a close request through confirmClose(-1) instead.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setTitle("Canvas Preferences");
        this.setName("Form");
        // Not resizable, so the size that pack() computes from the group layouts below is final.
        this.setResizable(false);
        this.addWindowListener(new DialogWindowListener(this));

        this.mainPanel.setBackground(new Color(255, 255, 255));
        this.mainPanel.setName("mainPanel");

        // An empty one-pixel border carries only the bold (style 1) 11-point title, so the section
        // gets a heading without a drawn frame.
        this.canvasPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Canvas Default Settings", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", 1, 11), new Color(0, 0, 0)));
        this.canvasPanel.setName("canvasPanel");
        this.canvasPanel.setOpaque(false);

        this.appWidthLabel.setText("Application Width:");
        this.appWidthLabel.setName("jLabel3");

        // Starts at 0 with minimum 0, no maximum and step 1, and holds Integer values, which the
        // spinner handlers rely on when they cast getValue() to Integer.
        this.widthSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(1)));
        this.widthSpinner.setName("widthSpinner");
        this.widthSpinner.addChangeListener(new WidthSpinnerListener(this));

        this.appWidthUnitLabel.setText("pixels");
        this.appWidthUnitLabel.setName("jLabel4");

        this.appHeightLabel.setText("Application Height:");
        this.appHeightLabel.setName("jLabel6");

        this.heightSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(1)));
        this.heightSpinner.setName("heightSpinner");
        this.heightSpinner.addChangeListener(new HeightSpinnerListener(this));

        this.appHeightUnitLabel.setText("pixels");
        this.appHeightUnitLabel.setName("jLabel5");

        this.canvasWidthLabel.setText("Canvas Default Width:");
        this.canvasWidthLabel.setName("jLabel12");

        // Same model as the application size spinners, so canvas sizes have no upper limit here
        // either.
        this.canvasWidthSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(1)));
        this.canvasWidthSpinner.setName("cWidthSpinner");
        this.canvasWidthSpinner.addChangeListener(new CanvasWidthSpinnerListener(this));

        this.canvasWidthUnitLabel.setText("pixels");
        this.canvasWidthUnitLabel.setName("jLabel20");

        this.canvasHeightLabel.setText("Canvas Default Height:");
        this.canvasHeightLabel.setName("jLabel19");

        this.canvasHeightSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(1)));
        this.canvasHeightSpinner.setName("cHeightSpinner");
        this.canvasHeightSpinner.addChangeListener(new CanvasHeightSpinnerListener(this));

        this.canvasHeightUnitLabel.setText("pixels");
        this.canvasHeightUnitLabel.setName("jLabel21");

        this.storyColorLabel.setText("Story Canvas Color:");
        this.storyColorLabel.setName("jLabel1");

        // Bevel type 0 is a raised bevel; the button is not focusable, so keyboard traversal skips
        // it.
        this.backColorButton.setBorder(BorderFactory.createBevelBorder(0));
        this.backColorButton.setFocusable(false);
        this.backColorButton.setName("bColorButton");
        this.backColorButton.addActionListener(new ColorButtonListener(this));

        this.saveSizeCheck.setText("Save Window size");
        this.saveSizeCheck.setName("saveSizeCheck");
        this.saveSizeCheck.setOpaque(false);
        this.saveSizeCheck.addItemListener(new SaveSizeCheckListener(this));

        // This selection only sets the initial look; setVisible replaces it with the stored
        // tooltip setting before the dialog appears.
        this.enableHelpCheck.setSelected(true);
        this.enableHelpCheck.setText("Enable Tooltip Help");
        this.enableHelpCheck.setName("enableHelpCheck");
        this.enableHelpCheck.setOpaque(false);
        this.enableHelpCheck.addItemListener(new EnableHelpCheckListener(this));

        this.zoomTypeLabel.setText("Zoom Type:");
        this.zoomTypeLabel.setName("jLabel22");

        zoomGroup.add(this.centerZoomCheck);
        // Centered zoom is the initial choice and stays selected on first show when the stored
        // zoom code is not 1, 5 or 6.
        this.centerZoomCheck.setSelected(true);
        this.centerZoomCheck.setText("Centered Zoom");
        this.centerZoomCheck.setName("centerCheck");
        this.centerZoomCheck.setOpaque(false);
        this.centerZoomCheck.addItemListener(new CenterZoomCheckListener(this));

        zoomGroup.add(this.leftTopZoomCheck);
        this.leftTopZoomCheck.setText("Left-Top Zoom");
        this.leftTopZoomCheck.setName("leftTopCheck");
        this.leftTopZoomCheck.setOpaque(false);
        this.leftTopZoomCheck.addItemListener(new LeftTopZoomCheckListener(this));

        this.scrollSpeedLabel.setText("Scroll Speed:");
        this.scrollSpeedLabel.setName("jLabel15");

        // confirmClose saves the combo's selected index as the scroll type, not the entry's text.
        this.scrollCombo.setModel(new DefaultComboBoxModel<>(new String[]{"FAST"}));
        this.scrollCombo.setName("scrollCombo");
        this.scrollCombo.addItemListener(new ScrollComboListener(this));

        this.topSeparator.setBackground(new Color(0, 0, 0));
        this.topSeparator.setForeground(new Color(0, 0, 0));
        this.topSeparator.setName("jSeparator3");

        // In these GroupLayout calls -1 means DEFAULT_SIZE, -2 means PREFERRED_SIZE and 32767 is
        // Short.MAX_VALUE. A component sized (-2, n, -2) is therefore fixed at n pixels, and one
        // sized (-1, n, 32767) may stretch.
        final GroupLayout canvasPanelLayout = new GroupLayout(this.canvasPanel);
        this.canvasPanel.setLayout(canvasPanelLayout);
        // Horizontally there is a left column of labels, spinners and the 30-pixel color button,
        // then a 30-pixel gap, then a right column with the window-size and help check boxes, the
        // zoom choices and the scroll combo; the separator spans the full width.
        canvasPanelLayout.setHorizontalGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.topSeparator, -1, 564, 32767).addGroup(canvasPanelLayout.createSequentialGroup().addGap(25, 25, 25).addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(canvasPanelLayout.createSequentialGroup().addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.canvasWidthLabel, -1, -1, 32767).addComponent(this.canvasHeightLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(canvasPanelLayout.createSequentialGroup().addComponent(this.canvasWidthSpinner, -2, 78, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.canvasWidthUnitLabel)).addGroup(canvasPanelLayout.createSequentialGroup().addComponent(this.canvasHeightSpinner, -2, 78, -2).addGap(4, 4, 4).addComponent(this.canvasHeightUnitLabel)))).addGroup(canvasPanelLayout.createSequentialGroup().addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.appWidthLabel).addComponent(this.appHeightLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.heightSpinner, GroupLayout.Alignment.LEADING).addComponent(this.widthSpinner, GroupLayout.Alignment.LEADING, -2, 69, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.appWidthUnitLabel).addComponent(this.appHeightUnitLabel))).addGroup(canvasPanelLayout.createSequentialGroup().addComponent(this.storyColorLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.backColorButton, -2, 30, -2))).addGap(30, 30, 30).addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(canvasPanelLayout.createSequentialGroup().addComponent(this.saveSizeCheck).addGap(18, 18, 18).addComponent(this.enableHelpCheck)).addGroup(canvasPanelLayout.createSequentialGroup().addComponent(this.zoomTypeLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.leftTopZoomCheck).addComponent(this.centerZoomCheck))).addGroup(canvasPanelLayout.createSequentialGroup().addComponent(this.scrollSpeedLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.scrollCombo, -2, -1, -2))).addGap(38, 38, 38)));
        // Rows are baseline-aligned across both columns: app width with the two check boxes, app
        // height alone, canvas width with centered zoom, canvas height with left-top zoom, then
        // scroll speed beside the story color; the separator sits last, after a gap of at least 16
        // pixels.
        canvasPanelLayout.setVerticalGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(canvasPanelLayout.createSequentialGroup().addContainerGap().addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.appWidthLabel).addComponent(this.widthSpinner, -2, -1, -2).addComponent(this.appWidthUnitLabel).addComponent(this.saveSizeCheck).addComponent(this.enableHelpCheck)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.heightSpinner, -2, -1, -2).addComponent(this.appHeightUnitLabel).addComponent(this.appHeightLabel)).addGap(18, 18, 18).addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.canvasWidthLabel).addComponent(this.centerZoomCheck).addComponent(this.canvasWidthSpinner, -2, -1, -2).addComponent(this.canvasWidthUnitLabel).addComponent(this.zoomTypeLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.canvasHeightLabel).addComponent(this.canvasHeightSpinner, -2, -1, -2).addComponent(this.canvasHeightUnitLabel).addComponent(this.leftTopZoomCheck)).addGap(17, 17, 17).addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.scrollSpeedLabel).addComponent(this.scrollCombo, -2, -1, -2)).addGroup(canvasPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.storyColorLabel).addComponent(this.backColorButton, -2, 20, -2))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 16, 32767).addComponent(this.topSeparator, -2, 1, -2)));

        this.exportPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Export / Print Settings", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", 1, 11), new Color(0, 0, 0)));
        this.exportPanel.setName("exportPanel");
        this.exportPanel.setOpaque(false);

        this.putLineCheck.setText("Put a line between Box data");
        this.putLineCheck.setName("putCheck");
        this.putLineCheck.setOpaque(false);
        this.putLineCheck.addItemListener(new PutLineCheckListener(this));

        this.lastUsedTemplateCheck.setText("Open last used template");
        this.lastUsedTemplateCheck.setName("lastUsedCheck");
        this.lastUsedTemplateCheck.setOpaque(false);
        this.lastUsedTemplateCheck.addItemListener(new LastUsedCheckListener(this));

        this.templateFolderLabel.setText("Default Template Folder:");
        this.templateFolderLabel.setName("jLabel14");

        // Read-only with a white background; its text changes only through pathBrowsePressed and
        // setVisible, and confirmClose saves whatever it holds.
        this.pathField.setBackground(new Color(255, 255, 255));
        this.pathField.setEditable(false);
        this.pathField.setName("pathText");

        this.pathBrowseButton.setText("Browse");
        this.pathBrowseButton.setName("pathBrowseButton");
        this.pathBrowseButton.addActionListener(new PathBrowseListener(this));

        this.saveFolderLabel.setText("Default Save Folder:");
        this.saveFolderLabel.setName("jLabel18");

        // Read-only like the template field; saveBrowsePressed also uses its current text as the
        // starting folder.
        this.savePathField.setBackground(new Color(255, 255, 255));
        this.savePathField.setEditable(false);
        this.savePathField.setName("savePathText");

        this.saveBrowseButton.setText("Browse");
        this.saveBrowseButton.setName("saveBrowseButton");
        this.saveBrowseButton.addActionListener(new SaveBrowseListener(this));

        this.exportSeparator.setBackground(new Color(0, 0, 0));
        this.exportSeparator.setForeground(new Color(0, 0, 0));
        this.exportSeparator.setName("jSeparator4");

        final GroupLayout exportPanelLayout = new GroupLayout(this.exportPanel);
        this.exportPanel.setLayout(exportPanelLayout);
        // Both path fields are fixed at 288 pixels and share one column, so the two Browse buttons
        // line up to their right.
        exportPanelLayout.setHorizontalGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(exportPanelLayout.createSequentialGroup().addGap(36, 36, 36).addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(exportPanelLayout.createSequentialGroup().addComponent(this.putLineCheck).addGap(42, 42, 42).addComponent(this.lastUsedTemplateCheck)).addGroup(exportPanelLayout.createSequentialGroup().addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.templateFolderLabel).addComponent(this.saveFolderLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.savePathField, GroupLayout.Alignment.TRAILING, -2, 288, -2).addComponent(this.pathField, GroupLayout.Alignment.TRAILING, -2, 288, -2)).addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(exportPanelLayout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.pathBrowseButton)).addGroup(GroupLayout.Alignment.TRAILING, exportPanelLayout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.saveBrowseButton))))).addContainerGap(44, 32767)).addComponent(this.exportSeparator, -1, 564, 32767));
        exportPanelLayout.setVerticalGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(exportPanelLayout.createSequentialGroup().addContainerGap().addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.putLineCheck).addComponent(this.lastUsedTemplateCheck)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.templateFolderLabel).addComponent(this.pathField, -2, -1, -2).addComponent(this.pathBrowseButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(exportPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.saveFolderLabel).addComponent(this.saveBrowseButton).addComponent(this.savePathField, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 26, 32767).addComponent(this.exportSeparator, -2, 1, -2)));

        this.buttonPanel.setName("buttonPanel");
        this.buttonPanel.setOpaque(false);

        // With the look and feel's mnemonic modifier, S triggers Save and C triggers Cancel.
        this.okButton.setMnemonic('S');
        this.okButton.setText("Save");
        this.okButton.setName("okButton");
        this.okButton.addActionListener(new OkButtonListener(this));

        this.cancelButton.setMnemonic('C');
        this.cancelButton.setText("Cancel");
        this.cancelButton.setName("cancelButton");
        this.cancelButton.addActionListener(new CanvasPreferencesCancelListener(this));

        final GroupLayout buttonPanelLayout = new GroupLayout(this.buttonPanel);
        this.buttonPanel.setLayout(buttonPanelLayout);
        // A leading gap of at least 421 pixels pushes the two 73-pixel buttons toward the right
        // edge, with 39 pixels after Cancel.
        buttonPanelLayout.setHorizontalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup().addContainerGap(421, 32767).addComponent(this.okButton, -2, 73, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancelButton, -2, 73, -2).addGap(39, 39, 39)));
        buttonPanelLayout.setVerticalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(buttonPanelLayout.createSequentialGroup().addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancelButton).addComponent(this.okButton)).addContainerGap(20, 32767)));

        final GroupLayout mainPanelLayout = new GroupLayout(this.mainPanel);
        this.mainPanel.setLayout(mainPanelLayout);
        // The canvas and export sections stretch to fill the width between 18- and 20-pixel
        // margins, while the button row spans the whole panel.
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.buttonPanel, -1, -1, 32767).addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup().addGap(18, 18, 18).addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.exportPanel, GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(this.canvasPanel, GroupLayout.Alignment.LEADING, -1, -1, 32767)).addGap(20, 20, 20)));
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout.createSequentialGroup().addContainerGap().addComponent(this.canvasPanel, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.exportPanel, -2, -1, -2).addGap(18, 18, 18).addComponent(this.buttonPanel, -1, -1, 32767)));

        // "Center" is the BorderLayout.CENTER constraint of the content pane's default layout.
        this.getContentPane().add(this.mainPanel, "Center");

        // pack() must come after all layout setup, because it sizes the dialog from the preferred
        // sizes just defined.
        this.pack();
        cancelButton.requestFocus();
        colorChooser = new ColorChooserDialog(this, "Select a color");
        // Escape in any focused component runs CanvasPreferencesEscapeAction, which closes the dialog
        // without saving.
        getRootPane().getActionMap().put("CLOSE", new CanvasPreferencesEscapeAction(this, "close"));
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
    }

    /**
     * Option 1 comes from Save and -1 from Cancel, Escape and window close. Only option 1 triggers
     * the prompt: Yes (0) writes all properties and closes, No (1) closes without writing, and
     * Cancel (2) leaves the dialog open with edits intact. Dismissing the prompt returns -1, which
     * also closes without writing.
     */
    final void confirmClose(int option) {
        if (option == 1) {
            final int n = JOptionPane.showConfirmDialog(this, "Do you want to save the changes?", GdMatApp.getWindowTitle(), JOptionPane.YES_NO_CANCEL_OPTION);
            if (n == 0) {
                // Values are written as decimal or boolean strings, e.g. a width of 1024 becomes
                // "1024" and a checked box "true", the forms setVisible parses back with parseInt
                // and parseBoolean.
                System.setProperty("ih.soft.api.gdmat.app.width", width + "");
                System.setProperty("ih.soft.api.gdmat.app.height", height + "");
                System.setProperty("ih.soft.api.gdmat.app.save.window.size", saveWindowSize + "");
                System.setProperty("ih.soft.api.gdmat.app.tooltip.enabled", tooltipEnabled + "");
                System.setProperty("ih.soft.api.gdmat.app.canvas.width", canvasWidth + "");
                System.setProperty("ih.soft.api.gdmat.app.canvas.height", canvasHeight + "");
                // The color is stored as whatever string toHexColor produces; the constructor and
                // setVisible read it back through parseHexColor.
                System.setProperty("ih.soft.api.gdmat.story.back.color", GdMatApp.toHexColor(storyBackColor));
                System.setProperty("ih.soft.api.gdmat.app.canvas.zoom.type", zoomType + "");
                System.setProperty("ih.soft.api.gdmat.app.box.data.put.line", boxDataPutLine + "");
                System.setProperty("ih.soft.api.gdmat.app.box.new.last.template", lastUsedTemplate + "");
                // The paths come straight from the text fields, so folders picked with Browse take
                // effect only here.
                System.setProperty("ih.soft.api.gdmat.app.box.new.template.dir", pathField.getText());
                System.setProperty("ih.soft.api.gdmat.app.document.save.dir", savePathField.getText());
                // Set to "false" on every confirmed save, as pathBrowsePressed also does after
                // each template folder pick.
                System.setProperty("gdmat.template.path.set", "false");
                // The selected index is stored, e.g. "0" for the first entry.
                System.setProperty("ih.soft.api.gdmat.app.canvas.scroll.type", scrollCombo.getSelectedIndex() + "");
            } else if (n == 2) {
                return;
            }
        }
        // Recorded before hiding, because hiding ends the caller's blocking modal call and the
        // caller then reads getResult.
        this.result = option;
        setVisible(false);
        this.dispose();
    }

    @Override
    public final void setVisible(final boolean b) {
        if (b) {
            try {
                this.storyBackColor = new Color(GdMatApp.parseHexColor(System.getProperty("ih.soft.api.gdmat.story.back.color")));
            } catch (Exception ex) {
                this.storyBackColor = new Color(176, 196, 222);
            }

            // getProperty returns null when the property is unset, so trim() throws
            // NullPointerException; that and NumberFormatException are caught, leaving width at
            // its last value, which is -1 before any successful load.
            final String appWidth = System.getProperty("ih.soft.api.gdmat.app.width");
            try {
                this.width = Integer.parseInt(appWidth.trim());
            } catch (Exception ex1) {
            }
            // setValue notifies the spinner's change listeners when the value differs from the
            // current one.
            this.widthSpinner.setValue(this.width);

            final String appHeight = System.getProperty("ih.soft.api.gdmat.app.height");
            try {
                this.height = Integer.parseInt(appHeight.trim());
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            this.heightSpinner.setValue(this.height);

            final String appSaveSize = System.getProperty("ih.soft.api.gdmat.app.save.window.size");
            try {
                // parseBoolean yields true only for "true" in any letter case, so " TRUE " becomes
                // true after trimming and any other text becomes false; only an unset property
                // keeps the previous value.
                this.saveWindowSize = Boolean.parseBoolean(appSaveSize.trim());
            } catch (Exception ex3) {
            }
            this.saveSizeCheck.setSelected(this.saveWindowSize);

            final String appTooltipEnabled = System.getProperty("ih.soft.api.gdmat.app.tooltip.enabled");
            try {
                this.tooltipEnabled = Boolean.parseBoolean(appTooltipEnabled.trim());
            } catch (Exception ex4) {
            }
            this.enableHelpCheck.setSelected(this.tooltipEnabled);

            final String appCanvasWidth = System.getProperty("ih.soft.api.gdmat.app.canvas.width");
            try {
                this.canvasWidth = Integer.parseInt(appCanvasWidth.trim());
            } catch (Exception ex5) {
                // An unset or non-numeric canvas size defaults to twice the screen size, e.g. 3840
                // on a 1920-pixel-wide screen or 2160 on a 1080-pixel-high one.
                this.canvasWidth = 2 * Toolkit.getDefaultToolkit().getScreenSize().width;
            }
            this.canvasWidthSpinner.setValue(this.canvasWidth);

            final String appCanvasHeight = System.getProperty("ih.soft.api.gdmat.app.canvas.height");
            try {
                this.canvasHeight = Integer.parseInt(appCanvasHeight.trim());
            } catch (Exception ex6) {
                this.canvasHeight = 2 * Toolkit.getDefaultToolkit().getScreenSize().height;
            }
            this.canvasHeightSpinner.setValue(this.canvasHeight);

            final String appZoomType = System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type");
            try {
                this.zoomType = Integer.parseInt(appZoomType.trim());
            } catch (Exception ex7) {
            }
            // Maps stored zoom codes onto the group: 1 is left-top, 5 centered and 6 box mid. Any
            // other code, including the -1 left by an unset property, changes no selection, so the
            // previous choice remains.
            switch (zoomType) {
                case 1:
                    this.leftTopZoomCheck.setSelected(true);
                    break;
                case 5:
                    this.centerZoomCheck.setSelected(true);
                    break;
                case 6:
                    this.boxMidZoomCheck.setSelected(true);
                    break;
            }

            final String appBoxPutLine = System.getProperty("ih.soft.api.gdmat.app.box.data.put.line");
            try {
                this.boxDataPutLine = Boolean.parseBoolean(appBoxPutLine.trim());
            } catch (Exception ex8) {
            }
            this.putLineCheck.setSelected(this.boxDataPutLine);

            final String appBoxLastTemplate = System.getProperty("ih.soft.api.gdmat.app.box.new.last.template");
            try {
                this.lastUsedTemplate = Boolean.parseBoolean(appBoxLastTemplate.trim());
            } catch (Exception ex9) {
            }
            this.lastUsedTemplateCheck.setSelected(this.lastUsedTemplate);

            final String appBoxTemplateDir = System.getProperty("ih.soft.api.gdmat.app.box.new.template.dir");
            // Any exception while building the path leaves the field showing its previous text.
            try {
                String path;
                // Only null selects the application templates folder; an empty string becomes new
                // File(""), whose absolute path is the working directory.
                if (appBoxTemplateDir == null) {
                    path = GdMatApp.getTemplatesDir().getAbsolutePath();
                } else {
                    path = new File(appBoxTemplateDir).getAbsolutePath();
                }
                this.pathField.setText(path);
                // Moving the caret to 0 scrolls the narrow field back to the start of a long path.
                this.pathField.setCaretPosition(0);
            } catch (Exception ex10) {
            }

            final String saveDokumentSaveDir = System.getProperty("ih.soft.api.gdmat.app.document.save.dir");
            try {
                String path;
                // An unset or empty value falls back to the directory a fresh JFileChooser starts
                // in, the platform's default user directory.
                if ((saveDokumentSaveDir == null) || saveDokumentSaveDir.equals("")) {
                    path = new JFileChooser().getCurrentDirectory().getAbsolutePath();
                } else {
                    path = new File(saveDokumentSaveDir).getAbsolutePath();
                }
                this.savePathField.setText(path);
                this.savePathField.setCaretPosition(0);
            } catch (Exception ex11) {
            }

            System.getProperty("ih.soft.api.gdmat.app.canvas.scroll.type");
        }
        super.setVisible(b);
    }

    /**
     * Escape closes like Cancel, with -1 and no prompt.
     */
    static void escapePressed(CanvasPreferencesDialog dialog) {
        dialog.confirmClose(-1);
    }

    /**
     * Only SELECTED events change the code; the DESELECTED event that the group sends when another
     * box is chosen is ignored, so zoomType follows the latest selection.
     */
    static void boxMidCheckChanged(CanvasPreferencesDialog dialog, ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            dialog.zoomType = 6;
        }
    }

    /**
     * A close request from the window behaves exactly like Cancel.
     */
    static void windowClosing(CanvasPreferencesDialog dialog) {
        dialog.confirmClose(-1);
    }

    /**
     * The cast relies on the Integer-valued number model set in the constructor; the value stays
     * in the field until a confirmed save.
     */
    static void widthSpinnerChanged(CanvasPreferencesDialog dialog) {
        dialog.width = (Integer) dialog.widthSpinner.getValue();
    }

    static void heightSpinnerChanged(CanvasPreferencesDialog dialog) {
        dialog.height = (Integer) dialog.heightSpinner.getValue();
    }

    static void canvasWidthSpinnerChanged(CanvasPreferencesDialog dialog) {
        dialog.canvasWidth = (Integer) dialog.canvasWidthSpinner.getValue();
    }

    static void canvasHeightSpinnerChanged(CanvasPreferencesDialog dialog) {
        dialog.canvasHeight = (Integer) dialog.canvasHeightSpinner.getValue();
    }

    /**
     * Seeds the chooser with the current color so it opens on it; a new color is kept only in
     * storyBackColor and reaches the property only on a confirmed save.
     */
    static void colorButtonPressed(CanvasPreferencesDialog dialog) {
        dialog.colorChooser.setTitle("Select Story Background Color");
        dialog.colorChooser.setColor(dialog.storyBackColor);
        // a null result means the color selection was cancelled
        final Color color = dialog.colorChooser.showDialog();
        if (color != null) {
            dialog.storyBackColor = color;
        }
    }

    /**
     * Sets the flag from the event's new state: true on SELECTED, false on DESELECTED.
     */
    static void saveSizeCheckChanged(CanvasPreferencesDialog dialog, ItemEvent event) {
        dialog.saveWindowSize = event.getStateChange() == ItemEvent.SELECTED;
    }

    static void enableHelpCheckChanged(CanvasPreferencesDialog dialog, ItemEvent event) {
        dialog.tooltipEnabled = event.getStateChange() == ItemEvent.SELECTED;
    }

    /**
     * Stores code 5, which setVisible maps back to this box.
     */
    static void centerZoomCheckChanged(CanvasPreferencesDialog dialog, ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            dialog.zoomType = 5;
        }
    }

    /**
     * Stores code 1, which setVisible maps back to the left-top box.
     */
    static void leftTopZoomCheckChanged(CanvasPreferencesDialog dialog, ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            dialog.zoomType = 1;
        }
    }

    static void scrollComboChanged(CanvasPreferencesDialog dialog, ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            dialog.scrollCombo.getSelectedIndex();
        }
    }

    /**
     * Holds the put-line choice until confirmClose writes it.
     */
    static void putLineCheckChanged(CanvasPreferencesDialog dialog, ItemEvent event) {
        dialog.boxDataPutLine = event.getStateChange() == ItemEvent.SELECTED;
    }

    /**
     * Holds the last-template choice until confirmClose writes it.
     */
    static void lastUsedCheckChanged(CanvasPreferencesDialog dialog, ItemEvent event) {
        dialog.lastUsedTemplate = event.getStateChange() == ItemEvent.SELECTED;
    }

    /**
     * Off Mac, a FolderChooser opens at GdMatApp.getTemplatesDir() rather than at the path
     * currently shown; on Mac a native FileDialog is used. In both branches a cancelled choice
     * leaves the field untouched, and the pick is saved only by a confirmed Save.
     */
    static void pathBrowsePressed(CanvasPreferencesDialog dialog) {
        if (!GdMatApp.isMac()) {
            final FolderChooser chooser = new FolderChooser();
            chooser.setAcceptAllFileFilterUsed(false);
            chooser.setCurrentDirectory(GdMatApp.getTemplatesDir());
            chooser.setDialogTitle("Select Template Folder");
            // DIRECTORIES_ONLY together with no all-files filter limits selection to folders.
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            chooser.setNavigationFieldVisible(true);
            chooser.setPreferredSize(new Dimension(328, 437));
            // showOpenDialog blocks until the chooser closes, and only APPROVE_OPTION updates the
            // field.
            if (chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION) {
                dialog.pathField.setText(chooser.getSelectedFolder().getAbsolutePath());
                dialog.pathField.setCaretPosition(0);
                System.setProperty("gdmat.template.path.set", "false");
            }
            // Returning here keeps the Mac branch below from also running.
            return;
        }
        // on macOS the native file dialog is switched to folder selection while it is open
        final FileDialog fileDialog = new FileDialog(dialog, "Select Template Folder", FileDialog.LOAD);
        final String key = "apple.awt.fileDialogForDirectories";
        System.setProperty("apple.awt.fileDialogForDirectories", "true");
        fileDialog.setLocationRelativeTo(dialog);
        // FileDialog is modal, so this call blocks until the user picks or cancels.
        fileDialog.setVisible(true);
        // getFile is null when the dialog is cancelled; otherwise the chosen folder is rebuilt
        // from getDirectory plus getFile.
        final String file = fileDialog.getFile();
        if (file != null) {
            dialog.pathField.setText(new File(fileDialog.getDirectory(), file).getAbsolutePath());
            dialog.pathField.setCaretPosition(0);
            System.setProperty("gdmat.template.path.set", "false");
        }
        // Set back to "false" once the modal dialog has returned, so the folder mode applies only
        // to this one dialog.
        System.setProperty(key, "false");
    }

    /**
     * Same flow as pathBrowsePressed, except that both choosers start at the folder currently in
     * the save path field and no flag property is touched.
     */
    static void saveBrowsePressed(CanvasPreferencesDialog dialog) {
        if (!GdMatApp.isMac()) {
            final FolderChooser chooser = new FolderChooser();
            chooser.setAcceptAllFileFilterUsed(false);
            chooser.setCurrentDirectory(new File(dialog.savePathField.getText()));
            chooser.setDialogTitle("Select Save Folder");
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            chooser.setNavigationFieldVisible(true);
            chooser.setPreferredSize(new Dimension(328, 437));
            if (chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION) {
                dialog.savePathField.setText(chooser.getSelectedFolder().getAbsolutePath());
                dialog.savePathField.setCaretPosition(0);
            }
            return;
        }
        // on macOS the native file dialog is switched to folder selection while it is open
        final FileDialog fileDialog = new FileDialog(dialog, "Select Save Folder", FileDialog.LOAD);
        final String key = "apple.awt.fileDialogForDirectories";
        System.setProperty("apple.awt.fileDialogForDirectories", "true");
        fileDialog.setDirectory(dialog.savePathField.getText());
        fileDialog.setLocationRelativeTo(dialog);
        fileDialog.setVisible(true);
        final String file = fileDialog.getFile();
        if (file != null) {
            dialog.savePathField.setText(new File(fileDialog.getDirectory(), file).getAbsolutePath());
            dialog.savePathField.setCaretPosition(0);
        }
        System.setProperty(key, "false");
    }

    /**
     * The Save button passes option 1, which leads to the confirmation prompt.
     */
    static void okPressed(CanvasPreferencesDialog dialog) {
        dialog.confirmClose(1);
    }

    /**
     * Closes with -1 without prompting; since nothing was written, the edits are discarded.
     */
    static void cancelPressed(CanvasPreferencesDialog dialog) {
        dialog.confirmClose(-1);
    }

    /**
     * Pending edit values, filled by setVisible and the handlers and written only by confirmClose;
     * -1 marks a size never loaded.
     */
    int width = -1;
    int height = -1;
    boolean saveWindowSize;
    /**
     * Set in the constructor and on every show, with a fixed fallback color when parsing fails.
     */
    Color storyBackColor = null;
    int canvasWidth = -1;
    int canvasHeight = -1;
    boolean boxDataPutLine = false;
    boolean lastUsedTemplate = false;
    /**
     * Zoom code chosen by the check boxes: 1 left-top, 5 centered, 6 box mid; -1 until one is
     * loaded or chosen.
     */
    int zoomType = -1;
    /**
     * False until loaded; an unset property on a later show keeps the previous value.
     */
    boolean tooltipEnabled;
    private JButton backColorButton;
    private JCheckBox boxMidZoomCheck;
    private JPanel buttonPanel;
    JSpinner canvasHeightSpinner;
    JSpinner canvasWidthSpinner;
    private JButton cancelButton;
    private JPanel canvasPanel;
    private JCheckBox centerZoomCheck;
    private JCheckBox enableHelpCheck;
    private JPanel exportPanel;
    JSpinner heightSpinner;
    private JLabel storyColorLabel;
    private JLabel canvasWidthLabel;
    private JLabel templateFolderLabel;
    private JLabel scrollSpeedLabel;
    private JLabel saveFolderLabel;
    private JLabel canvasHeightLabel;
    private JLabel canvasWidthUnitLabel;
    private JLabel canvasHeightUnitLabel;
    private JLabel zoomTypeLabel;
    private JLabel appWidthLabel;
    private JLabel appWidthUnitLabel;
    private JLabel appHeightUnitLabel;
    private JLabel appHeightLabel;
    private JSeparator topSeparator;
    private JSeparator exportSeparator;
    private JCheckBox lastUsedTemplateCheck;
    private JCheckBox leftTopZoomCheck;
    private JPanel mainPanel;
    private JButton okButton;
    private JButton pathBrowseButton;
    JTextField pathField;
    private JCheckBox putLineCheck;
    private JButton saveBrowseButton;
    JTextField savePathField;
    private JCheckBox saveSizeCheck;
    JComboBox scrollCombo;
    JSpinner widthSpinner;
}
