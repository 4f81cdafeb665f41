/*
 * Modal about dialog built from labels in a GroupLayout. initComponents creates and lays out the
 * labels with placeholder text, and the constructor then replaces five of them with values from
 * GdMatApp. The Escape key binding calls close(). Window, panel and homepage-link events go to
 * separate listener classes that are given this dialog. The static openHomepage opens a fixed web
 * address, trying two ways before showing an error message.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * About box for the application.
 */
public final class StoryView extends JDialog {

	// Construct the dialog
	public StoryView(Frame parent) {
		// true makes the dialog modal, so setVisible(true) blocks its caller until close() hides
		// it.
		super(parent, true);
		setTitle("About: " + GdMatApp.getProductName() + " " + GdMatApp.getShortVersion());
		setIconImage(GdMatApp.getIcon().getImage());

		// Must run before the setText calls below, because it creates the label fields, which are
		// null until then.
		initComponents();

		// These overwrite the placeholder texts from initComponents; for example, the title "Story
		// Lite" becomes the product name.
		titleLabel.setText(GdMatApp.getProductName());
		// The <html> prefix lets the label wrap the description over several lines within the
		// width the layout gives it.
		descriptionLabel.setText("<html>" + GdMatApp.getDescription());
		versionValueLabel.setText(GdMatApp.getVersion());
		vendorValueLabel.setText(GdMatApp.getVendor());
		homepageLink.setText(GdMatApp.getHomepage());

		// OS X Correction to about box
		if (GdMatApp.isMac()) {
			// Only on Mac, the height grows 5 pixels beyond the preferred size; other systems keep
			// the size set by pack().
			setSize(getPreferredSize().width, getPreferredSize().height + 5);
			validate();
		}

		// Close the dialog when Esc is pressed
		getRootPane().getActionMap().put("CLOSE", new StoryViewEscapeAction(this, "close"));
		// WHEN_IN_FOCUSED_WINDOW triggers the binding whichever component in the dialog has focus;
		// the "CLOSE" key links this entry to the action stored above.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
	}

	/**
	 * Hides and then disposes the window, which also lets a blocked modal setVisible(true) call
	 * return.
	 */
	public final void close() {
		setVisible(false);
		dispose();
	}

	// Open the homepage in the browser, falling back to the "open" command
	static void openHomepage(StoryView view) {
		// Each step returns on success. Any Throwable from the browser call, including a platform
		// without Desktop support, falls through to running the "open" command. If that also
		// throws, the user gets an error dialog showing the address to visit by hand.
		String url = "http://www.vendor-site.example/";
		try {
			Desktop.getDesktop().browse(new URL(url).toURI());
			return;
		} catch (Throwable t) {
			try {
				Runtime.getRuntime().exec("open " + url);
				return;
			} catch (Throwable t2) {
				JOptionPane.showMessageDialog(view,
						"We are unable to take you to the requested site right now.\nPlease visit: " + url
								+ " -manually.",
						GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
				return;
			}
		}
	}

	/**
	 * All are null until initComponents runs. Only the five set in the constructor get runtime
	 * values; the rest keep the fixed text given in initComponents.
	 */
	private JLabel descriptionLabel;
	private JLabel homepageLink;
	private JLabel titleLabel;
	private JLabel vendorValueLabel;
	private JLabel versionValueLabel;
	private JLabel clickLabel;
	private JLabel companyLabel;
	private JLabel homepageCaptionLabel;
	private JLabel imageLabel;
	private JPanel mainPanel;
	private JLabel supportLabel;
	private JLabel vendorCaptionLabel;
	private JLabel versionCaptionLabel;
	private JLabel visitLabel;

	/**
	 * Creates every label, sets fonts, texts and names, and registers the listeners. It then
	 * builds two GroupLayouts: one inside mainPanel, and one that makes mainPanel fill the content
	 * pane.
	 */
	private void initComponents() {
		companyLabel = new JLabel();
		supportLabel = new JLabel();
		mainPanel = new JPanel();
		imageLabel = new JLabel();
		titleLabel = new JLabel();
		descriptionLabel = new JLabel();
		versionCaptionLabel = new JLabel();
		versionValueLabel = new JLabel();
		vendorCaptionLabel = new JLabel();
		vendorValueLabel = new JLabel();
		homepageCaptionLabel = new JLabel();
		homepageLink = new JLabel();
		visitLabel = new JLabel();
		clickLabel = new JLabel();

		companyLabel.setText("Example Corp.");
		companyLabel.setName("companyLabel");

		// Style 1 is Font.BOLD; the other labels use style 0, Font.PLAIN, at the same 11-point
		// size.
		supportLabel.setFont(new Font("Tahoma", 1, 11));
		supportLabel.setText("Supported By:");
		supportLabel.setName("supportLabel");

		// The window's close button does nothing by itself; window events go to the
		// AboutWindowListener registered below.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setModal(true);
		setName("aboutBox");
		setResizable(false);
		addWindowListener(new AboutWindowListener(this));

		mainPanel.setBackground(new Color(255, 255, 255));
		mainPanel.setName("mainPanel");
		// Registered on the whole panel, so its mouse events come from clicks anywhere on it, the
		// area the click hint below refers to.
		mainPanel.addMouseListener(new AboutPanelMouseListener(this));

		imageLabel.setBackground(new Color(70, 114, 127));
		imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// Loaded from the classpath; if the resource is missing, getResource returns null and the
		// ImageIcon constructor throws, so the dialog cannot be built.
		imageLabel.setIcon(new ImageIcon(getClass().getResource("/ih/soft/app/gdmat/resources/logo.gif")));
		imageLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		imageLabel.setName("imageLabel");
		imageLabel.setOpaque(true);

		// Adds bold to the current style and raises the size by 4 points, so a 12-point default
		// becomes 16.
		titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont().getStyle() | Font.BOLD,
				titleLabel.getFont().getSize() + 4));
		titleLabel.setText("Story Lite");
		titleLabel.setName("appTitleLabel");

		descriptionLabel.setFont(new Font("Tahoma", 0, 11));
		descriptionLabel.setText(
				"<html>Image and Text editor with multiple panels, layout canvas with a zooming interface. Copyright and Trademarks are registered, please see License for full details. All rights reserved.");
		descriptionLabel.setName("appDescLabel");

		versionCaptionLabel
				.setFont(versionCaptionLabel.getFont().deriveFont(versionCaptionLabel.getFont().getStyle() | Font.BOLD));
		versionCaptionLabel.setText("Product Version:");
		versionCaptionLabel.setName("versionLabel");

		versionValueLabel.setFont(new Font("Tahoma", 0, 11));
		versionValueLabel.setText("2.0");
		versionValueLabel.setName("appVersionLabel");

		vendorCaptionLabel
				.setFont(vendorCaptionLabel.getFont().deriveFont(vendorCaptionLabel.getFont().getStyle() | Font.BOLD));
		vendorCaptionLabel.setText("Publisher:");
		vendorCaptionLabel.setName("vendorLabel");

		vendorValueLabel.setFont(new Font("Tahoma", 0, 11));
		vendorValueLabel.setText("Jordan Example 2010");
		vendorValueLabel.setName("appVendorLabel");

		homepageCaptionLabel.setFont(
				homepageCaptionLabel.getFont().deriveFont(homepageCaptionLabel.getFont().getStyle() | Font.BOLD));
		homepageCaptionLabel.setText("Homepage:");
		homepageCaptionLabel.setName("homepageLabel");

		homepageLink.setFont(new Font("Tahoma", 0, 11));
		// Blue text with a hand cursor makes the label look like a link; its mouse events go to
		// HomepageMouseListener.
		homepageLink.setForeground(new Color(0, 51, 255));
		homepageLink.setText("http://www.product-home.example/");
		homepageLink.setCursor(new Cursor(Cursor.HAND_CURSOR));
		homepageLink.setName("appHomepageLabel");
		homepageLink.addMouseListener(new HomepageMouseListener(this));

		visitLabel.setFont(new Font("Tahoma", 0, 11));
		visitLabel.setText("<html>Visit website for latest version, example files, tips and upgrade options.");
		visitLabel.setName("visitLabel");

		clickLabel.setFont(new Font("Tahoma", 0, 11));
		clickLabel.setText("Click on the screen to continue...");
		clickLabel.setName("clickLabel");

		// Horizontally, the image takes a fixed 263-pixel column, followed by an unrelated gap and
		// a column with the title, the description, a caption/value grid, the visit text and the
		// click hint. The description prefers 254 pixels and can stretch to Short.MAX_VALUE, and
		// the visit text is held at 240 pixels.
		GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
		mainPanel.setLayout(mainPanelLayout);
		mainPanelLayout
				.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						mainPanelLayout.createSequentialGroup()
								.addComponent(imageLabel, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(mainPanelLayout
										.createParallelGroup(GroupLayout.Alignment.TRAILING)
										.addComponent(titleLabel, GroupLayout.Alignment.LEADING)
										.addComponent(descriptionLabel, GroupLayout.Alignment.LEADING,
												GroupLayout.DEFAULT_SIZE, 254, Short.MAX_VALUE)
										.addGroup(GroupLayout.Alignment.LEADING,
												mainPanelLayout.createSequentialGroup()
														.addGroup(mainPanelLayout
																.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(versionCaptionLabel)
																.addComponent(vendorCaptionLabel)
																.addComponent(homepageCaptionLabel))
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addGroup(mainPanelLayout
																.createParallelGroup(GroupLayout.Alignment.LEADING)
																.addComponent(versionValueLabel)
																.addComponent(vendorValueLabel)
																.addComponent(homepageLink)))
										.addComponent(visitLabel, GroupLayout.Alignment.LEADING,
												GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
										.addComponent(clickLabel))
								.addContainerGap()));
		// Vertically, there is a 14-pixel top gap, then the text rows stacked with related gaps,
		// with each caption and value aligned on their baseline, then a stretchable bottom gap.
		// The image runs in parallel over the full height, preferring 225 pixels.
		mainPanelLayout
				.setVerticalGroup(mainPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(mainPanelLayout
								.createSequentialGroup().addGap(14, 14, 14).addComponent(titleLabel)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(versionCaptionLabel).addComponent(versionValueLabel))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(vendorCaptionLabel).addComponent(vendorValueLabel))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(homepageCaptionLabel).addComponent(homepageLink))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(visitLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(clickLabel)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addComponent(imageLabel, GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// mainPanel fills the content pane in both directions and may grow up to Short.MAX_VALUE.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mainPanel,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		// Sizes the dialog to the preferred size of the layouts; the Mac adjustment in the
		// constructor reads that size afterwards.
		pack();
	}
}
