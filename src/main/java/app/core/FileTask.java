package app.core;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A long file job (copy, delete, extract, a folder load, a size count). Its state goes 1 new,
 * 2 queued, 3 running, then 4 finished or 5 cancelled; status.code is its outcome (0 success).
 * Running tasks are listed in tasks, so the process is kept while one runs. Events (progress,
 * updates) go to the listener.
 */
public abstract class FileTask {
    public static final List<FileTask> tasks = new CopyOnWriteArrayList<>();

    /** The outcome: code 0 is success, any other code an error with its message. */
    public static final class Status {
        public volatile int code = -1;
        public String message;
    }

    /** What the job has gone through: the entries by path and the bytes done. */
    public static final class Stats extends caldevia.TaskStats {
        public final Map<String, Object> entries = new ConcurrentHashMap<>();
        public final AtomicLong processedBytes = new AtomicLong();
    }

    /** What the task moves (its recorded length, reset when a transfer fails). */
    public static final class Info {
        public long length;
    }

    public volatile int state = 1;
    public final Info info = new Info();
    public final Status status = new Status();
    public final Stats stats = new Stats();
    public volatile long progress;
    public volatile long totalBytes;
    public Object result;
    public Object task;
    public Object progressBar;
    public TaskListener listener;
    /** The task's number (the task_id of its dialogs), and others told of its events (addListener). */
    public final int id = ids.incrementAndGet();
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    private static final java.util.concurrent.atomic.AtomicInteger ids = new java.util.concurrent.atomic.AtomicInteger();
    private final Map<String, Object> extras = new ConcurrentHashMap<>();

    /** Does the job; returns its outcome code (0 success). Checks isAborted() between steps. */
    protected abstract int doWork() throws Exception;

    public int getStatus() {
        return state;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /** Runs the job on its own thread when async, else here. */
    public void execute(boolean async) {
        if (async) {
            state = 2;
            new Thread(() -> run(false), getClass().getSimpleName()).start();
        } else {
            run(false);
        }
    }

    public void run(boolean async) {
        if (async) {
            execute(true);
            return;
        }
        if (state == 5) {
            return;
        }
        state = 3;
        tasks.add(this);
        try {
            status.code = doWork();
        } catch (Exception e) {
            status.code = -1;
            status.message = e.getMessage();
        } finally {
            tasks.remove(this);
            if (state != 5) {
                state = 4;
            }
            postEvent(4, status);
        }
    }

    /** Ended and succeeded (status code 0). */
    public boolean isSuccessful() {
        return state == 4 && status.code == 0;
    }

    /** A step's state, bytes done and message (an upload's progress). */
    public void reportStatus(int stepState, long bytes, String message) {
        this.progress = bytes;
        this.status.message = message;
        postEvent(stepState, bytes);
    }

    public void cancel() {
        state = 5;
    }

    public void abort() {
        cancel();
    }

    public boolean isAborted() {
        return state == 5;
    }

    public void setProgressBar(Object bar) {
        this.progressBar = bar;
    }

    /** Progress of one step: total and done bytes (event 9 for a transfer). */
    public void reportProgress(int event, long total, long done) {
        this.totalBytes = total;
        this.progress = done;
        postEvent(event, new long[]{total, done});
    }

    public void postUpdate(int event, Object arg) {
        notifyListeners(event, new Object[]{arg});
    }

    public void postEvent(int event, Object arg) {
        notifyListeners(event, new Object[]{arg});
    }

    public int getState() {
        return state;
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    /** An event about a step of the task (5: a step the user answered or that failed). */
    public void sendEvent(int event, Object node) {
        postEvent(event, node);
    }

    /** Ends the task's outcome as an error with its code and message. */
    public void setError(int code, ResultHolder error) {
        status.code = code;
        status.message = error.message;
        result = error;
    }

    public void notifyListeners(int event, Object[] args) {
        for (Object other : listeners) {
            if (other instanceof TaskListener) {
                ((TaskListener) other).onTaskEvent(this, event, args);
            } else if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
        }
        TaskListener l = this.listener;
        if (l != null) {
            l.onTaskEvent(this, event, args);
        }
    }
}
