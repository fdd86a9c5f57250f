package app.core;

import java.io.IOException;

/**
 * Writes one object of its type as a bare value.
 */
public interface ValueTypeEncoder {

    void encode(Object value, ValueWriteContext context) throws IOException;
}
