package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on the shared background pool (execute, runInBackground, postBackground) or on the
 * main thread (post, postDelayed, runDelayed, postToMain).
 */
public final class AppExecutors {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ScheduledExecutorService DELAYED = Executors.newSingleThreadScheduledExecutor();

    private AppExecutors() {
    }

    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void submit(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void executeTask(Runnable task) {
        BACKGROUND.execute(task);
    }

    /** Hands the task to the background pool once the delay has passed. */
    public static void postBackground(Runnable task, long delayMillis) {
        DELAYED.schedule(() -> BACKGROUND.execute(task), delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void postToMain(Runnable task) {
        MAIN.post(task);
    }

    public static void runOnUiThread(Runnable task) {
        MAIN.post(task);
    }
}
