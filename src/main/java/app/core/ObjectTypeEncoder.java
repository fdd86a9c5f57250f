package app.core;

import java.io.IOException;

/**
 * Writes the fields of one object of its type into a context.
 */
public interface ObjectTypeEncoder {

    void encode(Object value, ObjectWriteContext context) throws IOException;
}
