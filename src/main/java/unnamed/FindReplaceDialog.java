/*
 * Runs a modeless find-and-replace dialog over a list of TextBox editors, searching a snapshot of
 * the editor's document text with String.indexOf and lastIndexOf. Callers pass in the editors with
 * setEditors, pick the box to search with selectEditor, seed the query and offsets with
 * initSearch, and then open a tab through showFind or showReplace. Forward searches, backward
 * searches and replacements share findText, searchStart, caretPos, editorIndex, found and
 * currentEditor, so each call continues where the last one stopped. A miss resets the offsets so
 * that the next call wraps. The static helpers take the dialog as an argument and update that same
 * state from combo, checkbox and tab events.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.text.Document;

public final class FindReplaceDialog extends JDialog {

	/**
	 * 1 selects the Find tab and 2 the Replace tab; setDialogType keeps the value in that range,
	 * and the tab index is always dialogType - 1.
	 */
	int dialogType = 1;
	/**
	 * Value returned by showFind and showReplace; this class only ever sets it to -1.
	 */
	private int result = -1;
	/**
	 * Editors visited in all-editors mode, filled by setEditors and null until then.
	 */
	Vector editorList = null;
	/**
	 * Query shared by both tabs; null disables the search buttons in showDialog, and an empty
	 * value makes the next search read the active tab's combo.
	 */
	String findText = "";
	/**
	 * Replacement inserted by replace; null makes the next replace read it from replaceCombo.
	 */
	String replaceText = "";
	/**
	 * Kept in step with the Match case boxes by findMatchCaseChanged and replaceMatchCaseChanged.
	 */
	boolean findMatchCase = false;
	boolean replaceMatchCase = false;
	/**
	 * Editor searched by findNext and findPrevious; set by selectEditor and advanced on a miss in
	 * all-editors mode.
	 */
	TextBox currentEditor = null;
	/**
	 * Snapshot of currentEditor's text, refreshed at the start of each search; replace uses its
	 * length to clamp searchStart.
	 */
	String documentText;
	/**
	 * Exclusive end of the region that findPrevious searches backward through.
	 */
	int caretPos;
	/**
	 * Offset where the next forward indexOf in findNext begins.
	 */
	int searchStart;
	/**
	 * Position of currentEditor within editorList during all-editors searches.
	 */
	int editorIndex;
	/**
	 * Set only by findNext; replace edits the text only while it is true.
	 */
	boolean found = false;
	private JPanel bottomPanel;
	private JButton cancelButton;
	private JCheckBox findMatchCaseCheck;
	private JCheckBox replaceMatchCaseCheck;
	private JPanel centerPanel;
	private JPanel findPanel;
	private JLabel findLabel;
	private JLabel replaceFindLabel;
	private JLabel replaceWithLabel;
	private JLabel findSearchInLabel;
	private JLabel replaceSearchInLabel;
	private JPanel mainPanel;
	JButton findNextButton;
	JButton findPreviousButton;
	JButton replaceButton;
	JComboBox replaceCombo;
	private JPanel replacePanel;
	JComboBox findCombo;
	JComboBox replaceFindCombo;
	JTabbedPane tabPane;
	JComboBox findWhereCombo;
	JComboBox replaceWhereCombo;
	private JCheckBox findWholeWordCheck;
	private JCheckBox replaceWholeWordCheck;
	private JCheckBox findWildcardCheck;
	private JCheckBox replaceWildcardCheck;

	/**
	 * Builds the widgets first, because the key listeners below attach to combo editors that
	 * initComponents creates; passing false to super makes the dialog modeless, so it does not
	 * block its owner frame.
	 */
	public FindReplaceDialog(Frame frame) {

		super(frame, false);
		setIconImage(GdMatApp.getIcon().getImage());

		initComponents();
		// findNext, findPrevious and replace later call keyReleased directly on the first key
		// listener found on these edit fields.
		findCombo.getEditor().getEditorComponent().addKeyListener(new FindComboKeyReleaseListener(this));
		replaceFindCombo.getEditor().getEditorComponent().addKeyListener(new ReplaceFindComboKeyReleaseListener(this));
		replaceCombo.getEditor().getEditorComponent().addKeyListener(new ReplaceComboKeyReleaseListener(this));

		setLocationByPlatform(true);
		cancelButton.requestFocus();
		// Escape is bound at the WHEN_IN_FOCUSED_WINDOW level, so it reaches the CLOSE action
		// whichever child has focus.
		getRootPane().getActionMap().put("CLOSE", new FindReplaceEscapeAction(this, "close"));
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
	}

	/**
	 * Copies the editors into a fresh Vector and casts each element to TextBox, so a wrong element
	 * type fails here with ClassCastException instead of during a search. The list order decides
	 * the order in which all-editors searches visit the boxes, and editorIndex is not reset here.
	 */
	public final void setEditors(Vector vector) {
		editorList = new Vector();
		for (int i = 0; i < vector.size(); i++)
			editorList.add((TextBox) vector.elementAt(i));

	}

	/**
	 * Stores the starting query and the two offsets: caret bounds backward searches and start is
	 * where the next forward search begins. A null text becomes the empty string, and because the
	 * searches reread the combo when findText is empty, an empty value leaves the query to
	 * whatever the user types.
	 */
	public final void initSearch(String text, int caret, int start) {
		if (text == null)
			text = "";
		findText = text;
		caretPos = caret;
		searchStart = start;
		int findItemCount = findCombo.getItemCount();
		boolean findHasItems = false;
		// An item counts as real when its string is non-empty; the seeded placeholders are a
		// single space, so they count and are kept. The combo is emptied only when every item is
		// the empty string.
		for (int index = 0; index < findItemCount; index++) {
			String item;
			if ((item = findCombo.getModel().getElementAt(index).toString()) != null && !item.equals(""))
				findHasItems = true;
		}

		if (!findHasItems)
			findCombo.removeAllItems();
		// On an editable combo this puts the query into the edit field even when it is not one of
		// the items.
		findCombo.setSelectedItem(findText);
		int replaceItemCount = replaceFindCombo.getItemCount();
		boolean replaceHasItems = false;
		for (int index = 0; index < replaceItemCount; index++) {
			String item;
			if ((item = replaceFindCombo.getModel().getElementAt(index).toString()) != null && !item.equals(""))
				replaceHasItems = true;
		}

		if (!replaceHasItems)
			replaceFindCombo.removeAllItems();
		replaceFindCombo.setSelectedItem(findText);
		findText = text;
	}

	/**
	 * Picks the editor to search and snapshots its text. A non-null box is used as given. With
	 * null, the first entry of editorList is used only when the active tab's Search in combo is at
	 * All Editor Box (index 1); otherwise the tab pane is cleared and disabled and currentEditor
	 * keeps its old value. For example, dialogType 2, a null box and replaceWhereCombo at index 0
	 * leave no tab selected.
	 */
	public final void selectEditor(TextBox textBox) {

		if (textBox != null) {
			tabPane.setSelectedIndex(dialogType - 1);
			tabPane.setEnabled(true);
		} else if (dialogType == 1) {
			if (findWhereCombo.getSelectedIndex() == 1) {
				tabPane.setSelectedIndex(dialogType - 1);
				tabPane.setEnabled(true);
				// Precondition: setEditors must have supplied at least one editor, or get(0)
				// throws.
				textBox = (TextBox) editorList.get(0);
			} else {
				tabPane.setSelectedIndex(-1);
				tabPane.setEnabled(false);
				return;
			}
		} else if (dialogType == 2) {
			if (replaceWhereCombo.getSelectedIndex() == 1) {
				tabPane.setSelectedIndex(dialogType - 1);
				tabPane.setEnabled(true);
				textBox = (TextBox) editorList.get(0);
			} else {
				tabPane.setSelectedIndex(-1);
				tabPane.setEnabled(false);
				return;
			}
		} else {
			tabPane.setSelectedIndex(-1);
			tabPane.setEnabled(false);
			return;
		}
		currentEditor = textBox;
		Document document = currentEditor.getEditorPane().getDocument();
		// A failed read is swallowed and documentText keeps its previous snapshot; both search
		// methods take a fresh copy anyway before searching.
		try {
			documentText = document.getText(0, document.getLength());
		} catch (Exception exception) {
		}
	}

	/**
	 * Any type outside 1..2, such as 0 or 3, falls back to 1 (Find).
	 */
	public final void setDialogType(int type) {
		if (type <= 0 || type > 2)
			type = 1;
		dialogType = type;
		tabPane.setSelectedIndex(type - 1);
	}

	/**
	 * Creates and lays out both tabs and the button bar; it must run before any widget field is
	 * used, which the constructor ensures.
	 */
	private void initComponents() {
		mainPanel = new JPanel();
		centerPanel = new JPanel();
		tabPane = new JTabbedPane();
		findPanel = new JPanel();
		findLabel = new JLabel();
		findCombo = new JComboBox();
		findSearchInLabel = new JLabel();
		findWhereCombo = new JComboBox();
		findMatchCaseCheck = new JCheckBox();
		findWholeWordCheck = new JCheckBox();
		findWildcardCheck = new JCheckBox();
		replacePanel = new JPanel();
		replaceFindLabel = new JLabel();
		replaceFindCombo = new JComboBox();
		replaceWithLabel = new JLabel();
		replaceCombo = new JComboBox();
		replaceSearchInLabel = new JLabel();
		replaceWhereCombo = new JComboBox();
		replaceMatchCaseCheck = new JCheckBox();
		replaceWholeWordCheck = new JCheckBox();
		replaceWildcardCheck = new JCheckBox();
		bottomPanel = new JPanel();
		replaceButton = new JButton();
		findPreviousButton = new JButton();
		findNextButton = new JButton();
		cancelButton = new JButton();

		// The window's close box does nothing by itself; closing is left to the window listener
		// added next.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Find and Replace");
		setName("Form"); // NOI18N
		addWindowListener(new ExitWindowListener(this));

		mainPanel.setMinimumSize(new Dimension(450, 223));
		mainPanel.setName("mainPanel"); // NOI18N
		mainPanel.setLayout(new BorderLayout());

		centerPanel.setMinimumSize(new Dimension(450, 178));
		centerPanel.setName("centerPanel"); // NOI18N

		tabPane.setName("tabPane"); // NOI18N
		tabPane.addChangeListener(new FindReplaceTabListener(this));

		findPanel.setName("findPanel"); // NOI18N
		findPanel.setOpaque(false);

		findLabel.setText("Find what:");
		findLabel.setName("jLabel1"); // NOI18N

		findCombo.setEditable(true);
		// Six single-space entries seed the history list; clearPlaceholderItems treats exactly
		// this single-space value as a placeholder.
		findCombo.setModel(new DefaultComboBoxModel(new String[] {" ", " ", " ", " ", " ", " " }));
		findCombo.setName("searchCombo1"); // NOI18N
		// Index -1 leaves no entry selected.
		findCombo.setSelectedIndex(-1);
		findCombo.addActionListener(new NoOpActionListener(this));
		findCombo.addKeyListener(new FindComboKeyTypedListener(this));

		findSearchInLabel.setText("Search in:");
		findSearchInLabel.setName("jLabel4"); // NOI18N

		// Entry order matters: findNext, findPrevious and selectEditor treat index 0 as the
		// current editor only and index 1 as all editors.
		findWhereCombo.setModel(new DefaultComboBoxModel(new String[] {"Current Editor Box", "All Editor Box" }));
		findWhereCombo.setName("whereCombo1"); // NOI18N
		findWhereCombo.addItemListener(new FindWhereComboListener(this));

		findMatchCaseCheck.setText("Match case");
		findMatchCaseCheck.setName("caseCheck1"); // NOI18N
		findMatchCaseCheck.setOpaque(false);
		findMatchCaseCheck.addItemListener(new FindMatchCaseCheckListener(this));

		findWholeWordCheck.setText("Match the whole word");
		findWholeWordCheck.setName("wholeCheck1"); // NOI18N
		findWholeWordCheck.setOpaque(false);
		findWholeWordCheck.addItemListener(new FindWholeWordCheckListener(this));

		findWildcardCheck.setText("Use wildcards");
		// Starts disabled, so the user cannot tick it from the dialog.
		findWildcardCheck.setEnabled(false);
		findWildcardCheck.setName("wildCheck1"); // NOI18N
		findWildcardCheck.setOpaque(false);
		findWildcardCheck.addItemListener(new FindWildcardCheckListener(this));

		GroupLayout findPanelLayout = new GroupLayout(findPanel);
		findPanel.setLayout(findPanelLayout);
		findPanelLayout.setHorizontalGroup(findPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(findPanelLayout.createSequentialGroup().addGap(33, 33, 33)
						.addGroup(findPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(findLabel).addComponent(findSearchInLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(findPanelLayout
								.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(findWholeWordCheck)
								.addGroup(findPanelLayout.createSequentialGroup().addComponent(findMatchCaseCheck)
										.addGap(64, 64, 64).addComponent(findWildcardCheck))
								.addComponent(findCombo, 0, 328, Short.MAX_VALUE)
								.addComponent(findWhereCombo, 0, 328, Short.MAX_VALUE))
						.addContainerGap(29, Short.MAX_VALUE)));

		// Rows from top to bottom hold the query, the search scope, then the check boxes; the
		// 35-pixel gap before the check boxes can grow with the panel height.
		findPanelLayout.setVerticalGroup(findPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(findPanelLayout.createSequentialGroup().addContainerGap()
						.addGroup(findPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(findLabel).addComponent(findCombo, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(findPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(findWhereCombo).addComponent(findSearchInLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 35, Short.MAX_VALUE)
						.addGroup(findPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(findMatchCaseCheck).addComponent(findWildcardCheck))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(findWholeWordCheck)
						.addContainerGap()));

		// Added first, so it becomes tab 0 and matches dialogType 1.
		tabPane.addTab("Find", findPanel);

		replacePanel.setName("replacePanel"); // NOI18N
		replacePanel.setOpaque(false);

		replaceFindLabel.setText("Find what:");
		replaceFindLabel.setName("jLabel2"); // NOI18N

		// Set up like the Find tab's combo; this one supplies findText while the Replace tab is
		// active.
		replaceFindCombo.setEditable(true);
		replaceFindCombo.setModel(new DefaultComboBoxModel(new String[] {" ", " ", " ", " ", " ", " " }));
		replaceFindCombo.setName("searchCombo2"); // NOI18N
		replaceFindCombo.setSelectedIndex(-1);
		replaceFindCombo.addActionListener(new ComboActionListener(this));
		replaceFindCombo.addKeyListener(new ReplaceFindComboKeyTypedListener(this));

		replaceWithLabel.setText("Replace with:");
		replaceWithLabel.setName("jLabel3"); // NOI18N

		replaceCombo.setEditable(true);
		// replace reads the replacement from this edit field while replaceText is null.
		replaceCombo.setModel(new DefaultComboBoxModel(new String[] {" ", " ", " ", " ", " ", " " }));
		replaceCombo.setName("replaceCombo"); // NOI18N
		replaceCombo.setSelectedIndex(-1);
		replaceCombo.addActionListener(new ComboNoOpActionListener(this));
		replaceCombo.addKeyListener(new ReplaceComboKeyTypedListener(this));

		replaceSearchInLabel.setText("Search in:");
		replaceSearchInLabel.setName("jLabel5"); // NOI18N

		replaceWhereCombo.setModel(new DefaultComboBoxModel(new String[] {"Current Editor Box", "All Editor Box" }));
		replaceWhereCombo.setName("whereCombo2"); // NOI18N
		replaceWhereCombo.addItemListener(new ReplaceWhereComboListener(this));

		replaceMatchCaseCheck.setText("Match case");
		replaceMatchCaseCheck.setName("caseCheck2"); // NOI18N
		replaceMatchCaseCheck.setOpaque(false);
		replaceMatchCaseCheck.addItemListener(new ReplaceMatchCaseCheckListener(this));

		replaceWholeWordCheck.setText("Match the whole word");
		replaceWholeWordCheck.setName("wholeCheck2"); // NOI18N
		replaceWholeWordCheck.setOpaque(false);
		replaceWholeWordCheck.addItemListener(new ReplaceWholeWordCheckListener(this));

		replaceWildcardCheck.setText("Use wildcards");
		replaceWildcardCheck.setEnabled(false);
		replaceWildcardCheck.setName("wildCheck2"); // NOI18N
		replaceWildcardCheck.setOpaque(false);
		replaceWildcardCheck.addItemListener(new ReplaceWildcardCheckListener(this));

		GroupLayout replacePanelLayout = new GroupLayout(replacePanel);
		replacePanel.setLayout(replacePanelLayout);
		replacePanelLayout.setHorizontalGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(replacePanelLayout.createSequentialGroup().addGap(19, 19, 19)
						.addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(replacePanelLayout.createSequentialGroup().addGap(13, 13, 13)
										.addComponent(replaceFindLabel)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(replaceFindCombo, GroupLayout.PREFERRED_SIZE, 328,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(replacePanelLayout
										.createSequentialGroup()
										.addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
												.addComponent(replaceSearchInLabel).addComponent(replaceWithLabel))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(replacePanelLayout
												.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
												.addComponent(replaceWhereCombo, 0,
														GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(replaceCombo, 0, 328,
														Short.MAX_VALUE)
												.addGroup(GroupLayout.Alignment.LEADING,
														replacePanelLayout
																.createSequentialGroup()
																.addComponent(replaceMatchCaseCheck)
																.addGap(64, 64, 64).addComponent(replaceWildcardCheck))
												.addComponent(replaceWholeWordCheck, GroupLayout.Alignment.LEADING))))
						.addContainerGap(29, Short.MAX_VALUE)));
		replacePanelLayout.setVerticalGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(replacePanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								replacePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(replaceFindLabel)
										.addComponent(replaceFindCombo, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(10, 10, 10)
						.addGroup(
								replacePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(replaceWithLabel)
										.addComponent(replaceCombo, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
								replacePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(replaceSearchInLabel)
										.addComponent(replaceWhereCombo, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 5, Short.MAX_VALUE)
						.addGroup(
								replacePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(replaceMatchCaseCheck).addComponent(replaceWildcardCheck))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(replaceWholeWordCheck)
						.addContainerGap()));

		// Added second, so it becomes tab 1 and matches dialogType 2.
		tabPane.addTab("Replace", replacePanel);

		GroupLayout centerPanelLayout = new GroupLayout(centerPanel);
		centerPanel.setLayout(centerPanelLayout);
		centerPanelLayout.setHorizontalGroup(centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(tabPane, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE));

		centerPanelLayout.setVerticalGroup(centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(tabPane, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE));

		mainPanel.add(centerPanel, BorderLayout.CENTER);

		bottomPanel.setBackground(new Color(255, 255, 255));
		bottomPanel.setMinimumSize(new Dimension(450, 45));
		bottomPanel.setName("bottomPanel"); // NOI18N

		replaceButton.setMnemonic('A');
		replaceButton.setText("Replace");
		// All search buttons start disabled; showDialog enables them when findText is non-null,
		// and only the Replace tab enables Replace.
		replaceButton.setEnabled(false);
		replaceButton.setName("replaceButton"); // NOI18N
		replaceButton.addActionListener(new ReplaceButtonListener(this));

		findPreviousButton.setMnemonic('P');
		findPreviousButton.setText("Find Previous");
		findPreviousButton.setEnabled(false);
		findPreviousButton.setName("previousButton"); // NOI18N
		findPreviousButton.addActionListener(new FindPreviousButtonListener(this));

		findNextButton.setMnemonic('N');
		findNextButton.setText("Find Next");
		findNextButton.setEnabled(false);
		findNextButton.setName("nextButton"); // NOI18N
		findNextButton.addActionListener(new FindNextButtonListener(this));

		cancelButton.setMnemonic('C');
		cancelButton.setText("Cancel");
		cancelButton.setName("cancelButton"); // NOI18N
		cancelButton.addActionListener(new CloseActionListener(this));

		GroupLayout bottomPanelLayout = new GroupLayout(bottomPanel);
		bottomPanel.setLayout(bottomPanelLayout);
		bottomPanelLayout.setHorizontalGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING,
						bottomPanelLayout.createSequentialGroup()
								.addContainerGap(88, Short.MAX_VALUE)
								.addComponent(replaceButton, GroupLayout.PREFERRED_SIZE, 79,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(findPreviousButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(findNextButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));

		bottomPanelLayout.setVerticalGroup(bottomPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(bottomPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(cancelButton).addComponent(findNextButton).addComponent(findPreviousButton)
								.addComponent(replaceButton))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		mainPanel.add(bottomPanel, BorderLayout.PAGE_END);

		getContentPane().add(mainPanel, BorderLayout.CENTER);

		// pack sizes the dialog to the preferred sizes worked out by the layouts above.
		pack();
	}

	/**
	 * Resets result, hides the dialog and releases its native resources; fields such as findText
	 * and editorIndex stay in the object, so a later show continues from them.
	 */
	final void close() {
		result = -1;
		setVisible(false);
		dispose();
	}

	/**
	 * Because the dialog is modeless, setVisible returns at once and the caller gets whatever
	 * result holds at that moment.
	 */
	public final int showFind() {
		setDialogType(1);
		return showDialog();
	}

	public final int showReplace() {
		setDialogType(2);
		return showDialog();
	}

	/**
	 * The -1 check covers a value written straight into the package-private field; any other value
	 * outside 1 and 2 reaches the default branch and throws.
	 */
	private int showDialog() {
		if (dialogType == -1)
			dialogType = 1;
		switch (dialogType) {
			case 1:
				tabPane.setSelectedIndex(0);
				// Enabling depends only on findText being non-null, so the empty string from
				// initSearch still enables the buttons, while clearFindText's null disables them.
				findNextButton.setEnabled(findText != null);
				findPreviousButton.setEnabled(findText != null);
				findCombo.requestFocus();
				break;

			case 2:
				tabPane.setSelectedIndex(1);
				findNextButton.setEnabled(findText != null);
				findPreviousButton.setEnabled(findText != null);
				replaceButton.setEnabled(findText != null);
				replaceFindCombo.requestFocus();
				break;

			default:
				throw new IllegalArgumentException("Invalid dialog type");
		}
		// For this modeless dialog, showing does not wait for the user to close it.
		setVisible(true);
		return result;
	}

	/**
	 * Searches forward from searchStart in currentEditor, taking the query from the Find tab when
	 * dialogType is 1 and from the Replace tab when it is 2. A hit selects the match, moves
	 * searchStart just past it and caretPos to its start, and sets found. A miss clears found,
	 * sets searchStart to 0 and caretPos to the text length, so the next call wraps. Any exception
	 * inside the try, a null currentEditor included, is logged and the call returns.
	 */
	final void findNext() {
		int selectedIndex = 0;
		if (dialogType == 1) {
			selectedIndex = findWhereCombo.getSelectedIndex();
			// Feeds a synthetic key release with key code 10 and a newline char (Enter) to the
			// first key listener on the combo's edit field before the text is read below.
			KeyListener keyListener = findCombo.getEditor().getEditorComponent().getKeyListeners()[0];
			keyListener.keyReleased(new KeyEvent(findCombo.getEditor().getEditorComponent(), KeyEvent.KEY_RELEASED,
					System.currentTimeMillis(), -1, 10, '\n'));
			// The edit field is read only when findText is null or empty, so a query already held
			// in findText takes precedence.
			if (findText == null || findText.equals(""))
				findText = findCombo.getEditor().getItem().toString();
			try {
				Document document = currentEditor.getEditorPane().getDocument();
				documentText = document.getText(0, document.getLength());
				String text = documentText;
				String query = findText;
				// Case-insensitive mode lowers both strings; for example query "Ab" in "xaB" is
				// found at index 1.
				if (!findMatchCase) {
					query = query.toLowerCase();
					text = text.toLowerCase();
				}
				if (selectedIndex == 0) {
					int index;
					// With text "abab", query "ab" and searchStart 0, the first call selects 0..2
					// and sets searchStart to 2, the second selects 2..4, and the third misses and
					// beeps.
					if ((index = text.indexOf(query, searchStart)) == -1) {
						found = false;
						try {
							Toolkit.getDefaultToolkit().beep();
						} catch (Exception ignored) {
						}
						// Resetting here makes the next forward search start from the top, and
						// caretPos at the end lets findPrevious search the whole text.
						searchStart = 0;
						caretPos = text.length();
						return;
					}
					found = true;
					currentEditor.getEditorPane().setSelectionStart(index);
					currentEditor.getEditorPane().setSelectionEnd(index + query.length());
					searchStart = index + query.length();
					caretPos = index;
					return;
				}
				if (selectedIndex == 1) {
					int index;
					if ((index = text.indexOf(query, searchStart)) == -1) {
						found = false;
						searchStart = 0;
						caretPos = text.length();
						// With three editors, successive misses move editorIndex 0, 1, 2 and then
						// back to 0 with a beep.
						if (editorIndex >= editorList.size() - 1) {
							editorIndex = 0;
							try {
								Toolkit.getDefaultToolkit().beep();
							} catch (Exception ignored) {
							}
						} else {
							editorIndex++;
						}
						// Collapses the old editor's selection to its end, so it no longer has
						// text selected.
						currentEditor.getEditorPane()
								.setSelectionStart(currentEditor.getEditorPane().getSelectionEnd());
						currentEditor.getEditorPane().setSelectionEnd(currentEditor.getEditorPane().getSelectionEnd());
						// This only switches the editor; the new one is not searched until the
						// next call, which starts at offset 0 because searchStart was reset.
						currentEditor = (TextBox) editorList.get(editorIndex);
						return;
					}
					found = true;
					currentEditor.getEditorPane().setSelectionStart(index);
					currentEditor.getEditorPane().setSelectionEnd(index + query.length());
					// A match found in all-editors mode also calls setSelected(true) on that editor.
					// The single-editor branch does not make this call.
					currentEditor.setSelected(true);
					searchStart = index + query.length();
					caretPos = index;
				}
				return;
			} catch (Exception e) {
				ErrorLogger.getInstance();
				ErrorLogger.log(getClass(), e);
				return;
			}
		}
		// The Replace tab runs the same forward search, but takes its query from replaceFindCombo,
		// its scope from replaceWhereCombo and its case rule from replaceMatchCase.
		if (dialogType == 2) {
			selectedIndex = replaceWhereCombo.getSelectedIndex();
			KeyListener keyListener = replaceFindCombo.getEditor().getEditorComponent().getKeyListeners()[0];
			keyListener.keyReleased(new KeyEvent(replaceFindCombo.getEditor().getEditorComponent(),
					KeyEvent.KEY_RELEASED, System.currentTimeMillis(), -1, 10, '\n'));
			if (findText == null || findText.equals(""))
				findText = replaceFindCombo.getEditor().getItem().toString();
			try {
				Document document = currentEditor.getEditorPane().getDocument();
				documentText = document.getText(0, document.getLength());
				String text = documentText;
				String query = findText;
				if (!replaceMatchCase) {
					query = query.toLowerCase();
					text = text.toLowerCase();
				}
				if (selectedIndex == 0) {
					int index;
					if ((index = text.indexOf(query, searchStart)) == -1) {
						found = false;
						try {
							Toolkit.getDefaultToolkit().beep();
						} catch (Exception ignored) {
						}
						searchStart = 0;
						caretPos = text.length();
						return;
					}
					found = true;
					currentEditor.getEditorPane().setSelectionStart(index);
					currentEditor.getEditorPane().setSelectionEnd(index + query.length());
					searchStart = index + query.length();
					caretPos = index;
					return;
				}
				if (selectedIndex == 1) {
					int index;
					if ((index = text.indexOf(query, searchStart)) == -1) {
						found = false;
						searchStart = 0;
						caretPos = text.length();
						if (editorIndex >= editorList.size() - 1) {
							editorIndex = 0;
							try {
								Toolkit.getDefaultToolkit().beep();
							} catch (Exception ignored) {
							}
						} else {
							editorIndex++;
						}
						currentEditor.getEditorPane()
								.setSelectionStart(currentEditor.getEditorPane().getSelectionEnd());
						currentEditor.getEditorPane().setSelectionEnd(currentEditor.getEditorPane().getSelectionEnd());
						currentEditor = (TextBox) editorList.get(editorIndex);
						return;
					}
					found = true;
					currentEditor.getEditorPane().setSelectionStart(index);
					currentEditor.getEditorPane().setSelectionEnd(index + query.length());
					currentEditor.setSelected(true);
					searchStart = index + query.length();
					caretPos = index;
				}
			} catch (Exception e) {
				ErrorLogger.getInstance();
				ErrorLogger.log(getClass(), e);
			}
		}
	}

	// True when the text is empty or already one of the combo's items.
	static boolean containsItem(JComboBox box, String text) {
		// Items match only by exact, case-sensitive equals on their toString, so "ab" is not found
		// among " " and "AB"; the loop stops at the first match.
		if (text != null && !text.equals("")) {
			int itemCount = box.getItemCount();
			boolean contains = false;
			for (int index = 0; index < itemCount; index++) {
				String item;
				if ((item = box.getModel().getElementAt(index).toString()) != null && item.equals(text)) {
					contains = true;
					break;
				}
			}
			return contains;
		}
		return true;
	}

	// Drops the blank placeholder entries once nothing else is in the combo.
	static void clearPlaceholderItems(JComboBox box) {
		// With the seeded six " " entries every item is a placeholder and the list is emptied; one
		// real entry such as "ab" keeps all of them, placeholders included, and an empty combo
		// also counts as placeholder-only.
		int itemCount = box.getItemCount();
		boolean onlyPlaceholders = true;
		for (int index = 0; index < itemCount; index++) {
			String item;
			if ((item = box.getModel().getElementAt(index).toString()) != null && !item.equals(" ")) {
				onlyPlaceholders = false;
				break;
			}
		}
		if (onlyPlaceholders) {
			box.removeAllItems();
		}
	}

	/**
	 * With findText null, the next search rereads the active edit field and showDialog disables
	 * the search buttons; the method always returns null.
	 */
	static String clearFindText(FindReplaceDialog dialog) {
		dialog.findText = null;
		return null;
	}

	/**
	 * A null replaceText makes the next replace read the replacement from replaceCombo.
	 */
	static String clearReplaceText(FindReplaceDialog dialog) {
		dialog.replaceText = null;
		return null;
	}

	/**
	 * Sets findText from the edit field of the tab now shown, which replaces any query set by
	 * initSearch, and shows Replace only on the Replace tab. Index -1, which selectEditor sets
	 * when it disables the tab pane, matches neither case and changes nothing.
	 */
	static void tabChanged(FindReplaceDialog dialog) {
		switch (dialog.tabPane.getSelectedIndex()) {
			case 0:
				dialog.replaceButton.setVisible(false);
				dialog.findText = dialog.findCombo.getEditor().getItem().toString();
				return;
			case 1:
				dialog.replaceButton.setVisible(true);
				dialog.findText = dialog.replaceFindCombo.getEditor().getItem().toString();
				break;
			default:
				break;
		}
	}

	// Re-dispatches the key to the root pane so the dialog's key bindings still fire.
	static void forwardFindComboKey(FindReplaceDialog dialog, KeyEvent event) {
		// The copy keeps the original event's id, time, modifiers, key code and char, and changes
		// only the source.
		dialog.getRootPane()
				.dispatchEvent(new KeyEvent(dialog.getRootPane(), event.getID(), event.getWhen(), event.getModifiers(),
						event.getKeyCode(), event.getKeyChar()));
	}

	/**
	 * The where combos hold two entries, at indices 0 and 1; a selection at index 2 is mapped back
	 * to 0, and deselection events are ignored.
	 */
	static void findWhereChanged(FindReplaceDialog dialog, ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED && dialog.findWhereCombo.getSelectedIndex() == 2) {
			dialog.findWhereCombo.setSelectedIndex(0);
		}
	}

	/**
	 * Ticking stores true and unticking stores false; the searches read this flag only when
	 * dialogType is 1.
	 */
	static void findMatchCaseChanged(FindReplaceDialog dialog, ItemEvent event) {
		dialog.findMatchCase = event.getStateChange() == ItemEvent.SELECTED;
	}

	static void findWholeWordChanged(ItemEvent event) {
		event.getStateChange();
	}

	static void findWildcardChanged(ItemEvent event) {
		event.getStateChange();
	}

	/**
	 * Same root-pane re-dispatch as forwardFindComboKey, applied to the Replace tab's query combo.
	 */
	static void forwardReplaceFindComboKey(FindReplaceDialog dialog, KeyEvent event) {
		dialog.getRootPane()
				.dispatchEvent(new KeyEvent(dialog.getRootPane(), event.getID(), event.getWhen(), event.getModifiers(),
						event.getKeyCode(), event.getKeyChar()));
	}

	static void forwardReplaceComboKey(FindReplaceDialog dialog, KeyEvent event) {
		dialog.getRootPane()
				.dispatchEvent(new KeyEvent(dialog.getRootPane(), event.getID(), event.getWhen(), event.getModifiers(),
						event.getKeyCode(), event.getKeyChar()));
	}

	/**
	 * Works like findWhereChanged, but on the Replace tab's scope combo.
	 */
	static void replaceWhereChanged(FindReplaceDialog dialog, ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED && dialog.replaceWhereCombo.getSelectedIndex() == 2) {
			dialog.replaceWhereCombo.setSelectedIndex(0);
		}
	}

	/**
	 * The Replace tab keeps its own case flag, so Match case on one tab has no effect on searches
	 * from the other.
	 */
	static void replaceMatchCaseChanged(FindReplaceDialog dialog, ItemEvent event) {
		dialog.replaceMatchCase = event.getStateChange() == ItemEvent.SELECTED;
	}

	static void replaceWholeWordChanged(ItemEvent event) {
		event.getStateChange();
	}

	static void replaceWildcardChanged(ItemEvent event) {
		event.getStateChange();
	}

	// Steps back over the current match, finds it again and replaces the selection.
	static void replace(FindReplaceDialog dialog) {
		// Feeds a synthetic Enter release to the first key listener on the replacement combo's
		// edit field before that text is read below.
		KeyListener keyListener = dialog.replaceCombo.getEditor().getEditorComponent().getKeyListeners()[0];
		keyListener.keyReleased(new KeyEvent(dialog.replaceCombo.getEditor().getEditorComponent(),
				KeyEvent.KEY_RELEASED, System.currentTimeMillis(), -1, 10, '\n'));
		String searchedText = dialog.findText;
		// Clamps the stepped-back start. For example, with searchStart 10 and findText "ab", the
		// value becomes 8. It is kept within 0 and the length of the document text.
		dialog.searchStart -= dialog.findText.length();
		if (dialog.searchStart < 0) {
			dialog.searchStart = 0;
		}
		if (dialog.documentText != null && dialog.searchStart > dialog.documentText.length() - 1) {
			dialog.searchStart = dialog.documentText.length();
		}
		// With unchanged text, findNext finds and selects the current match again, for example a
		// match at 4 leaves searchStart at 6, the step back gives 4, and it is found at 4 again;
		// so the replacement lands on the match already found, not the next one.
		dialog.findNext();
		// The replacement is read once while replaceText is null; the stored value is reused until
		// clearReplaceText resets it.
		if (dialog.replaceText == null) {
			dialog.replaceText = dialog.replaceCombo.getEditor().getItem().toString();
		}
		// found comes from the findNext call just above, so a miss leaves the document unchanged.
		if (dialog.found) {
			int selectionStart = dialog.currentEditor.getEditorPane().getSelectionStart();
			// Only a non-empty selection is replaced; for example, a match at 4..6 replaced by
			// "xyz" leaves 4..7 selected.
			if (selectionStart != dialog.currentEditor.getEditorPane().getSelectionEnd()) {
				dialog.currentEditor.getEditorPane().replaceSelection(dialog.replaceText);
				dialog.currentEditor.getEditorPane().setSelectionStart(selectionStart);
				dialog.currentEditor.getEditorPane().setSelectionEnd(selectionStart + dialog.replaceText.length());
			}
		}
	}

	/**
	 * Searches backward from caretPos and takes the last occurrence that ends at or before it. The
	 * query, scope and case flag come from the active tab as in findNext, but this method does not
	 * update found.
	 */
	static void findPrevious(FindReplaceDialog dialog) {
		if (dialog.dialogType == 1) {
			int selectedIndex = dialog.findWhereCombo.getSelectedIndex();
			KeyListener keyListener = dialog.findCombo.getEditor().getEditorComponent().getKeyListeners()[0];
			keyListener.keyReleased(new KeyEvent(dialog.findCombo.getEditor().getEditorComponent(),
					KeyEvent.KEY_RELEASED, System.currentTimeMillis(), -1, 10, '\n'));
			if (dialog.findText == null || dialog.findText.equals(""))
				dialog.findText = dialog.findCombo.getEditor().getItem().toString();
			try {
				Document document = dialog.currentEditor.getEditorPane().getDocument();
				dialog.documentText = document.getText(0, document.getLength());
				String text = dialog.documentText;
				String query = dialog.findText;
				if (!dialog.findMatchCase) {
					query = query.toLowerCase();
					text = text.toLowerCase();
				}
				if (selectedIndex == 0) {
					int index;
					// With text "abcab", query "ab" and caretPos 5, "abcab" is searched and 3..5
					// selected; caretPos becomes 3, so the next call searches "abc" and selects
					// 0..2. Math.min keeps the cut inside the text when caretPos is past its end.
					if ((index = text.substring(0, Math.min(dialog.caretPos, text.length())).lastIndexOf(query)) == -1) {
						try {
							Toolkit.getDefaultToolkit().beep();
						} catch (Exception ignored) {
						}
						// A miss moves caretPos to the end of the text, so the next backward
						// search wraps to the last occurrence.
						dialog.searchStart = 0;
						dialog.caretPos = text.length();
						return;
					}
					dialog.currentEditor.getEditorPane().setSelectionStart(index);
					dialog.currentEditor.getEditorPane().setSelectionEnd(index + query.length());
					dialog.caretPos = index;
					// searchStart moves past the match, so a following findNext continues after
					// it.
					dialog.searchStart = index + query.length();
					return;
				}
				if (selectedIndex == 1) {
					int index;
					if ((index = text.substring(0, Math.min(dialog.caretPos, text.length())).lastIndexOf(query)) == -1) {
						dialog.searchStart = 0;
						dialog.caretPos = text.length();
						// Editors are visited in increasing editorIndex order here too, wrapping
						// to 0 with a beep after the last one.
						if (dialog.editorIndex >= dialog.editorList.size() - 1) {
							dialog.editorIndex = 0;
							try {
								Toolkit.getDefaultToolkit().beep();
							} catch (Exception ignored) {
							}
						} else {
							dialog.editorIndex++;
						}
						// Collapses the old editor's selection to its start before switching; the
						// new editor is searched only on the next call.
						dialog.currentEditor.getEditorPane()
								.setSelectionStart(dialog.currentEditor.getEditorPane().getSelectionStart());
						dialog.currentEditor.getEditorPane()
								.setSelectionEnd(dialog.currentEditor.getEditorPane().getSelectionStart());
						dialog.currentEditor = (TextBox) dialog.editorList.get(dialog.editorIndex);
						return;
					}
					dialog.currentEditor.getEditorPane().setSelectionStart(index);
					dialog.currentEditor.getEditorPane().setSelectionEnd(index + query.length());
					dialog.currentEditor.setSelected(true);
					dialog.caretPos = index;
					dialog.searchStart = index + query.length();
				}
				return;
			} catch (Exception e) {
				ErrorLogger.getInstance();
				ErrorLogger.log(dialog.getClass(), e);
				return;
			}
		}
		// The Replace tab runs the same backward search, using replaceFindCombo, replaceWhereCombo
		// and replaceMatchCase.
		if (dialog.dialogType == 2) {
			int selectedIndex = dialog.replaceWhereCombo.getSelectedIndex();
			KeyListener keyListener = dialog.replaceFindCombo.getEditor().getEditorComponent().getKeyListeners()[0];
			keyListener.keyReleased(new KeyEvent(dialog.replaceFindCombo.getEditor().getEditorComponent(),
					KeyEvent.KEY_RELEASED, System.currentTimeMillis(), -1, 10, '\n'));
			if (dialog.findText == null || dialog.findText.equals(""))
				dialog.findText = dialog.replaceFindCombo.getEditor().getItem().toString();
			try {
				Document document = dialog.currentEditor.getEditorPane().getDocument();
				dialog.documentText = document.getText(0, document.getLength());
				String text = dialog.documentText;
				String query = dialog.findText;
				if (!dialog.replaceMatchCase) {
					query = query.toLowerCase();
					text = text.toLowerCase();
				}
				if (selectedIndex == 0) {
					int index;
					if ((index = text.substring(0, Math.min(dialog.caretPos, text.length())).lastIndexOf(query)) == -1) {
						try {
							Toolkit.getDefaultToolkit().beep();
						} catch (Exception ignored) {
						}
						dialog.searchStart = 0;
						dialog.caretPos = text.length();
						return;
					}
					dialog.currentEditor.getEditorPane().setSelectionStart(index);
					dialog.currentEditor.getEditorPane().setSelectionEnd(index + query.length());
					dialog.caretPos = index;
					dialog.searchStart = index + query.length();
					return;
				}
				if (selectedIndex == 1) {
					int index;
					if ((index = text.substring(0, Math.min(dialog.caretPos, text.length())).lastIndexOf(query)) == -1) {
						dialog.searchStart = 0;
						dialog.caretPos = text.length();
						if (dialog.editorIndex >= dialog.editorList.size() - 1) {
							dialog.editorIndex = 0;
							try {
								Toolkit.getDefaultToolkit().beep();
							} catch (Exception ignored) {
							}
						} else {
							dialog.editorIndex++;
						}
						dialog.currentEditor.getEditorPane()
								.setSelectionStart(dialog.currentEditor.getEditorPane().getSelectionStart());
						dialog.currentEditor.getEditorPane()
								.setSelectionEnd(dialog.currentEditor.getEditorPane().getSelectionStart());
						dialog.currentEditor = (TextBox) dialog.editorList.get(dialog.editorIndex);
						return;
					}
					dialog.currentEditor.getEditorPane().setSelectionStart(index);
					dialog.currentEditor.getEditorPane().setSelectionEnd(index + query.length());
					dialog.currentEditor.setSelected(true);
					dialog.caretPos = index;
					dialog.searchStart = index + query.length();
				}
				return;
			} catch (Exception e) {
				ErrorLogger.getInstance();
				ErrorLogger.log(dialog.getClass(), e);
				return;
			}
		}
	}
}
