package unnamed;

/**
 * Runs the Open Template command; the command itself reports load failures and sends "DONE".
 */
final class OpenTemplateTask implements Runnable {

    /**
     * Window passed to the static command on every run; it is set once at construction.
     */
    private MainFrame2 owner;

    OpenTemplateTask(MainFrame2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainFrame2.openTemplate(owner);
    }
}
