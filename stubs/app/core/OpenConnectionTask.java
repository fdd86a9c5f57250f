// Stand-in for cronet's Java URL request (org.chromium.net, not served): the step that opens the active connection (kind 2).
package app.core;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class OpenConnectionTask implements Runnable {
    private final ConnectionTask task;
    private final OpenCallback callback;
    private final int kind;

    public OpenConnectionTask(ConnectionTask task, OpenCallback callback, int kind) {
        this.task = task;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            try {
                task.activeConnection.connect();
                callback.onOpened();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
