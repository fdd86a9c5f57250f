package caldevia;

import java.io.InputStream;
import java.io.OutputStream;

/** The two streams of an open connection (a Bluetooth socket in DelegatingHandler kind 3). */
public interface SocketConnection {
    InputStream getInputStream();

    OutputStream getOutputStream();
}
