// Stand-in for cronet's Java URL request (org.chromium.net, not served): what follows an opened connection (kind 1 reads the response code).
package app.core;

import java.io.IOException;

public final class OpenCallback {
    private final ConnectionTask task;
    private final int kind;

    public OpenCallback(ConnectionTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    public void onOpened() throws IOException {
        if (kind == 1) {
            task.responseCode = task.activeConnection.getResponseCode();
        }
    }
}
