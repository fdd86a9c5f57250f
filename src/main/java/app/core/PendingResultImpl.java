package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

/** A pending result backed by a task: fail ends the task with the error (unless it already ended). */
public class PendingResultImpl<T> {
    public final TaskCompletionSource<T> source = new TaskCompletionSource<>();

    public void fail(Exception e) {
        source.trySetException(e);
    }
}
