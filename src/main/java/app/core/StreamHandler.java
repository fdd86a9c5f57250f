package app.core;

import java.io.IOException;
import java.io.InputStream;

/** Serves one kind of stream path over the local HTTP server (StreamRegistry keeps them by key). */
public interface StreamHandler {
    boolean canHandle(String uri);

    InputStream openStream(long offset, String uri) throws IOException;

    long getLength(String uri);
}
