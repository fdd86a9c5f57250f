package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread: at once when already there, else posted to its handler. */
public final class MainThreadExecutor implements Executor {
    private static MainThreadExecutor instance;
    public final Handler handler;
    public final Looper looper;

    public MainThreadExecutor(Looper looper, Handler handler) {
        this.looper = looper;
        this.handler = handler;
    }

    public static synchronized MainThreadExecutor getInstance() {
        if (instance == null) {
            Looper main = Looper.getMainLooper();
            instance = new MainThreadExecutor(main, new Handler(main));
        }
        return instance;
    }

    @Override
    public void execute(Runnable task) {
        if (Looper.myLooper() == looper) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public void postToMainThread(Runnable task) {
        handler.post(task);
    }
}
