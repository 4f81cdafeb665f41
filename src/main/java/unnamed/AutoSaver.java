package unnamed;

/**
 * Background loop that saves the story every intervalSeconds; running is false while it is active.
 */
class AutoSaver implements Runnable {

	// Set to true while the auto saver is stopped
	boolean running;
	Thread thread;
	int intervalSeconds = -1;

	int lastSaveTime = -1;
	int now = -1;

	final MainFrame2 owner;

	AutoSaver(MainFrame2 win, int intervalSecs) {
		owner = win;
		running = true;
		thread = null;
		intervalSeconds = intervalSecs;
	}

	public void run() {

		// Set time
		lastSaveTime = (int) System.currentTimeMillis();

		// Lock part of code
		synchronized (MainFrame2.autoSaveLock) {

			// The lock is held for the whole loop, so others waiting on it block until it ends.
			while (!running) {

				// Look if time for a new save
				now = (int) System.currentTimeMillis();
				// Example: an interval of 60 saves once 60000 ms have passed.
				if ((now - lastSaveTime) >= (intervalSeconds * 1000)) {

					// Export and save the story
					try {

						System.out.println("Saving backup");
						owner.saveStory();

					} catch (SaveAbortedException ignored) {
					} catch (SaveCancelledException ignored) {

					} catch (Exception e) {
						ErrorLogger.getInstance().log(MainFrame2.class, e);
					}

					// Save that time to avoid being
					// trapped in a loop
					lastSaveTime = (int) System.currentTimeMillis();

				}

				// Break if auto saver is not
				// running
				if (intervalSeconds == -1) {
					break;
				}

				try {
					// And wait for a small amount
					// of time, avoiding to eat too
					// much cpu
					Thread.sleep(500);
				} catch (InterruptedException e) {
					// If the thread is interrupted
					// just print an error message
					ErrorLogger.getInstance().log(MainFrame2.class,
							"Auto saver interrupted.");
				}

			}

			// Mark the auto saver as stopped
			running = true;

		}

	}

	// Tells whether the saving loop is active
	boolean isActive() {
		// Active means running is false.
		if (!running) {
			return true;
		}
		return false;
	}

	// Stops the saving loop and wakes the thread up
	void stop() {
		running = true;
		lastSaveTime = -1;
		now = -1;
		intervalSeconds = -1;
		// Wakes the thread if it is sleeping; stop() must follow start(), because thread is null
		// until then.
		thread.interrupt();
	}

	// Starts the saving thread when an interval is configured
	void start() {
		try {
			// A missing or non-numeric property raises an exception, leaving auto saving off.
			intervalSeconds = Integer.parseInt(System
					.getProperty("ih.soft.api.gdmat.story.save.after"));
			if (intervalSeconds != -1) {
				running = false;
				thread = new Thread(this, "Auto_Saver_Thread");
				thread.setUncaughtExceptionHandler(new AutoSaverErrorHandler(
						this));
				thread.start();
			}
		} catch (Exception e) {
			// No valid interval, auto saving stays off
		}
	}

}
