// Stand-in for the Sardine WebDAV client (de.aflx.sardine, Android port, not served): the one member the app calls on a cached client.
package de.aflx.sardine;

import java.io.IOException;

public interface Sardine {
    /** Closes the client's connections. */
    void destroy() throws IOException;
}
