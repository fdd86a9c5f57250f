package app.core;

/** A client of a session, bound to the controller its results are delivered to. */
public final class SessionClient {
    public final SessionController controller;

    public SessionClient(SessionController controller) {
        this.controller = controller;
    }
}
