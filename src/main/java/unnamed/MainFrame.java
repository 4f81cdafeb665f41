package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import org.jdesktop.application.FrameView;

/**
 * The application's main view. It builds the main window and hands it to the framework, which
 * then shows it, restores its saved bounds and exits when it is closed.
 */
public class MainFrame extends FrameView {

    public MainFrame(GdMatApp app) {
        super(app);
        MainFrame2 frame = new MainFrame2(app);
        // The framework keys the saved window state (mainFrame.session.xml) on the frame name.
        frame.setName("mainFrame");
        // The frame is handed over only after it is named, so the name is in place for the
        // framework's session state.
        setFrame(frame);
    }
}
