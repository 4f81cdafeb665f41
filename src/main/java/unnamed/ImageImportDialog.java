/*
 * Modal dialog that shows an image's type and original size and collects import settings: a target
 * width/height from a spinner bounded 100 to 1920, and either a background colour or transparency.
 * The Load and Cancel buttons, the Escape key and the title-bar close all end in closeWithResult,
 * which stores 0 for cancel or 1 for load before hiding. A caller therefore reads getResult,
 * getRescaleWidth and getBackground after the modal show returns. The small listener classes reach
 * back into the package-private fields here, and backgroundColor and alertShown are state shared
 * with them.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * 画像ファイルを読み込む際に使用するダイアログです。
 */
public final class ImageImportDialog extends JDialog {
  /**
   * Stays 0, meaning cancel, unless LoadListener closes with 1; every other close path also passes
   * 0.
   */
  private int result = 0; 
  
  // 背景色を保持します。
  Color backgroundColor = Color.WHITE;
  
  // カラーチューザー
  ColorChooserDialog colorChooser = null;
  
  // 警告アイコン
  final ImageIcon alertIcon;
  
  // 警告メッセージを表示したかどうかを示すフラグ
  boolean alertShown = false;
  
  private ButtonGroup bgGroup;
  private JPanel backPanel;
  private JPanel buttonPanel;
  private JButton cancelButton;
  private JPanel contentPanel;
  private JLabel heightLabel;
  private JLabel heightText;
  private JLabel importLabel;
  private JSeparator separator;
  private JButton loadButton;
  private JPanel mainPanel;
  private JLabel origLabel;
  private JLabel pxLabel1;
  private JLabel pxLabel2;
  private JLabel pxLabel3;
  private JLabel rescaleLabel;
  /**
   * Package-private so RescaleSpinnerListener can read the value; the model installed in
   * initComponents holds Integer values.
   */
  JSpinner rescaleSpinner;
  private JRadioButton transRadio;
  private JLabel typeLabel;
  private JLabel typeText;
  private JLabel widthLabel;
  private JLabel widthText;
  /**
   * Shows alertIcon only while the spinner value exceeds 800, as set by RescaleSpinnerListener,
   * and can be clicked to reopen the warning.
   */
  JLabel alertLabel;
  /**
   * Enabled only while bgRadio is selected, through BackgroundChoiceListener.
   */
  JButton bgColorButton;
  private JLabel bgLabel;
  private JRadioButton bgRadio;
  
  /**
   * 親フレームを指定してオブジェクトを構築します。
   * @param parent 親フレームです。
   */
  public ImageImportDialog(final Frame parent) {
    // Modal, so showing the dialog blocks the caller until closeWithResult hides it.
    super(parent, true);
    setIconImage(GdMatApp.getIcon().getImage());
    // Must be assigned before the spinner value is first changed below, because the spinner
    // listener puts this icon on the alert label.
    alertIcon = new ImageIcon(GdMatApp.class.getResource("/ih/soft/app/gui/component/resources/alert_20x20.png"));
    // Creates and packs every component; all later steps in this constructor use the fields it
    // creates and the packed size.
    initComponents();
    // Initial rescale size, which a system property can override: a property value of 640 gives
    // 640, while a missing property makes parseInt throw on null and leaves 500.
    int limit = 500;
    try {
      limit = Integer.parseInt(System.getProperty("ih.soft.api.gdmat.app.box.image.limit"));
    } catch (Throwable e) {
      // プロパティが無いか不正な場合は既定値を使用
    }
    // The spinner listener is already attached, so this change runs it: with the default 500 the
    // alert icon stays cleared, while a value above 800 would show the icon and the one-time
    // warning during construction and mark the warning as shown.
    rescaleSpinner.setValue(limit);
    // Created after initComponents; ColorChooseListener reads it only when the swatch is clicked,
    // so it exists before any click can happen.
    colorChooser = new ColorChooserDialog(this, "Select Background Color");
    
    // OSX, Linux の場合はボタンの順番を変更
    if (GdMatApp.isMac() || GdMatApp.isLinux()) {
      // With right-aligned FlowLayout the last added button sits rightmost, so re-adding Cancel
      // then Load puts Load at the right edge on these platforms, while elsewhere Load stays left
      // of Cancel.
      buttonPanel.removeAll();
      buttonPanel.add(cancelButton);
      buttonPanel.add(loadButton);
    }
    
    // ボタンなどの調整
    getRootPane().setDefaultButton(loadButton);
    // Runs after the pack in initComponents, so the final size is known when centring on the
    // parent.
    setLocationRelativeTo(parent);
    getRootPane().requestFocus();

    // キーマップ
    getRootPane().getActionMap().put("CLOSE", new CloseAction(this, "close"));
    // Escape pressed anywhere in the focused dialog triggers CloseAction, which closes with result
    // 0.
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
  }
  
  /**
   * 選択結果を返します。
   * @return 選択結果です。
   */
  public final int getResult() {
    return result;
  }
  
  /**
   * 画像の種類を設定します。
   * @param imageType 画像の種類です。
   */
  public final void setImageType(final int imageType) {
    // Maps the caller's type codes to labels: 101 gives JPEG, 102 PNG and 103 GIF, and any other
    // value, such as 0, gives Unknown.
    switch (imageType) {
      case 101:
        typeText.setText("JPEG");
        break;
      case 102:
        typeText.setText("PNG");
        break;
      case 103:
        typeText.setText("GIF");
        break;
      default:
        typeText.setText("Unknown");
        break;
    }
  }
  
  /**
   * オリジナル画像の幅を設定します。
   * @param width 幅です。
   */
  public final void setWidth(final int width) {
    widthText.setText(String.valueOf(width));
  }
  
  /**
   * オリジナル画像の高さを設定します。
   * @param height 高さです。
   */
  public final void setHeight(final int height) {
    heightText.setText(String.valueOf(height));
  }
  
  /**
   * スケーリング後の画像の幅/高さを返します。
   * @return スケーリング後の画像の幅/高さ。
   */
  public final int getRescaleWidth() {
    // The cast holds because the spinner model stores Integer values; the single value applies to
    // both width and height.
    return ((Integer) rescaleSpinner.getValue()).intValue();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final void setBackground(final Color backgroundColor) {
    // Null selects the Transparent radio, which deselects bgRadio and so disables the swatch; the
    // stored colour is kept in case the user switches back.
    if (backgroundColor == null) {
      transRadio.setSelected(true);
    } else {
      // A non-null colour only replaces the stored colour and does not reselect bgRadio, so a
      // dialog already set to transparent stays transparent.
      this.backgroundColor = backgroundColor;
    }
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public final Color getBackground() {
    // Null stands for a transparent background, and the stored colour survives untouched while
    // Transparent is selected.
    if (bgRadio.isSelected()) {
      return backgroundColor;
    } else {
      return null;
    }
  }
  
  /**
   * 選択結果を指定してダイアログを閉じます。
   * @param result 選択結果です。0のときはキャンセル、1のとき読み込みを意味します。
   */
  final void closeWithResult(final int result) {
    // Stored before hiding because hiding a modal dialog releases the blocked show call, after
    // which the caller reads getResult.
    this.result = result;
    setVisible(false);
    dispose();
  }

  /**
   * Creates every component, wires each listener class to this dialog, lays out the content with
   * GroupLayout and packs; the constructor relies on every field being non-null when this returns.
   */
  private void initComponents() {
    bgGroup = new ButtonGroup();
    backPanel = new GradientPanel();
    mainPanel = new JPanel();
    contentPanel = new JPanel();
    typeLabel = new JLabel();
    typeText = new JLabel();
    origLabel = new JLabel();
    widthLabel = new JLabel();
    widthText = new JLabel();
    pxLabel1 = new JLabel();
    heightLabel = new JLabel();
    heightText = new JLabel();
    pxLabel2 = new JLabel();
    importLabel = new JLabel();
    rescaleLabel = new JLabel();
    rescaleSpinner = new JSpinner();
    pxLabel3 = new JLabel();
    bgLabel = new JLabel();
    bgRadio = new JRadioButton();
    transRadio = new JRadioButton();
    bgColorButton = new ColorSwatchButton(this);
    alertLabel = new JLabel();
    separator = new JSeparator();
    buttonPanel = new JPanel();
    loadButton = new JButton();
    cancelButton = new JButton();

    // A title-bar close is routed through WindowCloseListener instead, so it also records result
    // 0.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("Image Import");
    setName("Form");
    setResizable(false);
    addWindowListener(new WindowCloseListener(this));

    backPanel.setName("backPanel");
    backPanel.setLayout(new BorderLayout());

    // This panel and the other inner panels are non-opaque so the GradientPanel beneath them shows
    // through.
    mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    mainPanel.setName("mainPanel");
    mainPanel.setOpaque(false);

    // Font style 1 is Font.BOLD.
    contentPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Image Preference", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", 1, 13), new Color(0, 0, 0)));
    contentPanel.setName("contentPanel");
    contentPanel.setOpaque(false);

    typeLabel.setFont(typeLabel.getFont().deriveFont(typeLabel.getFont().getStyle() | Font.BOLD));
    typeLabel.setText("Image Type:");
    typeLabel.setName("typeLabel");

    // A single space keeps the label's height above zero before a value is set, so the packed
    // layout reserves its row.
    typeText.setText(" ");
    typeText.setName("typeText");

    origLabel.setFont(origLabel.getFont().deriveFont(origLabel.getFont().getStyle() | Font.BOLD));
    origLabel.setText("Original Image:");
    origLabel.setName("origLabel");

    widthLabel.setText("Width:");
    widthLabel.setName("widthLabel");

    // Alignment 4 is SwingConstants.RIGHT, so the numbers line up against their px labels.
    widthText.setHorizontalAlignment(4);
    widthText.setText(" ");
    widthText.setName("widthText");

    pxLabel1.setText("px");
    pxLabel1.setName("pxLabel1");

    heightLabel.setText("Height:");
    heightLabel.setName("heightLabel");

    heightText.setHorizontalAlignment(4);
    heightText.setText(" ");
    heightText.setName("heightText");

    pxLabel2.setText("px");
    pxLabel2.setName("pxLabel2");

    importLabel.setFont(importLabel.getFont().deriveFont(importLabel.getFont().getStyle() | Font.BOLD));
    importLabel.setText("Import Image:");
    importLabel.setName("importLabel");

    // Alt+R moves focus to the spinner through setLabelFor.
    rescaleLabel.setDisplayedMnemonic('R');
    rescaleLabel.setLabelFor(rescaleSpinner);
    rescaleLabel.setText("Rescale Image Width/Height to:");
    rescaleLabel.setName("sWidthLabel");

    // Start 100, minimum 100, maximum 1920, step 1; the model is set before the listener is added,
    // so building it fires no warning.
    rescaleSpinner.setModel(new SpinnerNumberModel(100, 100, 1920, 1));
    rescaleSpinner.setName("sWidthSpinner");
    rescaleSpinner.addChangeListener(new RescaleSpinnerListener(this));

    pxLabel3.setText("px");
    pxLabel3.setName("pxLabel3");

    bgLabel.setFont(bgLabel.getFont().deriveFont(bgLabel.getFont().getStyle() | Font.BOLD));
    bgLabel.setText("Background:");
    bgLabel.setName("bgLabel");

    bgGroup.add(bgRadio);
    bgRadio.setMnemonic('B');
    // Selected before the item listener is added, so no event fires and the swatch button keeps
    // its default enabled state.
    bgRadio.setSelected(true);
    bgRadio.setText("Background Color");
    bgRadio.setName("bgRadio");
    bgRadio.setOpaque(false);
    // Only bgRadio is listened to; in this two-button group, selecting transRadio deselects
    // bgRadio, which also fires this listener.
    bgRadio.addItemListener(new BackgroundChoiceListener(this));

    bgGroup.add(transRadio);
    transRadio.setMnemonic('T');
    transRadio.setText("Transparent");
    transRadio.setName("transRadio");
    transRadio.setOpaque(false);

    // Bevel type 0 is BevelBorder.RAISED.
    bgColorButton.setBorder(BorderFactory.createBevelBorder(0));
    // Not focusable, so clicking it leaves keyboard focus where it was.
    bgColorButton.setFocusable(false);
    bgColorButton.setName("bgColorButton");
    bgColorButton.addActionListener(new ColorChooseListener(this));

    // Alignment 0 is SwingConstants.CENTER, which centres the 20-pixel icon in its 20-pixel slot.
    alertLabel.setHorizontalAlignment(0);
    alertLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
    alertLabel.setName("alertLabel");
    // The hand cursor and this listener let the user reopen the size warning by clicking the icon.
    alertLabel.addMouseListener(new AlertClickListener(this));

    GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
    contentPanel.setLayout(contentPanelLayout);
    // Four left-aligned rows of indentation: headings at 32, the rescale row at 71, the radio
    // buttons at 82 and the size row at 70; the spinner is fixed at 70 wide, the alert slot at 20
    // and the swatch at 30.
    contentPanelLayout.setHorizontalGroup(
      contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(contentPanelLayout.createSequentialGroup()
        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(contentPanelLayout.createSequentialGroup()
            .addGap(32, 32, 32)
            .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(origLabel)
              .addGroup(contentPanelLayout.createSequentialGroup()
                .addComponent(typeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(typeText))
              .addComponent(importLabel)
              .addComponent(bgLabel)))
          .addGroup(contentPanelLayout.createSequentialGroup()
            .addGap(71, 71, 71)
            .addComponent(rescaleLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(rescaleSpinner, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(pxLabel3)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(alertLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
          .addGroup(contentPanelLayout.createSequentialGroup()
            .addGap(82, 82, 82)
            .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(transRadio)
              .addGroup(contentPanelLayout.createSequentialGroup()
                .addComponent(bgRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(bgColorButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))))
          .addGroup(contentPanelLayout.createSequentialGroup()
            .addGap(70, 70, 70)
            .addComponent(widthLabel)
            .addGap(10, 10, 10)
            .addComponent(widthText, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(pxLabel1)
            .addGap(43, 43, 43)
            .addComponent(heightLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(heightText, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(pxLabel2)))
        .addContainerGap(16, Short.MAX_VALUE))
    );
    // Rows from top to bottom: type, original-image heading, width and height, import heading,
    // rescale row, background heading, colour radio with a 20-high swatch centred beside it, then
    // the transparent radio.
    contentPanelLayout.setVerticalGroup(
      contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(contentPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(typeLabel)
          .addComponent(typeText))
        .addGap(18, 18, 18)
        .addComponent(origLabel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(widthLabel)
          .addComponent(widthText)
          .addComponent(pxLabel1)
          .addComponent(heightLabel)
          .addComponent(heightText)
          .addComponent(pxLabel2))
        .addGap(18, 18, 18)
        .addComponent(importLabel)
        .addGap(11, 11, 11)
        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(rescaleLabel)
          .addComponent(rescaleSpinner, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
          .addComponent(pxLabel3)
          .addComponent(alertLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        .addGap(18, 18, 18)
        .addComponent(bgLabel)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
          .addComponent(bgRadio)
          .addComponent(bgColorButton, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(transRadio)
        .addContainerGap(8, Short.MAX_VALUE))
    );

    separator.setForeground(new Color(0, 0, 0));
    separator.setName("jSeparator1");

    GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
    mainPanel.setLayout(mainPanelLayout);
    // The separator and the content share the full width, with 366 as the separator's preferred
    // width.
    mainPanelLayout.setHorizontalGroup(
      mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(separator, GroupLayout.DEFAULT_SIZE, 366, Short.MAX_VALUE)
      .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    );
    // The content takes the spare height and the separator sits beneath it, just above the button
    // panel.
    mainPanelLayout.setVerticalGroup(
      mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
    );

    backPanel.add(mainPanel, BorderLayout.CENTER);

    buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
    // Height is fixed at 50 by equal minimum, preferred and maximum heights, while the width may
    // grow.
    buttonPanel.setMaximumSize(new Dimension(32767, 50));
    buttonPanel.setMinimumSize(new Dimension(0, 50));
    buttonPanel.setName("buttonPanel");
    buttonPanel.setOpaque(false);
    buttonPanel.setPreferredSize(new Dimension(370, 50));
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

    loadButton.setMnemonic('L');
    loadButton.setText("Load");
    loadButton.setToolTipText("Load Image");
    loadButton.setName("loadBtn");
    loadButton.setPreferredSize(new Dimension(73, 23));
    // Load is added first, giving Load then Cancel unless the constructor reorders them.
    loadButton.addActionListener(new LoadListener(this));
    buttonPanel.add(loadButton);

    cancelButton.setMnemonic('C');
    cancelButton.setText("Cancel");
    cancelButton.setToolTipText("Cancel");
    cancelButton.setName("cancelBtn");
    cancelButton.setPreferredSize(new Dimension(73, 23));

    cancelButton.addActionListener(new ImageImportCancelListener(this));
    buttonPanel.add(cancelButton);

    backPanel.add(buttonPanel, BorderLayout.SOUTH);

    getContentPane().add(backPanel, BorderLayout.CENTER);

    // Sizes the non-resizable dialog to the preferred layout; the constructor's centring uses this
    // size.
    pack();
  }

}
