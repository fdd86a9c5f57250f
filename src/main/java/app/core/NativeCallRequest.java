/*
 * Mutable request holder carrying a name, a header map and a call body.
 */
package app.core;

import java.util.HashMap;

public final class NativeCallRequest {
    public HashMap headers;
    public String name;
    public CallBody body;
}
