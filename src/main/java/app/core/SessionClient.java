package app.core;

/**
 * The client of the session service (its proxy is a SessionService), bound to the controller its
 * results are delivered to (ConnectionSpec mode 1).
 */
public class SessionClient extends GmsClientBase {
    public SessionController controller;

    public SessionClient() {
    }

    public SessionClient(SessionController controller) {
        this.controller = controller;
    }
}
