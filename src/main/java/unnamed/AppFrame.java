package unnamed;

/**
 * The application's main window as GdMatApp sees it: it receives the command line arguments.
 */
public interface AppFrame {

    /**
     * Hands the command line arguments to the window.
     * @param args the command line arguments as strings array.
     */
    void handleArguments(String[] args);
}
