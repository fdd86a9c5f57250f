// Stand-in for the Bluetooth OBEX FTP server engine (a device protocol stack, not served): it has no Bluetooth
// server socket to listen on, so start() reports that the server cannot run and the service stops itself.
package app.core;

import java.io.IOException;

public final class Closeable2 {

    private volatile boolean closed;

    // Would accept OBEX clients until closed; here it fails at once
    public void start() throws IOException {
        if (closed) {
            return;
        }
        throw new IOException("Bluetooth OBEX FTP server is not available");
    }

    public void stop() {
        closed = true;
    }

    public void close() {
        closed = true;
    }
}
