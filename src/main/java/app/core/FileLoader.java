package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/** Reads a list on its own thread and hands it to the main thread, unless stopped first. */
public class FileLoader {
    private final Callable load;
    private final Consumer done;
    private volatile boolean stopped;

    public FileLoader(Callable load, Consumer done) {
        this.load = load;
        this.done = done;
    }

    public void start() {
        new Thread(() -> {
            try {
                Object result = load.call();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (!stopped) {
                        done.accept(result);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "recent-files").start();
    }

    public void stop() {
        stopped = true;
    }
}
