package app.core;

/** The settings a connection is opened with: the session it belongs to and its read buffer size. */
public class ConnectionConfig {
  public Object sessionRef;
  public int bufferSize = 8192;
}
