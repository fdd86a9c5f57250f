package app.core;

import java.io.IOException;

/**
 * Reads an image header from a stream, big-endian; the end of the stream throws.
 */
public interface DataReader {
    int readUnsignedShort() throws IOException;

    short readUnsignedByte() throws IOException;

    int readFully(int length, byte[] buffer) throws IOException;

    long skip(long count) throws IOException;
}
