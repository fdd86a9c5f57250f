// Stand-in for cronet's Java URL request (org.chromium.net, not served): one HTTP request over HttpURLConnection, its steps run on an executor.
package app.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.Executor;

public final class ConnectionTask {
    private final Executor executor;
    /** The connection being opened and the one a redirect prepared. */
    public HttpURLConnection activeConnection;
    public HttpURLConnection pendingConnection;
    public int responseCode;
    public IOException failure;

    public ConnectionTask(Executor executor, HttpURLConnection connection) {
        this.executor = executor;
        this.pendingConnection = connection;
    }

    /** Runs one step of the request; a failing step ends the request with its name. */
    public void dispatch(Runnable step, String name) {
        executor.execute(() -> {
            try {
                step.run();
            } catch (RuntimeException e) {
                failure = new IOException(name + " failed", e.getCause() != null ? e.getCause() : e);
                if (activeConnection != null) {
                    activeConnection.disconnect();
                }
            }
        });
    }
}
