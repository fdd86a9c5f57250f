package app.core;

import java.io.IOException;
import java.net.Socket;

/** One connection of an HttpServer (target): the server's NanoHTTPD answers its requests. */
public final class SessionHandler {
    public final Object target;
    public final Socket socket;

    public SessionHandler(Object target, Socket socket) {
        this.target = target;
        this.socket = socket;
        try {
            ((HttpServer) target).handle(socket);
        } catch (IOException e) {
            FileSizeFormatter.closeQuietly(socket);
        }
    }
}
