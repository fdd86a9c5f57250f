package app.core;

import android.os.Handler;
import android.os.Looper;

/** Runs controllers' commands in order on the main thread. */
public final class CommandQueue {
    public final MediaSessionHost host;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CommandQueue(MediaSessionHost host) {
        this.host = host;
    }

    /** Queues task for command commandCode of the controller record; a released host runs nothing. */
    public void enqueue(int commandCode, Runnable task, ControllerRecord record, boolean checkAvailable) {
        handler.post(() -> {
            if (!host.isReleased()) {
                task.run();
            }
        });
    }
}
