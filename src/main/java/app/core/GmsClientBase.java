package app.core;

/** A client connected to a Play services service: getService is the service's proxy. */
public abstract class GmsClientBase {
  public Object service;

  public Object getService() {
    if (service == null) {
      throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
    }
    return service;
  }
}
