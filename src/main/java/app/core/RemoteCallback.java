package app.core;

/** A call run against a connected service client, completing the given result source. */
public interface RemoteCallback {
  void accept(Object client, Object result);
}
