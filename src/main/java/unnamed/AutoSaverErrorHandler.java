package unnamed;

/**
 * After an uncaught error, marks the saver stopped, asks the window to restart it, and logs the
 * error.
 */
final class AutoSaverErrorHandler implements Thread.UncaughtExceptionHandler {

	private AutoSaver saver;

	AutoSaverErrorHandler(AutoSaver s) {
		saver = s;
	}

	public final void uncaughtException(Thread t, Throwable e) {

		// Mark the saver as stopped
		saver.running = true;

		// Try to restart auto saver
		saver.owner.notifyChange("RESTART_AUTO_SAVER", false, true);

		// Log the error
		ErrorLogger.getInstance().log(AutoSaver.class, e);
	}

}
