package app.core;

import java.util.List;
import java.util.function.Consumer;

/** A request whose result list comes back on the session's handler (ColorFactory kind 14). */
public final class SessionRequest {
    public final Consumer<List> receiver;

    public SessionRequest(Consumer<List> receiver) {
        this.receiver = receiver;
    }
}
