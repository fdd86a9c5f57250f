/*
 * Callback that opens an InputStream from an object and a string argument.
 */
package app.core;

import java.io.InputStream;

public interface StreamOpener {
    InputStream openStream(Object obj, String str);
}
