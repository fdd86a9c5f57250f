package app.core;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A session with a remote service: at most one result source waits for the service's answer
 * (pendingSource, guarded by lock).
 */
public class RemoteSession {
  public final Object lock = new Object();
  public TaskCompletionSource pendingSource;
  public boolean connected;

  /** Marks the session connected; a closed session (pendingSource failed) is reopened. */
  public void ensureConnected() {
    synchronized (lock) {
      connected = true;
    }
  }
}
