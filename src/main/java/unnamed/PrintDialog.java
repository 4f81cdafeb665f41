/*
 * A modal dialog that tells the user where the print-related exports live in the File menu and
 * puts a Click here button beside each one. The choice is kept as an int that the caller reads
 * with getResult once the modal show returns. closeWithResult both records that int and disposes
 * the window; the buttons, Cancel, Escape and the close box all end there through their listeners
 * or actions.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

public final class PrintDialog extends JDialog {

    /**
     * Stays 0 until closeWithResult is called: 1 RTF, 2 web, 3 PNG, 4 clipboard (the export the
     * caller then runs), -1 Cancel, Escape or the window close box.
     */
    private int result;

    /**
     * Is a GradientBackdropPanel; holds contentPanel in the centre and bottomPanel in the south.
     */
    private JPanel backPanel;
    private JPanel bottomPanel;
    private JButton cancelButton;
    private JButton clipboardButton;
    private JPanel contentPanel;
    /**
     * Labels come in pairs: odd-numbered ones are bold headings and even-numbered ones give the
     * menu path shown beside a button.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    /**
     * Black line at the bottom of contentPanel, above the Cancel bar.
     */
    private JSeparator jSeparator1;
    private JButton pngButton;
    private JButton rtfButton;
    private JButton webButton;

  /**
   * Creates new form PrintDialog
   */
    public PrintDialog(Frame parent) {
        // true makes the dialog modal, so showing it blocks the caller until the dialog is hidden.
        super(parent, true);
        // A null icon from GdMatApp.getIcon would throw here before any component is built.
        this.setIconImage(GdMatApp.getIcon().getImage());
        initComponents();
    }

    /**
     * Read after the modal setVisible(true) call returns; the value is whatever closeWithResult
     * last stored.
     */
    public final int getResult() {
        return result;
    }

    final void closeWithResult(int result) {
        // Stored before hiding, because hiding a modal dialog lets the blocked setVisible(true)
        // call return and the caller may read getResult at once.
        this.result = result;
        this.setVisible(false);
        // Frees the window's native resources; the dialog is not meant to be shown again after
        // this.
        this.dispose();
    }

  /**
   * This method is called from within the constructor to initialize the
   * form.
   */
    private void initComponents() {

        backPanel = new GradientBackdropPanel();
        contentPanel = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        rtfButton = new JButton();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        webButton = new JButton();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        pngButton = new JButton();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        clipboardButton = new JButton();
        jSeparator1 = new JSeparator();
        bottomPanel = new JPanel();
        cancelButton = new JButton();

        // The title bar's close box does nothing by itself; closing from it happens only through
        // the FrameWindowCloseListener added below.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Print");
        setName("Form");
        setResizable(false);
        addWindowListener(new FrameWindowCloseListener(this));

        backPanel.setName("backPanel");
        backPanel.setLayout(new BorderLayout());

        // 10-pixel left and right margins; vertical spacing comes from the layout gaps instead.
        contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        contentPanel.setName("contentPanel");
        // Not opaque, so the backdrop painted by backPanel shows through the content.
        contentPanel.setOpaque(false);

        // Adds bold to whatever style the label's default font already has, keeping its family and
        // size; the other headings repeat this.
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD));
        jLabel1.setText("For text with formatting, please use:");
        jLabel1.setName("jLabel1");

        jLabel2.setText("File Menu -> Export -> Export RTF (Ctrl+R) for printing via your usual Word Processor.");
        jLabel2.setName("jLabel2");

        rtfButton.setText("Click here");
        rtfButton.setName("rtfButton");
        rtfButton.addActionListener(new SecondButtonListener(this));

        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle() | Font.BOLD));
        jLabel3.setText("To export as HTML for the web, please use:");
        jLabel3.setName("jLabel3");

        jLabel4.setText("File Menu -> Export -> Export for Web (Ctrl+Shift+R).");
        jLabel4.setName("jLabel4");

        webButton.setText("Click here");
        webButton.setName("webButton");
        webButton.addActionListener(new ThirdButtonListener(this));

        jLabel5.setFont(jLabel5.getFont().deriveFont(jLabel5.getFont().getStyle() | Font.BOLD));
        jLabel5.setText("To print the whole canvas, please save as an image, then print from an image program:");
        jLabel5.setName("jLabel5");

        jLabel6.setText("File Menu -> Export -> Export Story Image -> Export as PNG (Ctrl+Shift+G).");
        jLabel6.setName("jLabel6");

        pngButton.setText("Click here");
        pngButton.setName("pngButton");
        pngButton.addActionListener(new FourthButtonListener(this));

        jLabel7.setFont(jLabel7.getFont().deriveFont(jLabel7.getFont().getStyle() | Font.BOLD));
        jLabel7.setText("To copy the whole canvas to the clipboard, please use:");
        jLabel7.setName("jLabel7");

        jLabel8.setText("File Menu -> Export -> Export Story Image -> To Clipboard (Ctrl+Shift+C).");
        jLabel8.setName("jLabel8");

        clipboardButton.setText("Click here");
        // The component name is abbreviated, unlike the field name, so any lookup by component
        // name must use this exact string.
        clipboardButton.setName("clipbrdButton");
        // The clipboard button, last on screen, is wired to FirstButtonListener; the listener
        // class names do not follow the on-screen order of the buttons.
        clipboardButton.addActionListener(new FirstButtonListener(this));

        jSeparator1.setForeground(new Color(0, 0, 0));
        jSeparator1.setName("jSeparator1");

        // Horizontally the headings sit flush at the container gap and each path label with its
        // button is indented 10 pixels. The PNG and clipboard rows put a stretchable gap between
        // label and button, while the RTF and web buttons share one column placed right after the
        // wider of their two labels. The separator prefers 522 pixels and may stretch to the full
        // width.
        final GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel3)
                    .addComponent(jLabel5)
                    .addComponent(jLabel7)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addComponent(jLabel8)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(clipboardButton))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel6)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(pngButton))
                            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel2)
                                    .addComponent(jLabel4))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(webButton)
                                    .addComponent(rtfButton))))))
                .addContainerGap())
        );
        // Top to bottom: a 23-pixel top gap, then four blocks of a heading over a baseline-aligned
        // row of path label and button, separated by 18-pixel gaps. A gap preferring 28 pixels,
        // and free to grow, then pushes the separator to the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(rtfButton))
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(webButton))
                .addGap(18, 18, 18)
                .addComponent(jLabel5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(pngButton))
                .addGap(18, 18, 18)
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(clipboardButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        backPanel.add(contentPanel, BorderLayout.CENTER);

        bottomPanel.setBackground(new Color(255, 255, 255));
        // 25-pixel right border keeps Cancel away from the dialog's right edge.
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 25));
        // Minimum, preferred and maximum heights are all 50 pixels, so only the bar's width can
        // change.
        bottomPanel.setMaximumSize(new Dimension(32767, 50));
        bottomPanel.setMinimumSize(new Dimension(95, 50));
        bottomPanel.setName("bottom");
        // Not opaque, like contentPanel, so the backdrop also shows behind the Cancel button.
        bottomPanel.setOpaque(false);
        bottomPanel.setPreferredSize(new Dimension(560, 50));
        bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // C is Cancel's keyboard mnemonic, used with the look and feel's mnemonic modifier key.
        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelBtn");
        cancelButton.setPreferredSize(new Dimension(79, 23));
        cancelButton.addActionListener(new ZeroButtonListener(this));
        bottomPanel.add(cancelButton);

        backPanel.add(bottomPanel, BorderLayout.SOUTH);

        getContentPane().add(backPanel, BorderLayout.CENTER);

        // pack sizes the window from the preferred sizes, so it must follow all component and
        // layout setup; the steps after it change only key bindings and focus, not size.
        pack();

        // Escape maps to PrintDialogEscapeAction through this key, which closes with result -1.
        getRootPane().getActionMap().put("close-action", new PrintDialogEscapeAction(this, "CLOSE"));
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component in the dialog has focus.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close-action");
        // As the root pane's default button, Cancel is what Enter activates in the dialog.
        this.getRootPane().setDefaultButton(cancelButton);
        cancelButton.requestFocus();

    }
}
