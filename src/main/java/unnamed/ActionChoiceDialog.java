/*
 * Builds a modal dialog with a prompt label above one column of four buttons, each wired to an
 * ActionChoiceListener that holds its code. A press calls closeWithChoice, which stores the code
 * and then hides and disposes the dialog. The caller's setVisible(true) then returns, and
 * getChoice can be read.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal start chooser. getChoice reports which button closed it: 200 new story, 201 new story
 * from a template, 202 open a story, 203 open a recent story; it stays 0 when the window is
 * closed.
 */
public final class ActionChoiceDialog extends JDialog {

    /**
     * Written only by closeWithChoice; a title-bar close leaves it untouched.
     */
    private int choice;

    private JPanel buttonPanel;
    private JLabel titleLabel;
    private JButton newButton;
    private JButton templateButton;
    private JButton openButton;
    private JButton recentButton;

    public ActionChoiceDialog(Frame parent) {
        // Modal, so setVisible(true) returns only after a choice or a close.
        super(parent, true);
        this.setIconImage(GdMatApp.getIcon().getImage());
        initComponents();
    }

    public final int getChoice() {
        return choice;
    }

    final void closeWithChoice(int choice) {
        // The choice is set before hiding, because hiding a modal dialog lets the caller's
        // setVisible(true) return, and the caller may read the choice at once.
        this.choice = choice;
        this.setVisible(false);
        this.dispose();
    }

    private void initComponents() {

        buttonPanel = new JPanel();
        titleLabel = new JLabel();
        newButton = new JButton();
        templateButton = new JButton();
        openButton = new JButton();
        recentButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(GdMatApp.getWindowTitle());
        setName("Form");
        setResizable(false);

        titleLabel.setText("What would you like to do?");
        titleLabel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 12));
        titleLabel.setName("titleLabel");
        getContentPane().add(titleLabel, BorderLayout.PAGE_START);

        buttonPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        buttonPanel.setName("buttonPanel");
        // Four rows, one column and 6-pixel vertical gaps: the buttons get equal sizes and stack
        // in the order they are added.
        buttonPanel.setLayout(new GridLayout(4, 1, 0, 6));

        newButton.setText("New Story");
        newButton.setName("newButton");
        newButton.addActionListener(new ActionChoiceListener(this, 200));
        buttonPanel.add(newButton);

        templateButton.setText("New Story from a Template");
        templateButton.setName("templateButton");
        templateButton.addActionListener(new ActionChoiceListener(this, 201));
        buttonPanel.add(templateButton);

        openButton.setText("Open a Story");
        openButton.setName("openButton");
        openButton.addActionListener(new ActionChoiceListener(this, 202));
        buttonPanel.add(openButton);

        recentButton.setText("Open a Recent Story");
        recentButton.setName("recentButton");
        recentButton.addActionListener(new ActionChoiceListener(this, 203));
        buttonPanel.add(recentButton);

        getContentPane().add(buttonPanel, BorderLayout.CENTER);

        // Sizes the window to its contents once; because it is not resizable, this size is kept.
        pack();
    }
}
