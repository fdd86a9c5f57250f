package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;

/**
 * Quiet closing of streams and sockets.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /** Closes the stream, if any, ignoring failures. */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Closes the socket, if any, ignoring failures. */
    public static void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
