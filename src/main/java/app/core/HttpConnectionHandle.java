package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** An opened HTTP connection: its response code and body stream, closed by disconnecting. */
public final class HttpConnectionHandle {
    public final HttpURLConnection connection;

    public HttpConnectionHandle(HttpURLConnection connection) {
        this.connection = connection;
    }

    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    public void close() {
        connection.disconnect();
    }
}
