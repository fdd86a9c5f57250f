package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * One accepted connection: its reader thread hands what arrives to the callback until the stream
 * ends or fails, then closes the transport and tells the callback.
 */
public class Connection {
  public final SocketTransport transport;
  public final ConnectionCallback callback;
  public final ConnectionConfig config;
  public final Thread readerThread;

  public Connection(SocketTransport transport, ConnectionCallback callback, ConnectionConfig config) {
    this.transport = transport;
    this.callback = callback;
    this.config = config;
    this.readerThread = new Thread(this::readLoop, "ConnectionReader");
  }

  public void write(byte[] data) throws IOException {
    transport.getOutputStream().write(data);
  }

  private void readLoop() {
    IOException error = null;
    try {
      InputStream in = transport.getInputStream();
      byte[] buffer = new byte[config != null ? config.bufferSize : 8192];
      int n;
      while ((n = in.read(buffer)) != -1) {
        callback.onReceived(this, buffer, n);
      }
    } catch (IOException e) {
      error = e;
    }
    try {
      transport.close();
    } catch (IOException ignored) {
    }
    callback.onClosed(this, error);
  }
}
