package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Reads and writes the buffer's remaining bytes at a byte offset of a volume, advancing its position. */
public interface BlockIo {
    void read(ByteBuffer buffer, long offset) throws IOException;

    void write(ByteBuffer buffer, long offset) throws IOException;
}
