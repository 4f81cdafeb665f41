/*
 * Builds a modal signup form with name and email fields, a Cut/Copy/Paste/Delete popup shared by
 * those fields, and join and cancel buttons. The constructor registers the parent for property
 * changes, lays out the widgets in initComponents, adjusts the popup, then centres the dialog.
 * Small listener classes keep a reference to the dialog and reach its package-private fields. The
 * join listener starts a background thread stored in signupThread, and the cancel listener calls
 * close(). close() disconnects any FormPoster connection, flags cancellation, then hides and
 * disposes the window.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Frame;
import java.beans.PropertyChangeSupport;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

public final class SignupDialog extends JDialog {

    /**
     * close() disconnects a non-null connection and clears the field, so a second close() skips
     * it.
     */
    FormPoster connection = null;
    /**
     * Starts as true, and close() sets it to true again whenever a signup thread is recorded;
     * nothing in this class sets it to false.
     */
    boolean cancelled = true;
    /**
     * Holds the most recent thread built by SignupButtonListener; every join click replaces it,
     * and close() drops the reference.
     */
    Thread signupThread = null;
    PropertyChangeSupport changeSupport = null;
    boolean signupSucceeded = false;
    String signupUrl = "http://www.taleforge.example/?wpr-optin=1";

    public SignupDialog(final Frame parent) {
        // Passing true makes the dialog modal, so showing it blocks input to the parent until
        // close() hides it.
        super(parent, true);
        setIconImage(GdMatApp.getIcon().getImage());
        changeSupport = new PropertyChangeSupport(this);
        // The parent must be a MainFrame2, or this cast throws ClassCastException; it then
        // receives every property change fired through changeSupport.
        changeSupport.addPropertyChangeListener((MainFrame2) parent);
        // Must run before the popup adjustments below, since it creates popupMenu and its items.
        initComponents();
        if (GdMatApp.isWindows()) {
            Border border = null;
            // On Windows only, a missing border or one installed by the look and feel (a
            // UIResource) is replaced by the UIManager's PopupMenu.border; a border set explicitly
            // by code is kept.
            if ((border = popupMenu.getBorder()) == null
                    || (border instanceof UIResource)) {
                border = UIManager.getBorder("PopupMenu.border");
            }
            // Wraps the chosen border with 2 pixels of empty padding on every side.
            final Border compoundBorder = javax.swing.BorderFactory.createCompoundBorder(border,
                    javax.swing.BorderFactory.createEmptyBorder(2, 2, 2, 2));
            popupMenu.setBorder(compoundBorder);
        }
        // Widens the popup 10 pixels beyond what its items need, e.g. a preferred width of 86
        // becomes 96, and keeps the computed height.
        popupMenu.setPreferredSize(new java.awt.Dimension(
                popupMenu.getPreferredSize().width + 10,
                popupMenu.getPreferredSize().height));
        //Center the dialog
        setLocationRelativeTo(parent);
        //Set the default buttom
        getRootPane().setDefaultButton(joinButton);
    }

    final void close() {
        //Close connection
        if (connection != null) {
            // Disconnects before the field is cleared, so the field never points at a poster that
            // was already disconnected.
            connection.disconnect();
            connection = null;
        }
        //Set Signup Thread
        if (signupThread != null) {
            // Only flags cancellation and drops the reference; the thread is neither interrupted
            // nor joined here, so it can still run to its own end.
            cancelled = true;
            signupThread = null;
        }
        //Hide and Dispose
        setVisible(false);
        // Hiding ends the modal wait of whoever showed the dialog; dispose() then releases the
        // window's native resources.
        dispose();
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any listener or layout is wired, so later steps can
        // refer to any of them.
        popupMenu = new javax.swing.JPopupMenu();
        cutItem = new javax.swing.JMenuItem();
        copyItem = new javax.swing.JMenuItem();
        pasteItem = new javax.swing.JMenuItem();
        popupSeparator = new javax.swing.JPopupMenu.Separator();
        deleteItem = new javax.swing.JMenuItem();
        // This panel paints the gradient behind everything else in the dialog.
        mainPanel = new SignupGradientPanel();
        layeredPane = new javax.swing.JLayeredPane();
        logoLabel = new javax.swing.JLabel();
        contentPanel = new javax.swing.JPanel();
        headingLabel = new javax.swing.JLabel();
        subtitleLabel = new javax.swing.JLabel();
        whyLabel = new javax.swing.JLabel();
        descriptionLabel = new javax.swing.JLabel();
        keepingYouLabel = new javax.swing.JLabel();
        instructionsLabel = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        emailLabel = new javax.swing.JLabel();
        emailField = new javax.swing.JTextField();
        safeEmailLabel = new javax.swing.JLabel();
        thanksLabel = new javax.swing.JLabel();
        buttonPanel = new javax.swing.JPanel();
        buttonSeparator = new javax.swing.JSeparator();
        joinButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();

        popupMenu.setName("popupMenu"); // NOI18N

        cutItem.setMnemonic('C');
        cutItem.setText("Cut");
        cutItem.setName("cutItem"); // NOI18N
        // Cut and Copy act on the text field that opened the popup, found through
        // popupMenu.getInvoker(), and do nothing while that field is disabled.
        cutItem.addActionListener(new CutMenuListener(this));
        popupMenu.add(cutItem);

        copyItem.setMnemonic('O');
        copyItem.setText("Copy");
        copyItem.setName("copyItem"); // NOI18N
        copyItem.addActionListener(new CopyMenuListener(this));
        popupMenu.add(copyItem);

        pasteItem.setMnemonic('P');
        pasteItem.setText("Paste");
        pasteItem.setName("pasteItem"); // NOI18N
        pasteItem.addActionListener(new PasteMenuListener(this));
        popupMenu.add(pasteItem);

        popupSeparator.setName("jSeparator2"); // NOI18N
        popupMenu.add(popupSeparator);

        deleteItem.setMnemonic('D');
        deleteItem.setText("Delete");
        deleteItem.setName("deleteItem"); // NOI18N
        deleteItem.addActionListener(new DeleteMenuListener(this));
        popupMenu.add(deleteItem);

        // The title-bar close button does nothing by itself; the WindowCloseHandler added below
        // decides what closing does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Signup with Tale Forge");
        setName("Form"); // NOI18N
        setResizable(false);
        addWindowListener(new WindowCloseHandler(this));

        mainPanel.setName("mainPanel"); // NOI18N

        layeredPane.setBackground(new java.awt.Color(70, 114, 127));
        layeredPane.setName("jLayeredPane1"); // NOI18N
        // A JLayeredPane is not opaque by default, and without this its background colour would
        // never be painted.
        layeredPane.setOpaque(true);

        // The logo must be on the classpath at this path; a null URL from getResource makes the
        // ImageIcon constructor throw NullPointerException.
        logoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gdmat/resources/logo.gif"))); // NOI18N
        logoLabel.setName("jLabel3"); // NOI18N
        // A JLayeredPane has no layout manager, so each child is placed by setBounds: the logo
        // sits 30 pixels down in a 240 by 300 box at the left.
        logoLabel.setBounds(0, 30, 240, 300);
        layeredPane.add(logoLabel, javax.swing.JLayeredPane.DEFAULT_LAYER);

        contentPanel.setBackground(new java.awt.Color(255, 255, 255));
        contentPanel.setName("jPanel1"); // NOI18N

        // Keeps the label's current style, adds bold and raises the size by 3 points, e.g. a
        // 12-point font becomes 15-point bold.
        headingLabel.setFont(headingLabel.getFont().deriveFont(headingLabel.getFont().getStyle() | java.awt.Font.BOLD, headingLabel.getFont().getSize()+3));
        headingLabel.setText("Do you like Tale Forge?");
        headingLabel.setName("jLabel5"); // NOI18N

        // deriveFont(float) changes only the size, so this label keeps its style and grows by 2
        // points.
        subtitleLabel.setFont(subtitleLabel.getFont().deriveFont(subtitleLabel.getFont().getSize()+2f));
        subtitleLabel.setText("Please signup now for news, updates and special offers.");
        subtitleLabel.setName("jLabel6"); // NOI18N

        whyLabel.setFont(whyLabel.getFont().deriveFont(whyLabel.getFont().getStyle() | java.awt.Font.BOLD, whyLabel.getFont().getSize()+1));
        whyLabel.setText("Why?");
        whyLabel.setName("jLabel7"); // NOI18N

        descriptionLabel.setFont(descriptionLabel.getFont().deriveFont(descriptionLabel.getFont().getSize()+2f));
        // The html prefix makes the label render HTML, so the text wraps to the width the layout
        // gives it instead of running on one line.
        descriptionLabel.setText("<html>We have new examples, templates, publications, ebooks and all sorts of interesting things on the website.");
        descriptionLabel.setName("jLabel8"); // NOI18N

        keepingYouLabel.setFont(keepingYouLabel.getFont().deriveFont(keepingYouLabel.getFont().getSize()+2f));
        keepingYouLabel.setText("So what's keeping you?");
        keepingYouLabel.setName("jLabel10"); // NOI18N
        instructionsLabel.setFont(instructionsLabel.getFont().deriveFont(instructionsLabel.getFont().getSize()+2f));
        instructionsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        instructionsLabel.setText("<html><center>Just put in your name and email here then click <b>JOIN!</b> Tale Forge now.");
        instructionsLabel.setName("jLabel13"); // NOI18N

        nameLabel.setDisplayedMnemonic('N');
        nameLabel.setFont(nameLabel.getFont().deriveFont(nameLabel.getFont().getStyle() | java.awt.Font.BOLD, nameLabel.getFont().getSize()+2));
        // Tying the label to the field lets the label's N mnemonic move keyboard focus into
        // nameField.
        nameLabel.setLabelFor(nameField);
        nameLabel.setText("Name:");
        nameLabel.setName("jLabel1"); // NOI18N

        nameField.setComponentPopupMenu(popupMenu);
        nameField.setName("nameText"); // NOI18N
        // Both press and click request focus, so a right-click that opens the shared popup also
        // leaves this field focused.
        nameField.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                nameField.requestFocus();
            }

            @Override
            public void mousePressed(java.awt.event.MouseEvent e) {
                nameField.requestFocus();
            }
        });

        emailLabel.setDisplayedMnemonic('E');
        emailLabel.setFont(emailLabel.getFont().deriveFont(emailLabel.getFont().getStyle() | java.awt.Font.BOLD, emailLabel.getFont().getSize()+2));
        emailLabel.setLabelFor(emailField);
        emailLabel.setText("Email:");
        emailLabel.setName("jLabel2"); // NOI18N

        // The same popupMenu instance serves both fields; getInvoker() tells the menu listeners
        // which one opened it.
        emailField.setComponentPopupMenu(popupMenu);
        emailField.setName("emailText"); // NOI18N
        emailField.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                emailField.requestFocus();
            }

            @Override
            public void mousePressed(java.awt.event.MouseEvent e) {
                emailField.requestFocus();
            }
        });

        safeEmailLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        safeEmailLabel.setText("** Your email is safe with us and will only be used for Example Softworks.");
        safeEmailLabel.setName("jLabel14"); // NOI18N

        thanksLabel.setFont(thanksLabel.getFont().deriveFont(thanksLabel.getFont().getStyle() | java.awt.Font.BOLD, thanksLabel.getFont().getSize()+2));
        thanksLabel.setText("Thanks for subscribing!");
        thanksLabel.setName("jLabel12"); // NOI18N

        // Lays out the content column: the stacked text labels, then the name and email rows and
        // the privacy note.
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // nameField's preferred width of 261 sets the width of the non-resizable field group, so
        // emailField is laid out at the same width. descriptionLabel and safeEmailLabel have a
        // minimum and preferred width of 0, so they never widen the panel and stretch to the width
        // the other rows set.
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, contentPanelLayout.createSequentialGroup()
                                .addGap(112, 112, 112)
                                .addComponent(thanksLabel))
                            .addGroup(GroupLayout.Alignment.LEADING, contentPanelLayout.createSequentialGroup()
                                .addGap(36, 36, 36)
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(nameLabel)
                                    .addComponent(emailLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(emailField)
                                    .addComponent(nameField, GroupLayout.DEFAULT_SIZE, 261, Short.MAX_VALUE)))
                            .addGroup(contentPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(instructionsLabel, GroupLayout.PREFERRED_SIZE, 274, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(contentPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(headingLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(keepingYouLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(descriptionLabel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .addComponent(whyLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(subtitleLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
                            .addComponent(safeEmailLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Rows run top to bottom in the order they appear. instructionsLabel is fixed at 35 pixels
        // high to fit its wrapped HTML, and each label and field pair shares a baseline.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(headingLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(subtitleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(whyLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(keepingYouLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(instructionsLabel, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(thanksLabel)
                .addGap(18, 18, 18)
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(emailLabel))
                .addGap(18, 18, 18)
                .addComponent(safeEmailLabel)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Placed right of the 240-wide logo strip, spanning x from 240 to 700 and 370 pixels high.
        contentPanel.setBounds(240, 0, 460, 370);
        layeredPane.add(contentPanel, javax.swing.JLayeredPane.DEFAULT_LAYER);

        buttonPanel.setName("buttonPanel"); // NOI18N
        // Non-opaque so the mainPanel gradient shows behind the buttons.
        buttonPanel.setOpaque(false);

        buttonSeparator.setName("jSeparator3"); // NOI18N

        joinButton.setFont(joinButton.getFont().deriveFont(joinButton.getFont().getStyle() | java.awt.Font.BOLD));
        joinButton.setMnemonic('J');
        joinButton.setText("Join Tale Forge now!");
        joinButton.setName("signupButton"); // NOI18N
        // Each press starts a fresh signup thread through SignupButtonListener.
        joinButton.addActionListener(new SignupButtonListener(this));

        cancelButton.setMnemonic('C');
        cancelButton.setText("Not now thanks");
        cancelButton.setName("cancelButton"); // NOI18N
        // Cancel goes through close(), which also flags cancellation of any recorded signup
        // thread.
        cancelButton.addActionListener(new CancelButtonListener(this));

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // A leading gap of at least 330 pixels that may grow pushes both buttons to the right,
        // with a fixed 27-pixel margin after the cancel button.
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(buttonSeparator, GroupLayout.DEFAULT_SIZE, 696, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap(330, Short.MAX_VALUE)
                .addComponent(joinButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addGap(27, 27, 27))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addComponent(buttonSeparator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(joinButton))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        // The layered pane sits directly above the button panel with a zero gap; only the layered
        // pane takes extra height, because the button panel is held at its preferred height.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(layeredPane, GroupLayout.DEFAULT_SIZE, 696, Short.MAX_VALUE)
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addComponent(layeredPane, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // mainPanel fills the whole content pane, so its gradient covers the dialog.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog from the layouts above; the constructor centres the dialog after this
        // runs, so the centring uses the packed size.
        pack();
    }// </editor-fold>//GEN-END:initComponents
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton cancelButton;
    private javax.swing.JMenuItem copyItem;
    private javax.swing.JMenuItem cutItem;
    private javax.swing.JMenuItem deleteItem;
    /**
     * The text fields, popup and join button are package-private so listener classes in this
     * package can reach them; the other widgets stay private.
     */
    javax.swing.JTextField emailField;
    private javax.swing.JLabel nameLabel, keepingYouLabel, thanksLabel, instructionsLabel;
    private javax.swing.JLabel safeEmailLabel, emailLabel;
    private javax.swing.JLabel logoLabel, headingLabel, subtitleLabel, whyLabel, descriptionLabel;
    private javax.swing.JLayeredPane layeredPane;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JPopupMenu.Separator popupSeparator;
    private javax.swing.JSeparator buttonSeparator;
    private javax.swing.JPanel mainPanel;
    javax.swing.JTextField nameField;
    private javax.swing.JMenuItem pasteItem;
    javax.swing.JPopupMenu popupMenu;
    javax.swing.JButton joinButton;
}
