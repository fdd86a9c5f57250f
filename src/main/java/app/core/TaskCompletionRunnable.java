/*
 * Runnable that runs the subclass's execute. Any Exception it throws goes to the
 * TaskCompletionSource, if one was given.
 */
package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An abstract Runnable which handles exceptions by notifying the taskCompletionSource.
 */
public abstract class TaskCompletionRunnable implements Runnable {

  public final TaskCompletionSource taskCompletionSource;

  public TaskCompletionRunnable() {
    this(null /* TaskCompletionSource */);
  }

  public TaskCompletionRunnable(TaskCompletionSource taskCompletionSource) {
    this.taskCompletionSource = taskCompletionSource;
  }

  public abstract void execute();

  @Override
  public final void run() {
    try {
      execute();
    } catch(Exception ex) {
      // With the no-argument constructor there is no source, so exceptions are silently dropped.
      if (taskCompletionSource != null) {
        taskCompletionSource.trySetException(ex);
      }
    }
  }
}
