/*
 * A task ordered by nanoTime that adds itself to a DelayedTaskQueue and can later be disposed.
 * Once disposed, it never joins a queue again. tryAddToHeap and dispose both lock the task first
 * and the queue second.
 */
package app.core;

public abstract class DelayedTask implements Runnable, Comparable, Disposable {
  public long nanoTime;

  /**
   * Holds the queue this task belongs to, or the DISPOSED sentinel once disposed.
   */
  private volatile Object _heap;

  /** Marks a disposed task: it is never added to a heap again. */
  private static final Sentinel DISPOSED = new Sentinel();

  public int index;

  public DelayedTask(long nanoTime) {
    this.nanoTime = nanoTime;
    this.index = -1;
  }

  /**
   * Returns 2 if the task is disposed, 1 if the event loop's completed flag is 1, and otherwise 0
   * after adding the task.
   */
  public final int tryAddToHeap(long now, DelayedTaskQueue delayed, DelayedEventLoop eventLoop) {
    synchronized(this) {
      if (_heap == DISPOSED) {
        return 2;
      }
      synchronized(delayed) {
        DelayedTask[] tasks = delayed.items;
        DelayedTask firstTask = tasks != null ? tasks[0] : null;
        if (DelayedEventLoop.completedUpdater.get(eventLoop) == 1) {
          return 1;
        }
        if (firstTask == null) {
          delayed.timeNow = now;
        }
        else {
          // timeNow only moves forward, to the earlier of now and the head task's time. With
          // timeNow 5, head 8 and now 10, timeNow becomes 8. Comparing by subtraction keeps the
          // order correct if the values wrap around.
          long firstTime = firstTask.nanoTime;
          if (firstTime - now < (long)0) {
            now = firstTime;
          } 
          if (now - delayed.timeNow > (long)0) {
            delayed.timeNow = now;
          } 
        } 
        // A task due before timeNow is moved up to timeNow.
        if (this.nanoTime - delayed.timeNow < (long)0) {
          this.nanoTime = delayed.timeNow;
        } 
        delayed.addTask(this);
        return 0;
      } 
    } 
  }

  @Override
  public final int compareTo(Object _other) {
    DelayedTask other = (DelayedTask)_other;
    long val = this.nanoTime - other.nanoTime;
    if (val > (long)0) {
      return 1;
    } 
    if (val < (long)0) {
      return -1;
    } 
    return 0;
  }

  public final void setHeap(DelayedTaskQueue heap) {
    if (_heap != DISPOSED) {
      _heap = heap;
      return;
    } 
    // A disposed task cannot be given a queue again.
    ErrorLogger.fail("Failed requirement.");
  }

  @Override
  public final void dispose() {
    synchronized(this) {
      Object current = _heap;
      Sentinel disposedMarker = DISPOSED;
      if (current == disposedMarker) {
        return;
      }
      DelayedTaskQueue delayed = current instanceof DelayedTaskQueue ? (DelayedTaskQueue)current : null;
      if (delayed != null) {
        synchronized(delayed) {
          Object currentHeap = this._heap;
          if (currentHeap instanceof TaskHeap) {
            // The task is removed by its stored index only when _heap holds a TaskHeap.
            delayed.removeAtIndex(this.index);
          } 
        } 
      } 
      this._heap = disposedMarker;
    } 
  }

  public String toString() {
    return "Delayed[nanos=" + this.nanoTime + ']';
  }
}
