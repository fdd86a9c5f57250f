package app.core;

import java.io.EOFException;

/** Errors of the line parsers. */
public final class ParseErrors {

    /** The input ended while a line was still expected. */
    public static void unexpectedEnd() throws EOFException {
        throw new EOFException("Unexpected end of input");
    }
}
