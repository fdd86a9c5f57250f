package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on the shared background pool (execute) or on the main thread (post, postDelayed,
 * postToMain).
 */
public final class TaskRunner2 {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner2() {
    }

    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void postToMain(Runnable task) {
        MAIN.post(task);
    }
}
