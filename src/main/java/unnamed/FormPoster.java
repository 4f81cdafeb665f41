package unnamed;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts a web form (application/x-www-form-urlencoded) to one URL and hands back the reply. The
 * connection goes through the JVM's http.proxyHost/http.proxyPort settings when they are set.
 */
final class FormPoster {

    private final URL url;
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private HttpURLConnection connection = null;
    private InputStream reply = null;

    FormPoster(String url) throws IOException {
        this.url = new URL(url);
    }

    final void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Post the form.
     * @param pairs field names and values, alternating: name1, value1, name2, value2...
     * @return the reply body.
     * @throws IOException on connection errors.
     */
    final InputStream post(Object[] pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        // Entries pair up as name then value. An odd last entry has no value and is dropped, so
        // three entries send one field.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null entry is sent as the text null. Names and values are UTF-8 encoded, with
            // spaces as '+'.
            form.append(URLEncoder.encode(String.valueOf(pairs[i]), "UTF-8"));
            form.append('=');
            form.append(URLEncoder.encode(String.valueOf(pairs[i + 1]), "UTF-8"));
        }
        byte[] body = form.toString().getBytes("UTF-8");

        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Content-Length is fixed from the byte count, so exactly body.length bytes must be
        // written below.
        connection.setFixedLengthStreamingMode(body.length);
        OutputStream out = connection.getOutputStream();
        out.write(body);
        out.flush();
        out.close();

        // An error status makes getInputStream throw, so the responseCode event fires only for
        // successful replies.
        reply = connection.getInputStream();
        changeSupport.firePropertyChange("responseCode", -1, connection.getResponseCode());
        return reply;
    }

    /**
     * Close the reply and the connection.
     */
    final void close() {
        if (reply != null) {
            try {
                reply.close();
            } catch (IOException ign) {
            }
            reply = null;
        }
        disconnect();
    }

    /**
     * Drop the connection; a post in progress fails.
     */
    final void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
