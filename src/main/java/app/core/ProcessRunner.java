package app.core;

import java.io.IOException;

/**
 * A step that may fail with an IOException.
 */
public interface ProcessRunner {
    void run() throws IOException;
}
