package app.core;

import android.os.Looper;

import java.util.Set;

/**
 * Observes the given tables and runs a refresh on the main thread when they change.
 */
public final class TableObserver extends NamedScopeFilter {
  public final androidx.room.h invalidationTracker;

  public TableObserver(String[] tables,
      androidx.room.h invalidationTracker) {
    super(tables);
    this.invalidationTracker = invalidationTracker;
  }

  @Override
  public void applyScopes(Set tables) {
    MainThreadExecutor executor = MainThreadExecutor.getInstance();
    androidx.room.g refresh = new androidx.room.g(invalidationTracker);
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      refresh.run();
      return;
    }
    executor.postToMainThread(refresh);
  }
}
