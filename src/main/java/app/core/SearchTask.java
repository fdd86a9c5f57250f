package app.core;

/** A running suggestion search; rows that arrive after cancel() are ignored. */
public class SearchTask {
  public volatile boolean cancelled;

  public void cancel() {
    cancelled = true;
  }
}
