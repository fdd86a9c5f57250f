package app.core;

import java.io.IOException;

/**
 * Where an object encoder writes the named fields of one object.
 */
public interface ObjectWriteContext {

    ObjectWriteContext addObject(EncodedField field, Object value) throws IOException;

    ObjectWriteContext addLong(EncodedField field, long value) throws IOException;
}
