/*
 * Background thread that runs a one-time first-run check. Unless the system property flag is
 * already "true", it posts the OS name to a fixed server address. If the reply contains the marker
 * text, it sets the flag and writes the preferences into the settings zip file. A failed post or a
 * reply without the marker ends the thread with the flag unset and nothing saved, and each step is
 * logged through ErrorLogger.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StartupTasks extends Thread {
	/**
	 * Fixed endpoint that isEmailSentByServer posts to.
	 */
	private String emailUrl = "http://www.vendor-site.example/email_on_first_run.php";
	private String firstRunProperty = "ih.soft.api.gdmat.firstrun.emailed";
	/**
	 * Serves both as the text searched for in the server reply and as the log message on success.
	 */
	private String emailSentMarker = "Email was sent.";

	public StartupTasks() {
		// Field initializers run before this body, so run() sees the address, property name and
		// marker already set.
		start();
	}

	public final void run() {
		// Only runs until the first run email has been confirmed
		if (!Boolean.parseBoolean(System.getProperty(firstRunProperty))) {
			ErrorLogger.getInstance();
			ErrorLogger.log(PreferenceWriter.class, "Not emailed on first run yet.");
		} else
			return;

		// Ask the server to send the email
		if (isEmailSentByServer()) {
			ErrorLogger.getInstance();
			ErrorLogger.log(PreferenceWriter.class, emailSentMarker);
		} else
			return;

		// Save the setting
		try {
			// Set before the file is written, so the flag stays "true" in this JVM even if the
			// write below throws.
			System.setProperty(firstRunProperty, "true");

			// Save startup settings
			Properties p = new Properties();
			FileOutputStream os = null;
			ZipOutputStream zos = null;
			try {
				// Open the zip stream
				os = new FileOutputStream(GdMatApp.getSettingsFile());
				zos = new ZipOutputStream(os);

				// Write preferences to the zip stream
				zos.putNextEntry(new ZipEntry("pref/user.properties"));
				// Only this one entry goes into the zip, and FileOutputStream opens the settings
				// file without append, so its previous contents are replaced.
				PreferenceWriter.write(zos, false);

				// Guarantees that we are finished with the zipped file
				zos.flush();
				zos.finish();
				zos.close();
				// Streams closed on the normal path are nulled so the finally block skips them.
				// After an exception, whichever stream is still non-null is finished and closed
				// there, with each failure ignored.
				zos = null;
				os.flush();
				os.close();
				os = null;
			} finally {
				// clean up files
				if (zos != null) {
					try {
						zos.flush();
						zos.finish();
					} catch (Exception ex) {
						// Ignore
					}
					try {
						zos.close();
					} catch (Exception ex) {
						// Ignore
					}
				}

				if (os != null) {
					try {
						os.flush();
						os.close();
					} catch (Exception ex) {
						// Ignore
					}
				}
			}

			ErrorLogger.getInstance();
			// Reached only when the write finished without an IOException.
			ErrorLogger.log(PreferenceWriter.class, new StringBuilder().append("Property ").append(firstRunProperty)
					.append(" was saved.").toString());
		} catch (IOException ioe) {
			// Ignore
		}
	}

	/**
	 * Posts os_name as a name/value pair, with the OS version appended on Mac. The reply is read
	 * one byte at a time, each byte taken as a char. It returns true only if the text contains the
	 * marker. Any exception while creating or posting is logged and yields false. A read error
	 * partway through keeps the text read so far.
	 */
	private boolean isEmailSentByServer() {
		boolean result = false;

		Object params[] = new Object[2];
		params[0] = "os_name";
		params[1] = System.getProperty("os.name");
		if (GdMatApp.isMac())
			params[1] = params[1] + " " + System.getProperty("os.version");
		try {
			FormPoster poster = new FormPoster(emailUrl);
			InputStream is = poster.post(params);
			int c;
			String html = "";
			try {
				while ((c = is.read()) != -1)
					html += (char) c;
			} catch (Exception ex) {
			}
			poster.close();
			result = html.indexOf(emailSentMarker) != -1;
		} catch (Exception ex) {
			ErrorLogger.getInstance();
			ErrorLogger.log(this.getClass(), ex);
		}

		return result;
	}
};
