package app.core;

import java.io.IOException;

/**
 * Where a value encoder writes one bare value.
 */
public interface ValueWriteContext {

    ValueWriteContext addBoolean(boolean value) throws IOException;

    ValueWriteContext add(String value) throws IOException;
}
