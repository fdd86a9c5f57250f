package app.core;

/** Holds the listening server socket of a session until the session is closed. */
public class ServerHolder {
  public final Object serverSocket;

  public ServerHolder(Object serverSocket) {
    this.serverSocket = serverSocket;
  }
}
