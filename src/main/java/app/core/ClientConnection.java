package app.core;

/** Connects its client on request (TaskRunnable7 kinds 20, 21). */
public abstract class ClientConnection {
    public ApiClient client;

    public abstract void connectClient();
}
