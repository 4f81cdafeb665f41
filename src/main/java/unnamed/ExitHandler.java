package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.util.EventObject;

import org.jdesktop.application.Application;

/**
 * Lets an exit through only once the application is ready. The program marks itself ready right
 * before its own exit call, after the story was closed and the settings were saved; the
 * framework's exit on a window close is vetoed until then.
 */
public final class ExitHandler implements Application.ExitListener {

    public boolean canExit(EventObject event) {
        // Returning false vetoes the exit, and the framework keeps the application running.
        return GdMatApp.isReady();
    }

    public void willExit(EventObject event) {
    }
}
