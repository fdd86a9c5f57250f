package app.core;

/** Hears what arrives on a connection and when it ends. */
public interface ConnectionCallback {
  void onReceived(Connection connection, byte[] data, int length);

  void onClosed(Connection connection, java.io.IOException error);
}
